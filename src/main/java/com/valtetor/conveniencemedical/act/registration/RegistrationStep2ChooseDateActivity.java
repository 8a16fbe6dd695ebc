/*
 * Second booking step: shows the chosen department's bookable dates and passes a picked date on to
 * the doctor step. The group and department arrive as extras from the first step, and the
 * department code alone keys the date request. A click copies every incoming extra onto the next
 * intent and adds the date, so the chosen values build up screen by screen.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.adapter.TextListAdapter;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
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
public class RegistrationStep2ChooseDateActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	/**
	 * Each row shows the date, weekday label, clinic period and registration type.
	 */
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
		// Both extras must be present: their names fill the detail line and the department code
		// drives the request.
		CmasRegistrationGroup group = (CmasRegistrationGroup) getIntent().getSerializableExtra("key_choose_department_group");
		CmasRegistrationDepartment department = (CmasRegistrationDepartment) getIntent().getSerializableExtra("key_choose_department");
		setPageTitle("选择日期");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Shows the path chosen so far, for example group>department.
		txt_select_detail.setText(group.getGroupName() + ">" + department.getDepartmentName());
		((ListView) findViewById(R.id.mListView)).setAdapter(adapter);
		CmaServiceHandler.serviceOf(CmaRegistrationService.class).getAvailableDate(
				new ProgressResult<CmasControlResult<CmasGetAvailableDateResult>>(this, "获取可预约日期...", "获取可预约日期失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetAvailableDateResult> result) {
						// The list is replaced, not appended, and stays empty when the server has
						// no dates.
						adapter.updateListView(Arrays.asList(result.getResult().getAvailableDates()));
						// An empty result gives a toast but keeps the screen open.
						if (adapter.getCount() == 0) {
							CommonUtils.showToastShort(activity, "此科室近期没有可预约的号源");
						}
					}
				}, department.getDepartmentCode());
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onDateClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RegistrationStep3ChooseDoctorActivity.class);
		// Copies the group and department extras, then adds the picked date under
		// "key_choose_reg_date".
		intent.putExtras(getIntent());
		intent.putExtra("key_choose_reg_date", adapter.getItem(position));
		startActivity(intent);
	}
}
