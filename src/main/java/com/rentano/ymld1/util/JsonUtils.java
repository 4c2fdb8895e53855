/*
 * Two static, stateless helpers. One is a blocking HTTP GET that returns the response body as
 * text. The other checks for an active, connected network. getJSONString opens its own connection
 * on each call and disconnects it again.
 */
package com.rentano.ymld1.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the online content list and tells whether a network is there.
 */
public class JsonUtils {

	/**
	 * Returns the body at url as UTF-8 text, or null when the fetch fails.
	 */
	public static String getJSONString(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Sets 15-second limits on connecting and on each read. A silent server then ends in
			// an IOException and a null result instead of a hang.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// Any status other than 200 gives null without reading the body, even if the server
			// sent a page.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4096-byte chunks until read returns -1 at end of stream. Decoding the
			// whole buffer once afterwards keeps a multi-byte character intact when it is split
			// across two chunks.
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			// Runs on every path, the normal return, the early null return and the exception.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network.
		return networkInfo != null && networkInfo.isConnected();
	}
}
