/*
 * Holds one content entry's fields and flattens them into a Parcel, so single entries and lists of
 * them can travel in intent extras. writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types. CREATOR is what the framework uses to rebuild
 * entries on the receiving side.
 */
package com.rentano.ymld1.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the content list (or a category row); Parcelable so that it travels in intents.
 */
public class ContentEntity implements Parcelable {
	private String name;
	private String path;
	private String category;
	private int resIcon;
	private String type;
	private String pathMp3;
	/**
	 * Image string for the list row. When it is null, the row falls back to resIcon.
	 */
	private String contentImange;
	private String categoryImage;

	public ContentEntity() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A new field must go in the
	 * same place in both methods, or every later field is read from the wrong slot.
	 */
	protected ContentEntity(Parcel in) {
		name = in.readString();
		path = in.readString();
		category = in.readString();
		// resIcon is the only int. It sits fourth, between category and type.
		resIcon = in.readInt();
		type = in.readString();
		pathMp3 = in.readString();
		contentImange = in.readString();
		categoryImage = in.readString();
	}

	/**
	 * Parcelable needs this public static field. getParcelableExtra and
	 * getParcelableArrayListExtra use it to rebuild entries.
	 */
	public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
		@Override
		public ContentEntity createFromParcel(Parcel in) {
			return new ContentEntity(in);
		}

		@Override
		public ContentEntity[] newArray(int size) {
			return new ContentEntity[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 because the parcel holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(path);
		dest.writeString(category);
		dest.writeInt(resIcon);
		dest.writeString(type);
		dest.writeString(pathMp3);
		dest.writeString(contentImange);
		dest.writeString(categoryImage);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getResIcon() {
		return resIcon;
	}

	public void setResIcon(int resIcon) {
		this.resIcon = resIcon;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPathMp3() {
		return pathMp3;
	}

	public void setPathMp3(String pathMp3) {
		this.pathMp3 = pathMp3;
	}

	public String getContentImange() {
		return contentImange;
	}

	public void setContentImange(String contentImange) {
		this.contentImange = contentImange;
	}

	public String getCategoryImage() {
		return categoryImage;
	}

	public void setCategoryImage(String categoryImage) {
		this.categoryImage = categoryImage;
	}
}
