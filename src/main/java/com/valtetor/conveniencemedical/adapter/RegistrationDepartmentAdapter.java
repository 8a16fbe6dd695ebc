/*
 * Shows a list of registration departments, each row being the department's name, with rows filled
 * through TextListAdapter.
 */
package com.valtetor.conveniencemedical.adapter;

import android.content.Context;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;

/**
 * 挂号科室列表适配器
 */
public class RegistrationDepartmentAdapter extends TextListAdapter<CmasRegistrationDepartment> {

	public RegistrationDepartmentAdapter(Context context) {
		super(context);
	}

	@Override
	protected CharSequence textOf(CmasRegistrationDepartment department) {
		// The name is the only text on each row.
		return department.getDepartmentName();
	}
}
