package com.rentano.ymld1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.Callable;

/**
 * Drives the app in Robolectric as a person would: starts MainActivity, waits for the list that
 * the background task loads, taps rows and opens the screens that a tap starts.
 */
public class AppDriver {

	/** Runs the main looper until condition holds, letting background work (the AsyncTask) finish. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 500 rounds with a 10 ms sleep each, so it fails after roughly 5 s plus the looper
		// work.
		for (int i = 0; i < 500; i++) {
			// Idling the main looper delivers results posted from background work. The sleep gives
			// the background thread time to run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out waiting for the app");
	}

	/** Starts the launcher and waits until its list shows rows. */
	public static ActivityController<MainActivity> startMain() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		final MainActivity main = controller.get();
		// Returns only once the load has put at least one row in the list, so an empty result
		// times out here.
		waitFor(() -> contentList(main).getAdapter() != null && contentList(main).getAdapter().getCount() > 0);
		return controller;
	}

	public static ListView contentList(Activity activity) {
		return activity.findViewById(R.id.lsv_content);
	}

	/** Taps row position of list and returns the intent that the tap started. */
	public static Intent tapRow(Activity activity, ListView list, int position) {
		// Builds a fresh row view for the tap. The id passed is the position, as ArrayAdapter's
		// getItemId gives.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Null if the tap started no activity.
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Opens the screen that intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
		// Opens whatever class the intent names. The caller's type argument must match it, or
		// using get() throws ClassCastException.
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** The host's part: the shadow player learns that every track lasts millis. */
	public static void tellTrackLength(int millis) {
		// Applies to every data source from here on. The 0 is the preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(millis, 0));
	}

	/** The page last loaded in the detail screen's WebView. */
	public static String loadedUrl(ViewContentActivity detail) {
		LinearLayout webviewLayout = detail.findViewById(R.id.webviewLayout);
		// Expects the WebView to be the layout's first child.
		return shadowOf((WebView) webviewLayout.getChildAt(0)).getLastLoadedUrl();
	}

	/** The drawable resource that the image view id shows. */
	public static int icon(Activity activity, int id) {
		// Works only for drawables created from a resource id.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** From MainActivity's list, opens the category at categoryRow, then its item at itemRow. */
	public static ActivityController<ViewContentActivity> openDetail(int categoryRow, int itemRow) throws Exception {
		MainActivity main = startMain().get();
		SubListContentActivity sub = AppDriver.<SubListContentActivity>open(tapRow(main, contentList(main), categoryRow)).get();
		return open(tapRow(sub, contentList(sub), itemRow));
	}
}
