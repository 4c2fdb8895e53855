/*
 * Loads a JSON list of content entries in a background task and shows them in a ListView. The
 * entries come either from an asset file or from a URL. fetchData clears all state and starts
 * MyTask, whose onPostExecute parses each entry into a ContentEntity, records the distinct
 * categories through addCategoryList, and then calls setAdapterToListview. When more than one
 * category exists, each row stands for a category; otherwise each row is an entry. mListViewItems
 * maps click positions to rows, while backUpArrayOfContent keeps every parsed entry for the
 * screens a click opens.
 */
package com.rentano.ymld1;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rentano.ymld1.adapter.ListContentAdapter;
import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.AlertDialogManager;
import com.rentano.ymld1.util.Constant;
import com.rentano.ymld1.util.FilterAction;
import com.rentano.ymld1.util.JsonUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListContentFragment extends Fragment implements FilterAction {
	private ListView lsvContent;
	private SwipeRefreshLayout swipeContainer;

	/**
	 * Holds the parsed entries until setAdapterToListview replaces them in place with one row per
	 * category. The adapter is built on this same list.
	 */
	private ArrayList<ContentEntity> arrayOfAllContent;
	/**
	 * Snapshot of every parsed entry, taken before the category rows replace arrayOfAllContent; it
	 * is passed to every screen a click opens.
	 */
	private ArrayList<ContentEntity> backUpArrayOfContent;
	private ArrayList<String> allListName;
	/**
	 * allListCategory and allListCategoryImage are parallel: the image at index i belongs to the
	 * category at index i.
	 */
	private ArrayList<String> allListCategory;
	private ArrayList<String> allListCategoryImage;
	private ArrayList<String> allListFile;
	private ArrayList<String> allListResId;
	private ListContentAdapter objAdapter;

	private int columnWidth;
	/**
	 * Set through doFilter. When it equals MODE_FILTER_ANYQUERY, a click opens the content
	 * directly even while rows are categories.
	 */
	private int modeFilter;

	/**
	 * Index into the four-entry icon arrays. It is reset to 0 once it passes 3, so the fifth item
	 * gets index 0 again.
	 */
	private int resIdPosition;
	private int[] resContentIcon = { R.drawable.arrow1, R.drawable.arrow2, R.drawable.arrow3, R.drawable.arrow4};
	private int[] resCategoryIcon = { R.drawable.menu1, R.drawable.menu2, R.drawable.menu3, R.drawable.menu4};
	private MainActivity mainActivity;

	private AlertDialogManager alert=new AlertDialogManager();
	/**
	 * Rows in the order they were added for display, so the clicked position indexes straight into
	 * this list.
	 */
	private List<Object> mListViewItems = new ArrayList<Object>();
	/**
	 * Shows a non-cancelable progress dialog, reads the JSON text off the main thread, then parses
	 * it and fills the list on the main thread.
	 */
	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... param) {
			String result = null;

			if (Constant.HTML_TYPE == 1) { // read content from json file in assets
				try {
				    // A read failure returns null, which onPostExecute handles the same way as an
				    // empty online response.
				    InputStream is = getActivity().getAssets().open(Constant.FILE_JSON_NAME);
				    int size = is.available();
				    byte[] buffer = new byte[size];
				    is.read(buffer);
				    is.close();
				    return new String(buffer, "UTF-8");
				} catch (IOException ex) {
				    ex.printStackTrace();
				    return null;
				}

			} else { // read content from online
				// param[0] is the URL that fetchData passes to execute.
				result = JsonUtils.getJSONString(param[0]);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The dialog is dismissed before the isAdded check, so it does not stay on screen when
			// the fragment has gone.
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
			// The screen may have gone while the load ran; there is no list to fill then.
			if (!isAdded()) {
				return;
			}
			// A null or empty result shows a toast and an alert, and the list stays as refreshList
			// left it.
			if(result!=null && result.length()!=0){
				try {
					JSONObject jRoot = new JSONObject(result);
					JSONArray jArray = jRoot.getJSONArray(Constant.JSONARRAY_NAME);
					// A new list replaces the one refreshList cleared; setAdapterToListview later
					// wraps it in a new adapter.
					arrayOfAllContent = new ArrayList<>();
					for (int i = 0; i < jArray.length(); i++) {
						if (resIdPosition > 3) {
							resIdPosition = 0;
						}
						JSONObject childJSONObject = jArray.getJSONObject(i);
						String contentName = childJSONObject.getString(Constant.JSONARRAY_CONTENTNAME);
						String contentPath = childJSONObject.getString(Constant.JSONARRAY_CONTENTPATH);
						String contentCategory = childJSONObject.getString(Constant.JSONARRAY_CONTENTCATEGORY);
						String categoryImage = null;
						if(!childJSONObject.isNull(Constant.JSONARRAY_CONTENTCATEGORY_IMG)){
							categoryImage = childJSONObject.getString(Constant.JSONARRAY_CONTENTCATEGORY_IMG);
							if(categoryImage!=null && !categoryImage.startsWith("http")){
								if(Constant.HTML_TYPE == 1){
									categoryImage = "file:///android_asset/"+categoryImage;
								}else{
									categoryImage = "http://testapp.example/yourwebviewmp3online3/"+categoryImage;
								}
							}
						}
						String typeContent ="";
						String contentPathMp3 ="";
						// Without a type field an entry counts as an article and keeps an empty
						// mp3 path. With a type, the mp3 path key is read as well, and a missing
						// key throws JSONException.
						if(childJSONObject.isNull(Constant.JSONARRAY_CONTENTTYPE)){
							typeContent = Constant.CONTENTTYPE_ARTICLE;
						}else{
							typeContent = childJSONObject.getString(Constant.JSONARRAY_CONTENTTYPE);
							contentPathMp3 = childJSONObject.getString(Constant.JSONARRAY_CONTENTPATHMP3);
						}
						String contentImage = null;
						if(!childJSONObject.isNull(Constant.JSONARRAY_CONTENTIMAGE)){
							contentImage = childJSONObject.getString(Constant.JSONARRAY_CONTENTIMAGE);
							if(!contentImage.startsWith("http")&& contentImage!=null){
								if(Constant.HTML_TYPE == 1){
									contentImage = "file:///android_asset/"+contentImage;
								}else{
									contentImage = "http://testapp.example/yourwebviewmp3online3/"+contentImage;
								}
							}
						}

						ContentEntity objContent = new ContentEntity();
						objContent.setName(contentName);
						objContent.setPath(contentPath);
						objContent.setCategory(contentCategory);
						objContent.setResIcon(resContentIcon[resIdPosition]);
						objContent.setType(typeContent);
						objContent.setPathMp3(contentPathMp3);
						objContent.setContentImange(contentImage);
						objContent.setCategoryImage(categoryImage);
						resIdPosition++;

						// Registers the entry's category (and its image, if the category is new)
						// before the entry is stored.
						addCategoryList(objContent.getCategory(),objContent.getCategoryImage());
						arrayOfAllContent.add(objContent);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				setAdapterToListview();
			}else{
				showToast("Server Connection Error");
				alert.showAlertDialog(getActivity(), "Server Connection Error", "May Server Under Maintaines Or Low Network", false);
			}


		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_listcontent, container,
				false);
		setHasOptionsMenu(true);
		mainActivity = (MainActivity) getActivity();

		swipeContainer = v.findViewById(R.id.swipeContainer);
		// Pull-to-refresh reloads everything through fetchData.
		swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				fetchData();
			}
		});
		swipeContainer.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		lsvContent = v.findViewById(R.id.lsv_content);
		lsvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					final int positionTemp, long arg3) {
				MainActivity main = (MainActivity) getActivity();
				// The click is wrapped in an ActionClickItem and handed to MainActivity, which
				// decides when runClick executes.
				main.actionItemClicked(new ActionClickItem() {

					@Override
					public void runClick() {
						// A single category means the rows are entries, which matches the size > 1
						// test in setAdapterToListview.
						if (allListCategory.size() == 1) {
							showViewContentActivity(positionTemp);

						} else {
							if (modeFilter== Constant.MODE_FILTER_ANYQUERY) {
								showViewContentActivity(positionTemp);

							} else {
								// In category mode the row's name is the category name, and it is
								// sent as the title of the sub-list screen together with the full
								// entry list.
								ContentEntity objCont=(ContentEntity) mListViewItems.get(positionTemp);
								String title=objCont.getName();
								Intent intent = new Intent(getActivity(),
										SubListContentActivity.class);
								intent.putExtra(Constant.KEY_TITLE_CATEGORY, title);
								intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT, backUpArrayOfContent);
								startActivityForResult(intent, 11);
							}

						}
					}
				});

			}
		});

		// These lists must exist before fetchData, because refreshList clears them first.
		arrayOfAllContent = new ArrayList<ContentEntity>();
		allListName = new ArrayList<String>();
		allListCategory = new ArrayList<String>();
		allListCategoryImage = new ArrayList<String>();
		allListFile = new ArrayList<String>();
		allListResId = new ArrayList<String>();

		fetchData();

		return v;
	}

	/**
	 * Opens the clicked row's entity along with the full entry snapshot, using the same request
	 * code 11 as the sub-list screen.
	 */
	private void showViewContentActivity(int positionTemp) {
		ContentEntity objCont=(ContentEntity) mListViewItems.get(positionTemp);
		Intent intent = new Intent(getActivity(), ViewContentActivity.class);
		intent.putExtra(Constant.KEY_CONTENT_TITLE, objCont);
		intent.putParcelableArrayListExtra(Constant.KEY_LIST_ALLCONTENT,backUpArrayOfContent);
		startActivityForResult(intent, 11);

	}

	/**
	 * Empties every list so a reload does not append duplicate rows or categories, tells the
	 * shown list that its rows are gone, and starts the icon cycle again.
	 */
	private void refreshList() {
		mListViewItems.clear();
		arrayOfAllContent.clear();
		allListName.clear();
		allListCategory.clear();
		allListCategoryImage.clear();
		allListFile.clear();
		allListResId.clear();
		// No adapter exists before the first load finishes.
		if (objAdapter != null) {
			objAdapter.notifyDataSetChanged();
		}
		resIdPosition = 0;
	}

	private void fetchData() {
		refreshList();
		// The online mode checks the network first; with no network only a toast appears and the
		// lists stay empty. The asset mode ignores the URL it is given.
		if(Constant.HTML_TYPE == 0){ // read content from online
			if (JsonUtils.isNetworkAvailable(getActivity())) {
				new MyTask().execute(Constant.HTML_URL_ONLINE);
			} else {
				showToast("No Network Connection!!!");
			}
		}else{ // read content from offline
			new MyTask().execute(Constant.HTML_URL_ONLINE);
		}

		// Stops the pull spinner right after the task starts, since the progress dialog shows the
		// load instead.
		swipeContainer.setRefreshing(false);
	}
	/**
	 * Builds the displayed rows. For example, entries in categories A, B and A give two rows, A
	 * and B, while backUpArrayOfContent keeps all three entries.
	 */
	public void setAdapterToListview() {
		backUpArrayOfContent = new ArrayList<>(arrayOfAllContent);
		boolean modeCategory = false;
		if (allListCategory.size()> 1) {

			modeCategory = true;
			arrayOfAllContent.clear();
			ContentEntity objContent;
			// Category rows restart the icon cycle and use the category icon set.
			resIdPosition = 0;
			for (int i = 0; i < allListCategory.size(); i++) {
				if (resIdPosition > 3) {
					resIdPosition = 0;
				}
				String category = allListCategory.get(i);
				String path = allListCategoryImage.get(i);

				objContent = new ContentEntity();
				objContent.setName(category);
				objContent.setPath("");
				// Category rows have an empty path and the app name as their category.
				objContent.setCategory(getString(R.string.app_name));
				objContent.setResIcon(resCategoryIcon[resIdPosition]);
				// A category whose first entry had no image keeps no image.
				if(path!=null){
					objContent.setContentImange(path);
				}
				resIdPosition++;
				arrayOfAllContent.add(objContent);
				mListViewItems.add(objContent);
			}
		} else {
			// With zero or one category the rows are the entries themselves, in parsed order.
			for (int i = 0; i < arrayOfAllContent.size(); i++) {
				ContentEntity objCont=arrayOfAllContent.get(i);
				mListViewItems.add(objCont);
			}
			
		}


		// A new adapter is built on each load with the row list, the category flag and the full
		// snapshot.
		objAdapter = new ListContentAdapter(getActivity(),
				R.layout.listcontent_item, arrayOfAllContent, columnWidth, modeCategory,backUpArrayOfContent,ListContentFragment.this);
		lsvContent.setAdapter(objAdapter);

	}
	public void showToast(String text){
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}


	/* read all html files from asset folder */
	private boolean listAssetFiles(String path) {

		String[] list;
		try {
			list = getActivity().getAssets().list(path);
			if (list.length > 0) {
				// This is a folder
				for (String file : list) {

					if (!listAssetFiles(path + "/" + file))
						return false;
				}
			} else {
				// This is a file
				if (path.contains(".html")) {

					if (resIdPosition > 3) {
						resIdPosition = 0;
					}

					ContentEntity objContent = new ContentEntity();
					objContent.setPath(path);
					objContent.setName(path.replace("/", "").replace(".html",
							""));
					objContent.setResIcon(resContentIcon[resIdPosition]);
					objContent.setCategory(getString(R.string.app_name));
					resIdPosition++;
					arrayOfAllContent.add(objContent);
				}

			}

		} catch (IOException e) {

			return false;

		}

		return true;

	}
	/**
	 * Keeps categories in first-seen order without duplicates, and an existing category keeps the
	 * image of its first entry. For example, A, B, A gives [A, B].
	 */
	private void addCategoryList(String strCategory,String categoryImage) {
		if (allListCategory.size() != 0) {
			boolean checkIsExit = false;
			for (int i = 0; i < allListCategory.size(); i++) {
				String strCateTemp = allListCategory.get(i);
				if (strCateTemp.equals(strCategory)) {
					checkIsExit = true;
					break;
				}
			}
			if (checkIsExit == false) {
				allListCategory.add(strCategory);
				allListCategoryImage.add(categoryImage);
			}
		} else {
			allListCategory.add(strCategory);
			allListCategoryImage.add(categoryImage);
		}

	}


	@Override
	public void doFilter(int modeFilter) {
		this.modeFilter = modeFilter;
	}

	@Override
	public void setCurrentListContent(ArrayList<ContentEntity> currentListContent) {
		
	}

}
