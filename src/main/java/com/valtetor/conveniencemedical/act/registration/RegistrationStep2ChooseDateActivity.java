package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.adapter.TextListAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;

/**
 * 预约挂号-选择日期：the department's bookable dates, periods and types.
 */
@AutoInjecter.ContentLayout(R.layout.act_choice_list)
public class RegistrationStep2ChooseDateActivity extends BaseActivity implements CmaResult<CmasControlResult<CmasGetAvailableDateResult>> {

	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	private CmasRegistrationGroup fepRegistrationGroup;
	private CmasRegistrationDepartment fepRegistrationDepartment;

	private final TextListAdapter<CmasAvailableDate> adapter = new TextListAdapter<CmasAvailableDate>(this) {
		@Override
		protected CharSequence textOf(CmasAvailableDate date) {
			return date.getAvailableFullDate() + " " + date.getAvailableDay().label + " " + date.getClinicPeriod().label + "  "
					+ date.getRegistrationType().label;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fepRegistrationGroup = (CmasRegistrationGroup) getIntent().getSerializableExtra("key_choose_department_group");
		fepRegistrationDepartment = (CmasRegistrationDepartment) getIntent().getSerializableExtra("key_choose_department");
		setPageTitle("选择日期");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_select_detail.setText(fepRegistrationGroup.getGroupName() + ">" + fepRegistrationDepartment.getDepartmentName());
		((ListView) findViewById(R.id.mListView)).setAdapter(adapter);
		CmaServiceHandler.serviceOf(CmaRegistrationService.class).getAvailableDate(this, fepRegistrationDepartment.getDepartmentCode());
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onDateClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RegistrationStep3ChooseDoctorActivity.class);
		intent.putExtras(getIntent());
		intent.putExtra("key_choose_reg_date", adapter.getItem(position));
		startActivity(intent);
	}

	@Override
	public boolean onBefore() {
		showProgressDialog("获取可预约日期...", false);
		return true;
	}

	@Override
	public void onResult(CmasControlResult<CmasGetAvailableDateResult> result) {
		if (result.isSuccessful() && result.getResult() != null) {
			adapter.updateListView(Arrays.asList(result.getResult().getAvailableDates()));
			if (adapter.getCount() == 0) {
				CommonUtils.showToastShort(this, "此科室近期没有可预约的号源");
			}
		} else {
			BusinessUtils.ShowErrorMsg(this, result);
		}
	}

	@Override
	public void onError(Throwable t) {
		CommonUtils.showToastShort(this, getString(R.string.net_error_hint) + "，获取可预约日期失败");
	}

	@Override
	public void onAfter() {
		dismisProgressDialog();
	}
}
