package com.dt.base.common.adapter;

import android.view.View;

/**
 * Holds the views of one list row, bound through their {@code @ViewInject} fields, and shows
 * the entity that the adapter hands it. A holder needs a public (View) constructor.
 */
public abstract class DTCommonHolder<T> {

	protected T entity;

	/**
	 * @param listitem the row, whose views the adapter binds to the holder's fields
	 */
	public DTCommonHolder(View listitem) {
	}

	/**
	 * Shows {@link #entity}, which the adapter has just set.
	 */
	protected abstract void onEntitySetted(int position);
}
