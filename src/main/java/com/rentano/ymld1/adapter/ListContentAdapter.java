/*
 * Binds ContentEntity rows into the given layout for a ListView, reusing rows the list hands back.
 * Each row shows the entry's name and either an image Glide loads from the entry's image string or
 * the entry's drawable resource.
 */
package com.rentano.ymld1.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentano.ymld1.R;
import com.rentano.ymld1.entity.ContentEntity;
import com.rentano.ymld1.util.FilterAction;

import java.util.ArrayList;

/**
 * Rows of a content list: the entry's image (its image URL, else its icon resource) and its name.
 */
public class ListContentAdapter extends ArrayAdapter<ContentEntity> {
	private int resource;

	public ListContentAdapter(Context context, int resource, ArrayList<ContentEntity> listContent,
			int columnWidth, boolean modeCategory, ArrayList<ContentEntity> allContent,
			FilterAction filterAction) {
		super(context, resource, listContent);
		this.resource = resource;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// Inflates only when no recycled row is offered. attachToRoot is false because the
		// ListView attaches the row itself.
		if (row == null) {
			row = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		ContentEntity content = getItem(position);
		ImageView ivIcon = row.findViewById(R.id.ivIconList);
		TextView tvName = row.findViewById(R.id.tvNameList);
		tvName.setText(content.getName());
		if (content.getContentImange() != null) {
			Glide.with(getContext()).load(content.getContentImange()).into(ivIcon);
		} else {
			// A recycled row may still have a pending Glide load from another entry. Clearing it
			// stops that load from later overwriting the icon set on the next line.
			Glide.clear(ivIcon);
			ivIcon.setImageResource(content.getResIcon());
		}
		return row;
	}
}
