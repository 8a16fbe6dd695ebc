package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

/**
 * 挂号门诊列表适配器：选中的门诊高亮显示。
 */
public class RegistrationGroupAdapter extends DTCommonAdapter<CmasRegistrationGroup, RegistrationGroupAdapter.GroupHolder> {

	private int selectedPosition = -1;

	public RegistrationGroupAdapter(Context context) {
		super(context, R.layout.registration_list_item, GroupHolder.class);
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
		notifyDataSetChanged();
	}

	@Override
	protected void onBeforeHolderEntitySetted(GroupHolder holder) {
		holder.selectedPosition = selectedPosition;
	}

	public static class GroupHolder extends DTCommonHolder<CmasRegistrationGroup> {

		@AutoInjecter.ViewInject(R.id.txt_name)
		private TextView txt_name;

		private int selectedPosition;

		public GroupHolder(View listitem) {
			super(listitem);
		}

		@Override
		protected void onEntitySetted(int position) {
			txt_name.setText(entity.getGroupName());
			listitem.setBackgroundColor(position == selectedPosition ? Color.WHITE : Color.TRANSPARENT);
		}
	}
}
