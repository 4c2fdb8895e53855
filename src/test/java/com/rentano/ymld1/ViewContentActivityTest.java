/*
 * Drives the detail screen under Robolectric. Tests open list entries through AppDriver and check
 * the toolbar title, loaded page, player labels, button icons and toasts. Time moves only when a
 * test idles the main looper, so each click and play call advances the simulated clock and runs
 * whatever the screen posted in the meantime. Each test starts with four-minute tracks from the
 * setup method. Some tests change the track length or the media info provider first, before the
 * screen opens, because the first track loads as the screen opens.
 */
package com.rentano.ymld1;

import static com.rentano.ymld1.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ViewContentActivityTest {
	/**
	 * These are passed as the first argument of openDetail. Here 0 opens article entries and 1
	 * opens music entries.
	 */
	private static final int ARTICLES = 0, MUSIC = 1;

	/**
	 * Runs before each test, so tracks report 240000 ms, shown as 4:00, unless a test sets another
	 * length.
	 */
	@Before
	public void fourMinuteTracks() {
		tellTrackLength(240000);
	}

	private static String title(ViewContentActivity detail) {
		return ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString();
	}

	private static String label(ViewContentActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * Idling the main looper after the click lets posted work, such as toasts and icon changes,
	 * run before the caller asserts.
	 */
	private static void click(ViewContentActivity detail, int id) {
		detail.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the looper clock forward by millis. This advances the shadow player's position and
	 * runs any delayed label updates due in that span.
	 */
	private static void play(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void articleShowsItsPageAndUpAndBackLeave() throws Exception {
		ViewContentActivity detail = openDetail(ARTICLES, 0).get();
		assertEquals("Getting Started", title(detail));
		// Article entries hide the music player row.
		assertEquals(View.GONE, detail.findViewById(R.id.linear_musicplayer).getVisibility());
		assertEquals("file:///android_asset/html/getting_started.html", loadedUrl(detail));
		// Both the toolbar Up item and a full Back key press, down then up, must finish the
		// screen.
		shadowOf(detail).clickMenuItem(android.R.id.home);
		assertTrue(detail.isFinishing());

		detail = openDetail(ARTICLES, 1).get();
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
	}

	@Test
	public void mp3EntryPlaysWithLabelsAndSeekBarFollowingThePlayer() throws Exception {
		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		assertEquals("Morning Tune", title(detail));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_musicplayer).getVisibility());
		assertEquals("file:///android_asset/html/morning_tune.html", loadedUrl(detail));
		// Playback starts as the screen opens, so the button already shows the pause icon.
		assertEquals(R.drawable.pause, icon(detail, R.id.btPlay));

		play(60000);
		assertEquals("1:00", label(detail, R.id.musicCurrDurationLabel));
		assertEquals("4:00", label(detail, R.id.musicTotalDurationLabel));
		SeekBar seekBar = detail.findViewById(R.id.playerProgressBar);
		// 60000 of 240000 ms is 25 percent.
		assertEquals(25, seekBar.getProgress());

		// letting go of the bar at its middle seeks to 2:00
		detail.onStartTrackingTouch(seekBar);
		// 50 percent of 240000 ms is 120000 ms, shown as 2:00. The 200 ms idle lets the seek and
		// the label refresh run.
		seekBar.setProgress(50);
		detail.onStopTrackingTouch(seekBar);
		play(200);
		assertEquals("2:00", label(detail, R.id.musicCurrDurationLabel));

		// Pausing freezes the position: after 30 s the label still reads 2:00, and resuming then
		// adds 30 s to reach 2:30.
		click(detail, R.id.btPlay);
		assertEquals(R.drawable.bt_playmusic, icon(detail, R.id.btPlay));
		play(30000);
		assertEquals("2:00", label(detail, R.id.musicCurrDurationLabel));
		click(detail, R.id.btPlay);
		assertEquals(R.drawable.bt_pausemusic, icon(detail, R.id.btPlay));
		play(30000);
		assertEquals("2:30", label(detail, R.id.musicCurrDurationLabel));
	}

	@Test
	public void trackThatCannotBeReadIsReportedAndPlayTriesAgain() throws Exception {
		// A provider that returns null gives the shadow player no media info for any source, so
		// the first track cannot be loaded.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		assertEquals("Cannot play this track", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bt_playmusic, icon(detail, R.id.btPlay));
		// The length is set again before the retry, so Play can load the track and the clock moves
		// it.
		tellTrackLength(240000);
		click(detail, R.id.btPlay);
		play(60000);
		assertEquals("1:00", label(detail, R.id.musicCurrDurationLabel));
	}

	@Test
	public void closingThePlayerScreenAnyWayReleasesItsPlayer() throws Exception {
		ActivityController<ViewContentActivity> controller = openDetail(MUSIC, 0);
		// The private player field is read by reflection, so the player can still be checked after
		// the screen is destroyed.
		Field field = ViewContentActivity.class.getDeclaredField("mp");
		field.setAccessible(true);
		MediaPlayer player = (MediaPlayer) field.get(controller.get());
		// Runs the full teardown in lifecycle order. The one-second idle lets any posted release
		// run before the END state is checked.
		controller.pause().stop().destroy();
		play(1000);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void nextAndPrevStepThroughTheListWithMessagesAtTheEnds() throws Exception {
		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		// At the first track, Prev only shows a toast and keeps the title.
		click(detail, R.id.btPrev);
		assertEquals("This is the first track", ShadowToast.getTextOfLatestToast());
		assertEquals("Morning Tune", title(detail));

		click(detail, R.id.btNext);
		assertEquals("Evening Tune", title(detail));
		assertEquals("file:///android_asset/html/evening_tune.html", loadedUrl(detail));
		// Next from the last track shows a toast and also returns to the first track.
		click(detail, R.id.btNext);
		assertEquals("This is the last track", ShadowToast.getTextOfLatestToast());
		assertEquals("the list starts again", "Morning Tune", title(detail));

		click(detail, R.id.btPrev);
		assertEquals("This is the first track", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void repeatAndShuffleSwitchEachOtherOffAndRuleWhatPlaysOnCompletion() throws Exception {
		// One-second tracks: each play(1050) passes the end with 50 ms to spare, so completion
		// fires.
		tellTrackLength(1000);
		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		play(1050);
		assertEquals("the next track plays on completion", "Evening Tune", title(detail));

		click(detail, R.id.btRepeat);
		assertEquals(R.drawable.bt_repeatmusic_focused, icon(detail, R.id.btRepeat));
		play(1050);
		assertEquals("repeat plays the same track again", "Evening Tune", title(detail));

		// Turning shuffle on turns repeat off, and turning repeat on turns shuffle off.
		click(detail, R.id.btShuffle);
		assertEquals(R.drawable.bt_shufflemusic_focused, icon(detail, R.id.btShuffle));
		assertEquals(R.drawable.bt_repeatmusic, icon(detail, R.id.btRepeat));
		click(detail, R.id.btRepeat);
		assertEquals(R.drawable.bt_shufflemusic, icon(detail, R.id.btShuffle));

		// The second repeat click switches repeat off. With both modes off, completion after
		// Evening Tune wraps to Morning Tune.
		click(detail, R.id.btRepeat);
		assertEquals("Repeat is OFF", ShadowToast.getTextOfLatestToast());
		play(1050);
		assertEquals("with both off the list wraps to its start", "Morning Tune", title(detail));

		click(detail, R.id.btShuffle);
		// Over eight shuffled completions, Prev either reports the first track when already there
		// or steps back to Morning Tune from the track shuffle picked.
		for (int i = 0; i < 8; i++) {
			play(1050);
			boolean first = title(detail).equals("Morning Tune");
			click(detail, R.id.btPrev);
			assertEquals("prev counts from the track that shuffle picked",
					first ? "This is the first track" : "Morning Tune",
					first ? ShadowToast.getTextOfLatestToast() : title(detail));
		}
	}
}
