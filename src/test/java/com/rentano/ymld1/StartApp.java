package com.rentano.ymld1;

import android.widget.ListAdapter;

import androidx.appcompat.widget.Toolbar;

import com.rentano.ymld1.entity.ContentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host here, Robolectric, and prints what MainActivity shows (not a test:
 * run it with mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Each adapter item is cast to ContentEntity, so every row of the content list has to hold
		// one.
		MainActivity main = AppDriver.startMain().get();
		System.out.println("Toolbar: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
		ListAdapter rows = AppDriver.contentList(main).getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println("Row " + i + ": " + ((ContentEntity) rows.getItem(i)).getName());
		}
	}
}
