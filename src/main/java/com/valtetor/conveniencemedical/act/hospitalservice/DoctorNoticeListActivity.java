/*
 * Lists the doctors of the department named by the "departmentCode" extra and opens DoctorInfo for
 * the tapped one. When the request succeeds, the adapter takes the returned doctors and the header
 * shows their count. The adapter is the single source for both the row texts and the tapped
 * doctor's id, so the rows and taps always agree.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.adapter.TextListAdapter;

import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaDoctorService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

/**
 * 专家介绍：the doctors of the "departmentCode" extra.
 */
@AutoInjecter.ContentLayout(R.layout.act_choice_list)
public class DoctorNoticeListActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	/**
	 * The adapter is created with the field, before onCreate runs, and the activity itself serves
	 * as its context.
	 */
	private final TextListAdapter<CmasCacheHospitalDoctor> adapter = new TextListAdapter<CmasCacheHospitalDoctor>(this) {
		@Override
		protected CharSequence textOf(CmasCacheHospitalDoctor doctor) {
			// Each row has two lines. The first is the name and title, and the second is "擅长："
			// followed by the specialty.
			return doctor.getDoctorName() + " " + doctor.getDoctorPosition() + "\n擅长：" + doctor.getDoctorSpecialty();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("专家介绍");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((ListView) findViewById(R.id.mListView)).setAdapter(adapter);
		// The department code and the numbers 0 and 100 follow the callback, in this order.
		CmaServiceHandler.serviceOf(CmaDoctorService.class).getDoctorList(
				new ProgressResult<CmasControlResult<CmasGetDoctorListResult>>(this, "获取医生列表...", "获取医生列表失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetDoctorListResult> result) {
						// Arrays.asList wraps the returned array without copying it, and
						// updateListView keeps that list. For example, 12 doctors give "共12位医生".
						adapter.updateListView(Arrays.asList(result.getResult().getDoctors()));
						txt_select_detail.setText("共" + adapter.getCount() + "位医生");
					}
				}, getIntent().getStringExtra("departmentCode"), 0, 100);
	}

	/**
	 * AutoInjecter connects this method to item clicks on mListView, so no code here calls it.
	 */
	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onDoctorClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, DoctorInfo.class);
		// DoctorInfo reads this id from the "DoctorId" extra.
		intent.putExtra("DoctorId", adapter.getItem(position).getDoctorId());
		startActivity(intent);
	}
}
