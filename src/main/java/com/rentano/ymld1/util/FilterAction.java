package com.rentano.ymld1.util;

import com.rentano.ymld1.entity.ContentEntity;

import java.util.ArrayList;

/**
 * Implemented by the list fragments, which a filter tells its mode and its current rows.
 */
public interface FilterAction {
	public void doFilter(int modeFilter);

	public void setCurrentListContent(ArrayList<ContentEntity> currentListContent);
}
