package com.rentano.ymld1.util;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Time conversions for the player's labels and seek bar, and cookie clean-up for the WebView.
 */
public class Utilities {

	/**
	 * Gives "m:ss", or "h:mm:ss" from an hour on.
	 */
	public String convertMilliSecondsToTimer(long milliseconds) {
		// Example: 3725000 ms is 1 h, 2 min, 5 s, giving "1:02:05". 65000 ms gives "1:05".
		long hours = milliseconds / (1000 * 60 * 60);
		long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (milliseconds % (1000 * 60)) / 1000;
		String secondsString = (seconds < 10 ? "0" : "") + seconds;
		if (hours > 0) {
			return hours + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + secondsString;
		}
		return minutes + ":" + secondsString;
	}

	/**
	 * Percentage 0..100 of the track played; 0 while the length is unknown.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		if (totalDuration <= 0) {
			return 0;
		}
		// Multiplies before dividing, in long, so small fractions are kept. Example: 60000 of
		// 240000 gives 25.
		return (int) (currentDuration * 100 / totalDuration);
	}

	/**
	 * Milliseconds of a track of totalDuration ms at the 0..100 bar value progress.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		// Widened to long first. In int, 100 × totalDuration would overflow past about 21,474,836
		// ms. Example: 50 of 240000 gives 120000.
		return (int) ((long) progress * totalDuration / 100);
	}

	public static void clearCookies(Context context) {
		CookieManager cookieManager = CookieManager.getInstance();
		// No callback, so nothing signals when removal ends. flush writes the cookie store to
		// persistent storage.
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
	}
}
