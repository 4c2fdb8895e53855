/*
 * Robolectric tests of favourites. They cover starring an entry on the detail screen, seeing it on
 * the launcher's favourites screen after coming back, unstarring it, and keeping it across a new
 * launch. tapStar returns the toast text and the star icon's resource id as one string, so each
 * step checks both. A fixed track length is set before every test so music entries have a
 * duration.
 */
package com.rentano.ymld1;

import static com.rentano.ymld1.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.rentano.ymld1.entity.ContentEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * Position of the Music category in the launcher list.
	 */
	private static final int MUSIC = 1;

	@Before
	public void fourMinuteTracks() {
		// Every media source in the shadow player reports 240000 ms, which is four minutes.
		tellTrackLength(240000);
	}

	private static ListView showFavourites(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.menu_favorite);
		// Runs the fragment transaction that the menu tap committed, so the favourites views exist
		// when they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return main.findViewById(R.id.lsv_fav);
	}

	private static boolean showsNoFavourites(MainActivity main) {
		// The empty state: the message is visible and the list container is INVISIBLE, not GONE.
		return main.findViewById(R.id.textView1).getVisibility() == View.VISIBLE
				&& main.findViewById(R.id.linear).getVisibility() == View.INVISIBLE;
	}

	/** Taps the star and gives the toast and the star's icon. */
	private static String tapStar(ViewContentActivity detail) {
		shadowOf(detail).clickMenuItem(R.id.menu_fav);
		// After an add, for example, this is the toast text and the fav_hover id joined by a
		// space.
		return ShadowToast.getTextOfLatestToast() + " " + starIcon(detail);
	}

	private static int starIcon(ViewContentActivity detail) {
		Toolbar toolbar = detail.findViewById(R.id.toolbar);
		return shadowOf(toolbar.getMenu().findItem(R.id.menu_fav).getIcon()).getCreatedFromResId();
	}

	/** Leaves MainActivity for a screen and comes back to it. */
	private static void comeBack(ActivityController<MainActivity> main) {
		// Drives the stop and restart path of the lifecycle, which is when the favourites screen
		// must reload from the database.
		main.pause().stop().restart().start().resume();
	}

	@Test
	public void starTogglesTheEntryAndTheFavouritesScreenFollowsOnReturn() throws Exception {
		ActivityController<MainActivity> mainController = startMain();
		MainActivity main = mainController.get();
		ListView favourites = showFavourites(main);
		assertTrue(showsNoFavourites(main));

		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		// An entry that is not saved yet shows the plain star.
		assertEquals(R.drawable.fav, starIcon(detail));
		assertEquals("Added to Favorite " + R.drawable.fav_hover, tapStar(detail));
		comeBack(mainController);
		assertFalse(showsNoFavourites(main));
		// The same ListView object is checked after coming back, so the screen must refresh that
		// view's adapter rather than replace the view.
		assertEquals(1, favourites.getAdapter().getCount());

		// Opening from the favourites list uses the entry as read back from the database.
		detail = AppDriver.<ViewContentActivity>open(tapRow(main, favourites, 0)).get();
		assertEquals("Morning Tune", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
		assertEquals(R.drawable.fav_hover, starIcon(detail));
		assertEquals("Removed from Favorite " + R.drawable.fav, tapStar(detail));
		comeBack(mainController);
		assertTrue(showsNoFavourites(main));
		assertEquals(0, favourites.getAdapter().getCount());
	}

	@Test
	public void favouriteOutlastsARestartAndStillPlays() throws Exception {
		// Opens Evening Tune, the second Music item, and stars it. Destroying the screen
		// afterwards leaves the database as the only holder of the favourite.
		ActivityController<ViewContentActivity> first = openDetail(MUSIC, 1);
		tapStar(first.get());
		first.pause().stop().destroy();

		// A new launcher instance must read the favourite from storage.
		MainActivity main = startMain().get();
		ListView favourites = showFavourites(main);
		assertEquals("Evening Tune", ((ContentEntity) favourites.getAdapter().getItem(0)).getName());
		ViewContentActivity detail = AppDriver.<ViewContentActivity>open(tapRow(main, favourites, 0)).get();
		// The player controls show for an entry read back from the database, and the play button
		// shows the pause icon.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_musicplayer).getVisibility());
		assertEquals(R.drawable.pause, icon(detail, R.id.btPlay));
	}

	@Test
	public void starFollowsTheTrackThatNextShows() throws Exception {
		ViewContentActivity detail = openDetail(MUSIC, 0).get();
		// Next moves to the following track. The star must then act on that track, which is not
		// saved yet, so the first tap adds it.
		detail.findViewById(R.id.btNext).performClick();
		assertEquals("Added to Favorite " + R.drawable.fav_hover, tapStar(detail));
		assertEquals("Removed from Favorite " + R.drawable.fav, tapStar(detail));
	}
}
