/*
 * Shows the doctor schedules of one department for one date, clinic period and registration type,
 * and forwards the chosen one. onCreate reads the department and date that earlier steps put in
 * the intent, shows them as a summary, and requests the schedules. When they arrive, the adapter's
 * list is replaced. A tap passes every received extra plus the chosen schedule on to the
 * confirmation screen.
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
import com.valtetor.conveniencemedical.adapter.TextListAdapter;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;

/**
 * 预约挂号-选择医生：the clinics of the chosen date, period and type.
 */
@AutoInjecter.ContentLayout(R.layout.act_choice_list)
public class RegistrationStep3ChooseDoctorActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	/**
	 * Each row is built from one schedule. With no doctor name, only the department name opens the
	 * row; otherwise it opens with the doctor's name, title and specialty. Room and remaining
	 * count follow on the last line, so a count of 5 ends the row with "剩余号源：5".
	 */
	private final TextListAdapter<CmasDoctorSchedule> adapter = new TextListAdapter<CmasDoctorSchedule>(this) {
		@Override
		protected CharSequence textOf(CmasDoctorSchedule schedule) {
			String doctor = schedule.getDoctorName() == null ? schedule.getDepartmentName()
					: schedule.getDoctorName() + " " + schedule.getDoctorTitleName() + "\n擅长：" + schedule.getDoctorSpecialty();
			return doctor + "\n" + schedule.getClinicRoomName() + "  剩余号源：" + schedule.getAvailableCount();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These two extras are cast without checks and are dereferenced below, so callers must
		// always put both under these keys.
		CmasRegistrationDepartment department = (CmasRegistrationDepartment) getIntent().getSerializableExtra("key_choose_department");
		CmasAvailableDate date = (CmasAvailableDate) getIntent().getSerializableExtra("key_choose_reg_date");
		setPageTitle("选择医生");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txt_select_detail.setText(department.getDepartmentName() + "：" + date.getAvailableFullDate() + " " + date.getClinicPeriod().label
				+ " " + date.getRegistrationType().label);
		((ListView) findViewById(R.id.mListView)).setAdapter(adapter);
		// The schedule query takes the registration type, date and period from the one chosen date
		// object, and the department by its code. A successful reply replaces the whole list.
		CmaServiceHandler.serviceOf(CmaRegistrationService.class).getDoctorSchedule(
				new ProgressResult<CmasControlResult<CmasGetDoctorScheduleResult>>(this, "获取医生列表...", "获取医生列表失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetDoctorScheduleResult> result) {
						adapter.updateListView(Arrays.asList(result.getResult().getDoctorSchedules()));
					}
				}, date.getRegistrationType(), date.getAvailableFullDate(), date.getClinicPeriod(), department.getDepartmentCode());
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onDoctorClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RegistrationNoCardConfirmActivity.class);
		// Copying the incoming extras first keeps the department and date available on the
		// confirmation screen alongside the doctor.
		intent.putExtras(getIntent());
		intent.putExtra("key_choose_doctor", adapter.getItem(position));
		startActivity(intent);
	}
}
