/*
 * Stores favourite entries as rows of one SQLite table through SQLiteOpenHelper, with the entry
 * name as the lookup and removal key. AddtoFavorite copies an entry's fields into a row. getFavRow
 * and getAllData both go through query, which rebuilds entries in insertion order. The nested
 * DatabaseManager enum keeps one writable connection, which init opens only when none is open.
 */
package com.rentano.ymld1.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rentano.ymld1.entity.ContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the favourite entries in one SQLite table.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	/**
	 * Raising this number runs onUpgrade, which drops the table and every saved favourite.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "favorite.db";
	private static final String TABLE_FAVORITE = "favorite";

	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_PATH = "path";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_TYPE = "type";
	private static final String KEY_PATHMP3 = "path_mp3";
	private static final String KEY_CONTENTIMAGE = "content_image";
	private static final String KEY_CATEGORYIMAGE = "category_image";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// id autoincrements, so ordering by it gives insertion order. The other columns mirror
		// ContentEntity's fields except the icon resource, which is not stored.
		db.execSQL("CREATE TABLE " + TABLE_FAVORITE + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ KEY_NAME + " TEXT, " + KEY_PATH + " TEXT, " + KEY_CATEGORY + " TEXT, " + KEY_TYPE + " TEXT, "
				+ KEY_PATHMP3 + " TEXT, " + KEY_CONTENTIMAGE + " TEXT, " + KEY_CATEGORYIMAGE + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops rather than migrates, so existing favourites are lost on any version change.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
		onCreate(db);
	}

	/**
	 * Does not look for an existing row with the same name, so adding twice stores two rows.
	 * resIcon is not saved, so entries read back have icon 0 from the default constructor.
	 */
	public void AddtoFavorite(ContentEntity content) {
		ContentValues values = new ContentValues();
		values.put(KEY_NAME, content.getName());
		values.put(KEY_PATH, content.getPath());
		values.put(KEY_CATEGORY, content.getCategory());
		values.put(KEY_TYPE, content.getType());
		values.put(KEY_PATHMP3, content.getPathMp3());
		values.put(KEY_CONTENTIMAGE, content.getContentImange());
		values.put(KEY_CATEGORYIMAGE, content.getCategoryImage());
		getWritableDatabase().insert(TABLE_FAVORITE, null, values);
	}

	public void RemoveFav(String name) {
		// Deletes every row with this name, duplicates included. The name is bound as a query
		// argument, not spliced into the SQL.
		getWritableDatabase().delete(TABLE_FAVORITE, KEY_NAME + " = ?", new String[] { name });
	}

	public List<ContentEntity> getFavRow(String name) {
		// An empty list means the name is not a favourite, so callers test for emptiness.
		return query(KEY_NAME + " = ?", new String[] { name });
	}

	public ArrayList<ContentEntity> getAllData() {
		return query(null, null);
	}

	/**
	 * Null selection and null arguments select all rows. Columns are looked up by name, so their
	 * order in the table does not matter, and getColumnIndexOrThrow throws if a column is missing.
	 * The cursor is closed after the loop.
	 */
	private ArrayList<ContentEntity> query(String selection, String[] selectionArgs) {
		ArrayList<ContentEntity> contents = new ArrayList<ContentEntity>();
		Cursor cursor = getReadableDatabase().query(TABLE_FAVORITE, null, selection, selectionArgs, null, null, KEY_ID);
		while (cursor.moveToNext()) {
			ContentEntity content = new ContentEntity();
			content.setName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_NAME)));
			content.setPath(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PATH)));
			content.setCategory(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORY)));
			content.setType(cursor.getString(cursor.getColumnIndexOrThrow(KEY_TYPE)));
			content.setPathMp3(cursor.getString(cursor.getColumnIndexOrThrow(KEY_PATHMP3)));
			content.setContentImange(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CONTENTIMAGE)));
			content.setCategoryImage(cursor.getString(cursor.getColumnIndexOrThrow(KEY_CATEGORYIMAGE)));
			contents.add(content);
		}
		cursor.close();
		return contents;
	}

	/**
	 * One shared connection to the favourites database, opened by init and closed by its owner.
	 */
	public enum DatabaseManager {
		/**
		 * The single enum constant gives one process-wide holder for the connection.
		 */
		INSTANCE;

		private SQLiteDatabase database;

		public void init(Context context) {
			// Opens again after closeDatabase, because this check also reports a closed handle. A
			// repeated init while the connection is open keeps it and ignores the new context.
			if (isDatabaseClosed()) {
				database = new DatabaseHandler(context).getWritableDatabase();
			}
		}

		public boolean isDatabaseClosed() {
			return database == null || !database.isOpen();
		}

		public void closeDatabase() {
			database.close();
		}
	}
}
