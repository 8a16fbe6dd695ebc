/*
 * Feeds a list view from a list of entities, one row layout per item, keeping each row's holder as
 * the row's tag so that recycled rows skip inflating and binding. A new row gets its holder
 * through the holder class's (View) constructor, then AutoInjecter binds the holder's annotated
 * fields to the row's views. Every row, new or recycled, then runs three steps in order: the
 * before-hook, the holder taking the entity and showing it, and the after-hook.
 */
package com.dt.base.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.cma.util.AutoInjecter;

/**
 * A list adapter whose rows are one layout, each shown by a holder of the given class.
 */
public class DTCommonAdapter<T, H extends DTCommonHolder<T>> extends BaseAdapter {

	protected final Context context;

	private final int layoutId;

	private final Class<H> holderClass;

	/**
	 * Starts empty, so getCount returns 0 until the first updateListView.
	 */
	private List<T> list = new ArrayList<T>();

	public DTCommonAdapter(Context context, int layoutId, Class<H> holderClass) {
		this.context = context;
		this.layoutId = layoutId;
		this.holderClass = holderClass;
	}

	/**
	 * Shows this list, which the adapter keeps rather than copies.
	 */
	public void updateListView(List<T> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Drops the items; the caller refreshes the list.
	 */
	public void clear() {
		list = new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it names a different item once the list changes.
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		H holder;
		// A null convertView means the list has no spare row to recycle, so this call inflates one
		// and builds its holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
			try {
				// Needs a public constructor taking exactly a View. A missing constructor, an
				// abstract holder class or a constructor that throws all become the
				// IllegalStateException below.
				holder = holderClass.getConstructor(View.class).newInstance(convertView);
			} catch (Exception e) {
				throw new IllegalStateException(holderClass + " needs a public (View) constructor", e);
			}
			AutoInjecter.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			// The cast holds because the setTag call above is the only place a row's tag is set.
			holder = (H) convertView.getTag();
		}
		// The before-hook runs while the holder still shows the row's previous entity, if the row
		// was recycled.
		onBeforeHolderEntitySetted(holder);
		holder.entity = getItem(position);
		holder.onEntitySetted(position);
		onAfterHolderEntitySetted(holder);
		return convertView;
	}

	protected void onBeforeHolderEntitySetted(H holder) {
	}

	protected void onAfterHolderEntitySetted(H holder) {
	}
}
