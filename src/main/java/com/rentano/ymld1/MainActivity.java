/*
 * Hosts the app's list screens in one container. On first creation it shows the content list. Each
 * tap on its options menu swaps in a new content or favourites fragment. actionItemClicked simply
 * runs the click work of the row object passed to it.
 */
package com.rentano.ymld1;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

/**
 * The launcher: a toolbar over the content list, and a menu that switches to the favourites and
 * back.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(R.string.app_name);
		setSupportActionBar(toolbar);
		// Only on a fresh start. After recreation the fragment manager restores the fragment that
		// was showing, and adding one here would replace it with a new list.
		if (savedInstanceState == null) {
			showFragment(new ListContentFragment());
		}
	}

	private void showFragment(Fragment fragment) {
		// replace drops whatever fragment is in the container, so switching never stacks lists.
		// Nothing goes on the back stack, so Back leaves the activity rather than returning to the
		// previous list.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_content:
			showFragment(new ListContentFragment());
			return true;
		case R.id.menu_favorite:
			showFragment(new ListFavoriteFragment());
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Runs the work of a clicked list row.
	 */
	public void actionItemClicked(ActionClickItem actionClickItem) {
		actionClickItem.runClick();
	}
}
