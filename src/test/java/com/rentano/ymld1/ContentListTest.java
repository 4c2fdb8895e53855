/*
 * Robolectric tests of the bundled-file content flow. They cover the launcher's category list, the
 * step from a category to its items and on to the detail screen, a pull-to-refresh reload, and
 * leaving while the load is still running. The tests work through AppDriver, which starts screens
 * and taps rows. They check the rows, titles and intent extras that result, and the names and
 * counts they assert are those of the bundled content file.
 */
package com.rentano.ymld1;

import static com.rentano.ymld1.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentano.ymld1.entity.ContentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentListTest {

	/**
	 * Reads the entity behind a row from the adapter, not from a drawn view, so it works for rows
	 * that are not laid out.
	 */
	private static String rowName(ListView list, int position) {
		return ((ContentEntity) list.getAdapter().getItem(position)).getName();
	}

	@Test
	public void startShowsCategoriesOfBundledFile() throws Exception {
		MainActivity main = startMain().get();
		assertEquals("Content Reader", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
		// The load shows a ProgressDialog, and that dialog must be dismissed once rows appear.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView list = contentList(main);
		// The main list shows one row per category, two here.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Articles", rowName(list, 0));
		assertEquals("Music", rowName(list, 1));
		assertEquals(R.drawable.menu2, ((ContentEntity) list.getAdapter().getItem(1)).getResIcon());
	}

	@Test
	public void categoryRowOpensItsItemsAndAnItemOpensDetail() throws Exception {
		MainActivity main = startMain().get();
		// Row 1 is the Music category. The intent its tap starts is then opened as the system
		// would open it.
		Intent toCategory = tapRow(main, contentList(main), 1);
		SubListContentActivity sub = AppDriver.<SubListContentActivity>open(toCategory).get();
		assertEquals("Music", ((Toolbar) sub.findViewById(R.id.toolbar)).getTitle());
		ListView items = contentList(sub);
		// Only the two Music items pass the category filter.
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("Morning Tune", rowName(items, 0));
		assertEquals("Evening Tune", rowName(items, 1));

		Intent toDetail = tapRow(sub, items, 1);
		assertEquals(ViewContentActivity.class.getName(), toDetail.getComponent().getClassName());
		// Reads the extras by their literal key strings, which also pins the values of Constant's
		// keys.
		ContentEntity opened = toDetail.getParcelableExtra("key_content_title");
		assertEquals("Evening Tune", opened.getName());
		// The list sent along is the filtered category list of two entries, not the full content.
		assertEquals(2, toDetail.getParcelableArrayListExtra("key_list_allcontent").size());
	}

	@Test
	public void pullingDownReloadsWithNoRowDoubled() throws Exception {
		MainActivity main = startMain().get();
		ListView list = contentList(main);
		final ListAdapter before = list.getAdapter();
		pullDown(main.findViewById(R.id.swipeContainer));
		// Right after the pull the list must already be empty, so no stale row can be tapped
		// during the reload.
		assertEquals("no emptied row is left to tap while it reloads", 0, list.getCount());
		// A new adapter object marks the end of the reload.
		waitFor(() -> contentList(main).getAdapter() != before);
		// One progress dialog comes from the first load and one from the reload.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		list = contentList(main);
		// Still two rows, so the reload replaced the rows rather than appending to them.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Articles", rowName(list, 0));
		assertEquals("Music", rowName(list, 1));
	}

	@Test
	public void leavingWhileTheListLoadsDoesNotCrash() throws Exception {
		List<Runnable> loads = new ArrayList<>();
		// Collects the AsyncTask's work instead of running it, so the test decides when the load
		// runs.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs the background part of the load, which leaves its result queued on the main looper.
		loads.forEach(Runnable::run);
		// The activity is destroyed before that result is delivered. The idle below then delivers
		// it to the dead screen, and the test passes only if nothing throws.
		main.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets go of a pull on the list, as the pull's end does: calls the listener that the fragment
	 * registered (its spinner animation ends only when drawn, which the host here does not do).
	 */
	private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
		// Reads the listener from a private field of SwipeRefreshLayout by reflection, so this
		// helper depends on the library's internal field name.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
	}
}
