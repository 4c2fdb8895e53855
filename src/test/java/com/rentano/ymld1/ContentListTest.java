package com.rentano.ymld1;

import static com.rentano.ymld1.AppDriver.*;
import static org.junit.Assert.*;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.rentano.ymld1.entity.ContentEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContentListTest {

	private static String rowName(ListView list, int position) {
		return ((ContentEntity) list.getAdapter().getItem(position)).getName();
	}

	@Test
	public void startShowsCategoriesOfBundledFile() throws Exception {
		MainActivity main = startMain();
		assertEquals("Content Reader", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ListView list = contentList(main);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Articles", rowName(list, 0));
		assertEquals("Music", rowName(list, 1));
		assertEquals(R.drawable.menu2, ((ContentEntity) list.getAdapter().getItem(1)).getResIcon());
	}

	@Test
	public void categoryRowOpensItsItemsAndAnItemOpensDetail() throws Exception {
		MainActivity main = startMain();
		Intent toCategory = tapRow(main, contentList(main), 1);
		SubListContentActivity sub = AppDriver.<SubListContentActivity>open(toCategory).get();
		assertEquals("Music", ((Toolbar) sub.findViewById(R.id.toolbar)).getTitle());
		ListView items = contentList(sub);
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("Morning Tune", rowName(items, 0));
		assertEquals("Evening Tune", rowName(items, 1));

		Intent toDetail = tapRow(sub, items, 1);
		assertEquals(ViewContentActivity.class.getName(), toDetail.getComponent().getClassName());
		ContentEntity opened = toDetail.getParcelableExtra("key_content_title");
		assertEquals("Evening Tune", opened.getName());
		assertEquals(2, toDetail.getParcelableArrayListExtra("key_list_allcontent").size());
	}
}
