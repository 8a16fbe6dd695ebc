/*
 * List adapter for registration groups that shows each group's name and paints the selected row
 * white.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.graphics.Color;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

/**
 * 挂号门诊列表适配器：选中的门诊高亮显示。
 */
public class RegistrationGroupAdapter extends TextListAdapter<CmasRegistrationGroup> {

	/**
	 * -1 matches no row position, so nothing is highlighted until a position is set.
	 */
	private int selectedPosition = -1;

	public RegistrationGroupAdapter(Context context) {
		super(context);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		// Redrawing is needed so the old selection loses its color and the new one gains it.
		notifyDataSetChanged();
	}

	@Override
	protected CharSequence textOf(CmasRegistrationGroup group) {
		return group.getGroupName();
	}

	@Override
	protected void onAfterHolderEntitySetted(TextHolder<CmasRegistrationGroup> holder) {
		// Rows that are not selected are reset to transparent, so a reused row never keeps an
		// earlier highlight.
		holder.txt_name.setBackgroundColor(holder.position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
	}
}
