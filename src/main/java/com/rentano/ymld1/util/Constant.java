/*
 * Gathers the intent extra keys, the JSON field names of the content file, and the source settings
 * that several screens read. HTML_TYPE and HTML_URL_ONLINE are mutable statics. Tests can
 * therefore switch the app to online mode and point it at another host before an activity starts.
 */
package com.rentano.ymld1.util;

/**
 * Keys, JSON names and settings shared by the screens.
 */
public class Constant {
	// Settings: 1 reads FILE_JSON_NAME from the assets, 0 fetches HTML_URL_ONLINE.
	public static int HTML_TYPE = 1;
	public static String HTML_URL_ONLINE = "http://testapp.example/yourwebviewmp3online3/content.json";

	public static final String FILE_JSON_NAME = "content.json";

	/**
	 * Name of the top-level array that holds the entries. The names after it are keys inside each
	 * element of that array.
	 */
	public static final String JSONARRAY_NAME = "contents";
	public static final String JSONARRAY_CONTENTNAME = "name";
	public static final String JSONARRAY_CONTENTPATH = "path";
	public static final String JSONARRAY_CONTENTCATEGORY = "category";
	public static final String JSONARRAY_CONTENTCATEGORY_IMG = "category_image";
	public static final String JSONARRAY_CONTENTTYPE = "type";
	public static final String JSONARRAY_CONTENTPATHMP3 = "path_mp3";
	public static final String JSONARRAY_CONTENTIMAGE = "image";

	public static final String CONTENTTYPE_ARTICLE = "article";
	public static final String CONTENTTYPE_MP3 = "mp3";

	/**
	 * Extra keys shared by the sender and receiver of an intent. SubListContentActivity reads the
	 * title and list keys, and it writes the list and content-title keys when it opens the detail
	 * screen.
	 */
	public static final String KEY_TITLE_CATEGORY = "key_title_category";
	public static final String KEY_LIST_ALLCONTENT = "key_list_allcontent";
	public static final String KEY_CONTENT_TITLE = "key_content_title";

	public static final int MODE_FILTER_ANYQUERY = 1;
}
