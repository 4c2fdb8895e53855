/*
 * Shows the entries of one category by filtering the full entry list carried in the launching
 * intent against the category title carried with it. The filtered list backs the ListView and is
 * reused on a tap. The tapped entry and the filtered list go to ViewContentActivity, so the detail
 * screen sees only that category's entries. The toolbar's up arrow finishes the screen.
 */
package com.rentano.ymld1;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.rentano.ymld1.adapter.ListContentAdapter;
import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.Constant;

import java.util.ArrayList;

/**
 * Lists the items of one category, in list order; a tap opens the detail screen.
 */
public class SubListContentActivity extends AppCompatActivity {
	private ArrayList<ContentEntity> listContent = new ArrayList<ContentEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sublistcontent);

		String titleCategory = getIntent().getStringExtra(Constant.KEY_TITLE_CATEGORY);
		ArrayList<ContentEntity> allContents = getIntent().getParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT);
		// Matching is exact and case-sensitive, and it keeps the intent's order. For example,
		// title Music over four entries, two of them in category Music, leaves those two in their
		// original order.
		for (ContentEntity content : allContents) {
			if (titleCategory.equals(content.getCategory())) {
				listContent.add(content);
			}
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle(titleCategory);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ListView lsvContent = findViewById(R.id.lsv_content);
		// The adapter draws rows from listContent, so the position given to onItemClick indexes
		// the same list.
		lsvContent.setAdapter(new ListContentAdapter(this, R.layout.listcontent_item, listContent, 0, false, listContent, null));
		lsvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
				Intent intent = new Intent(SubListContentActivity.this, ViewContentActivity.class);
				intent.putExtra(Constant.KEY_CONTENT_TITLE, listContent.get(position));
				intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, listContent);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// android.R.id.home is the id the up arrow reports once setDisplayHomeAsUpEnabled is set.
		// finish returns to the screen beneath instead of starting a new parent.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
