package com.valtetor.conveniencemedical.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;

/**
 * 挂号科室列表适配器
 */
public class RegistrationDepartmentAdapter extends DTCommonAdapter<CmasRegistrationDepartment, RegistrationDepartmentAdapter.DepartmentHolder> {

	public RegistrationDepartmentAdapter(Context context) {
		super(context, R.layout.registration_list_item, DepartmentHolder.class);
	}

	public static class DepartmentHolder extends DTCommonHolder<CmasRegistrationDepartment> {

		@AutoInjecter.ViewInject(R.id.txt_name)
		private TextView txt_name;

		public DepartmentHolder(View listitem) {
			super(listitem);
		}

		@Override
		protected void onEntitySetted(int position) {
			txt_name.setText(entity.getDepartmentName());
		}
	}
}
