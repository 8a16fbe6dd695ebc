/*
 * Lists the visits that still wait for the user's rating and opens the rating screen for the one
 * tapped. The list is fetched again on every onResume rather than once in onCreate, so a visit
 * rated on the next screen drops out when the user returns. The count line above the list follows
 * the adapter size after each load. A click passes the visit's doctor and estimate id to
 * AddEvaluation.
 */
package com.valtetor.conveniencemedical.act.personcenter;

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
import mobi.zendetro.cma.api.CmaEstimateService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;

/**
 * 我的评价：the user's visits that wait for a rating; one opens the rating screen.
 */
@AutoInjecter.ContentLayout(R.layout.act_choice_list)
public class EvaluationListActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;

	/**
	 * Shows the doctor's name, position and department, and the visit date on a second line.
	 */
	private final TextListAdapter<CmasUserEstimate> adapter = new TextListAdapter<CmasUserEstimate>(this) {
		@Override
		protected CharSequence textOf(CmasUserEstimate estimate) {
			CmasCacheHospitalDoctor doctor = estimate.getDoctor();
			return doctor.getDoctorName() + " " + doctor.getDoctorPosition() + "  " + doctor.getDepartmentName() + "\n就诊日期："
					+ estimate.getVisitFullDate();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("我的评价");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((ListView) findViewById(R.id.mListView)).setAdapter(adapter);
	}

	/** Reloads on return, so that a visit just rated leaves the list. */
	@Override
	protected void onResume() {
		super.onResume();
		// The request runs on each resume, including the first one after onCreate; the arguments
		// false, 0 and 100 are passed as they stand.
		CmaServiceHandler.serviceOf(CmaEstimateService.class).getUserEstimateList(
				new ProgressResult<CmasControlResult<CmasGetUserEstimateListResult>>(this, "加载中...", "加载失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetUserEstimateListResult> result) {
						adapter.updateListView(Arrays.asList(result.getResult().getEstimates()));
						// Counts after the adapter update, so the line always matches the rows
						// shown: for example, three estimates give 待评价的就诊：3.
						txt_select_detail.setText(adapter.getCount() == 0 ? "暂无待评价的就诊" : "待评价的就诊：" + adapter.getCount());
					}
				}, false, 0, 100);
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onEstimateClick(AdapterView<?> parent, View view, int position, long id) {
		// The doctor and the estimate id are read from the same row of the adapter.
		Intent intent = new Intent(this, AddEvaluation.class);
		intent.putExtra("doctor", adapter.getItem(position).getDoctor());
		intent.putExtra("EstimateId", adapter.getItem(position).getEstimateId());
		startActivity(intent);
	}
}
