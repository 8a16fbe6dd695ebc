/*
 * Shows the doctor schedules passed in from the previous screen, then asks the queuing service for
 * live queue positions and redraws each row with the current calling number and waiting count.
 * onCreate reads the intent extras, fills the header, fixes the list in a static mode, binds the
 * adapter to the schedule array and then calls readQueuedNum. When the service answers, the
 * adapter stores the positions and calls notifyDataSetChanged. Before each row is bound, the
 * adapter hands that array to the holder, which matches a position to its schedule. Tapping a row
 * forwards the chosen schedule to confirmation or to card management, depending on how many
 * medical cards the result holds.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonAdapter;
import com.dt.base.common.adapter.DTCommonHolder;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.views.listview.PullRefreshAndSlideListView;

import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaQueuingService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingPosition;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;

/**
 * 实时挂号-医生列表页面
 */
@AutoInjecter.ContentLayout(R.layout.act_choose_doctor)
public class RealTimeRegistrationStep2ChooseDoctorActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@AutoInjecter.ViewInject(R.id.mListView)
	private PullRefreshAndSlideListView doctorListView;
	@AutoInjecter.ViewInject(R.id.txt_doctor_count)
	private TextView txt_doctor_count;
	@AutoInjecter.ViewInject(R.id.txt_select_detail)
	private TextView txt_select_detail;
	/**
	 * 挂号分组
	 */
	private CmasRegistrationGroup fepRegistrationGroup;
	/**
	 * 挂号科室
	 */
	private CmasRegistrationDepartment fepRegistrationDepartment;
	/**
	 * 可预约日期
	 */
	private CmasAvailableDate		  fepAvailableDate;

	/**
	 * Real-time registration result from the intent. Its doctor schedules feed both the list and
	 * the queue request, and its medical cards decide where a tap leads.
	 */
	CmasGetRealTimeRegistrationResult mCmasGetRealTimeRegistrationResult;
	private CmasArticleType mCmasArticleType;

	private RealTimeRegistrationDoctorListAdapter adapter;

	/**
	 * Fixed-size list backed by the result's schedule array, so a row position indexes the same
	 * schedule the adapter shows and that onItemClick forwards.
	 */
	private List<CmasDoctorSchedule> doctorList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		mCmasGetRealTimeRegistrationResult = (CmasGetRealTimeRegistrationResult) getIntent().getSerializableExtra(
				"CmasGetRealTimeRegistrationResult");
		mCmasArticleType = (CmasArticleType) getIntent().getSerializableExtra("CmasArticleType");

		Bundle bundle = getIntent().getExtras();
		fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
		fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
		fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");

		setPageTitle("选择医生");

		setleftButton(R.drawable.back, "", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);

		// When both a department and a group are present, the second setText replaces this one, so
		// the header shows "group>department" instead of "department：date".
		if (fepRegistrationDepartment != null) {
			txt_select_detail.setText(fepRegistrationDepartment.getDepartmentName() + "：" + fepAvailableDate.getAvailableFullDate());
		}
		if (fepRegistrationGroup != null) {
			txt_select_detail.setText(fepRegistrationGroup.getGroupName() + ">" + fepRegistrationDepartment.getDepartmentName());
		}

		// All schedules arrive at once in the intent, so paging, pull-to-refresh and swipe are
		// turned off.
		doctorListView.setCanLoadMore(false);
		doctorListView.setAutoLoadMore(false);
		doctorListView.setCanRefresh(false);
		doctorListView.setCanSlide(false);

		doctorList = Arrays.asList(mCmasGetRealTimeRegistrationResult.getDoctorSchedules());
		// The adapter must be assigned before readQueuedNum runs, because the service callback
		// writes the queue data through this field.
		doctorListView.setAdapter(adapter = new RealTimeRegistrationDoctorListAdapter(this));
		adapter.updateListView(doctorList);
		doctorListView.setOnItemClickListener(this);

		readQueuedNum();

		// The count is the number of schedules in the result, not the number of rows matched to
		// queue data.
		txt_doctor_count.setText(doctorList.size() + "");
	}

	/**
	 * Binds one schedule row. It lays out department or doctor details by registration type, then
	 * overlays the queue state from the positions array, if one has been set.
	 */
	public static class RealTimeRegistrationDoctorListHolder extends DTCommonHolder<CmasDoctorSchedule> {

		@AutoInjecter.ViewInject(R.id.txt_name)
		private TextView	 txt_name;
		@AutoInjecter.ViewInject(R.id.txt_doctor_title)
		private TextView	 txt_doctor_title;
		@AutoInjecter.ViewInject(R.id.txt_doctor_special)
		private TextView	 txt_doctor_special;
		@AutoInjecter.ViewInject(R.id.txt_appointment)
		private TextView	 txt_appointment;
		@AutoInjecter.ViewInject(R.id.name)
		private TextView	 name;
		@AutoInjecter.ViewInject(R.id.doctor_title)
		private TextView	 doctor_title;
		@AutoInjecter.ViewInject(R.id.appointment)
		private TextView	 appointment;
		@AutoInjecter.ViewInject(R.id.queueInfoText)
		private TextView	 queueInfoText;
		@AutoInjecter.ViewInject(R.id.limitText)
		private TextView	 limitText;
		@AutoInjecter.ViewInject(R.id.queueLoadingProgress)
		private ProgressBar   queueLoadingProgress;
		@AutoInjecter.ViewInject(R.id.currentNumberText)
		private TextView	 currentNumberText;
		@AutoInjecter.ViewInject(R.id.ll_line)
		private View		  llLine;

		/**
		 * Queue positions shared by all rows. While null, the row shows the loading spinner and
		 * hides the queue line.
		 */
		private CmasQueuingPosition[] mCmasQueuingDoctors;

		public void setCmasQueuingDoctors(CmasQueuingPosition[] CmasQueuingDoctors) {
			this.mCmasQueuingDoctors = CmasQueuingDoctors;
		}

		public RealTimeRegistrationDoctorListHolder(View listitem) {
			super(listitem);
		}

		@Override
		protected void onEntitySetted(int position) {
			// A general-outpatient row shows the department name and clinic room and hides the
			// doctor-specific labels. An expert row instead shows the doctor's name, title,
			// specialty, available count and clinic period.
			if (entity.getRegistrationType() == CmasRegistrationType.GENERAL_OUTPATIENT) { // 普通门诊
				txt_name.setText(entity.getDepartmentName());
				txt_doctor_title.setVisibility(View.INVISIBLE);
				txt_doctor_special.setVisibility(View.INVISIBLE);
				txt_appointment.setText(entity.getClinicRoomName());// 出诊地点
				limitText.setText("");
				name.setVisibility(View.GONE);
				doctor_title.setVisibility(View.GONE);
				appointment.setVisibility(View.GONE);
			}
			if (entity.getRegistrationType() == CmasRegistrationType.EXPERT_DEPARTMENT || entity.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT) { // 专家门诊
				txt_name.setText(entity.getDoctorName());
				txt_doctor_title.setVisibility(View.VISIBLE);
				txt_doctor_title.setText(entity.getDoctorTitleName());
				txt_doctor_special.setVisibility(View.VISIBLE);
				txt_doctor_special.setText(entity.getDoctorSpecialty());
				txt_appointment.setText(entity.getAvailableCount() + "");
				name.setVisibility(View.VISIBLE);
				doctor_title.setVisibility(View.VISIBLE);
				appointment.setVisibility(View.VISIBLE);
				limitText.setText(entity.getClinicPeriod().label);

			}
			// Scans for the first position whose registration type and department code equal the
			// schedule's. On a match the row shows the calling number and waiting count, then
			// returns early so the hiding below is skipped.
			if (mCmasQueuingDoctors != null) {
				for (int i = 0; i < mCmasQueuingDoctors.length; i++) {
					CmasQueuingPosition mCmasQueuingDepartmentDoctor = mCmasQueuingDoctors[i];
					if (mCmasQueuingDepartmentDoctor.getRegistrationType() != entity.getRegistrationType()) {
						continue;
					}
					if (!entity.getDepartmentCode().equals(mCmasQueuingDepartmentDoctor.getDepartmentCode())) {
						continue;
					}
					// A general outpatient row needs no doctor match. With two positions of the
					// same type and department, the first in array order wins.
					if (entity.getRegistrationType() == CmasRegistrationType.GENERAL_OUTPATIENT) { // 普通门诊
						queueLoadingProgress.setVisibility(View.GONE);
						llLine.setVisibility(View.VISIBLE);
						currentNumberText.setText("当前就诊" + mCmasQueuingDepartmentDoctor.getCallingNumber() + "号");
						queueInfoText.setText(mCmasQueuingDepartmentDoctor.getWaitingCount() + "人排队中");
						return;
					} else if (entity.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT || entity.getRegistrationType() == CmasRegistrationType.EXPERT_DEPARTMENT) { // 专家门诊
						// Expert rows also require the same doctor code, so one department can
						// show a separate queue for each doctor.
						if (!entity.getDoctorCode().equals(mCmasQueuingDepartmentDoctor.getDoctorCode())) {
							continue;
						}
						queueLoadingProgress.setVisibility(View.GONE);
						llLine.setVisibility(View.VISIBLE);
						currentNumberText.setText("当前就诊" + mCmasQueuingDepartmentDoctor.getCallingNumber() + "号");
						queueInfoText.setText(mCmasQueuingDepartmentDoctor.getWaitingCount() + "人排队中");
						return;
					}
				}

				// Queue data has arrived but nothing matched, so only the spinner is dropped and
				// the row shows no queue line.
				queueLoadingProgress.setVisibility(View.GONE);
			} else {
				// Queue data has not arrived yet: the spinner shows.
				queueLoadingProgress.setVisibility(View.VISIBLE);
			}
			// Reached when queue data has not arrived or no position matched: the queue line is
			// hidden.
			llLine.setVisibility(View.GONE);
		}

	}

	/**
	 * Keeps the latest queue positions and injects them into each holder just before it binds its
	 * schedule.
	 */
	class RealTimeRegistrationDoctorListAdapter extends DTCommonAdapter<CmasDoctorSchedule, RealTimeRegistrationDoctorListHolder> {
		private CmasQueuingPosition[] mCmasQueuingDoctors;

		/**
		 * notifyDataSetChanged makes every visible row bind again, so the rows pick up the new
		 * positions through onBeforeHolderEntitySetted.
		 */
		public void setCmasQueuingDoctors(CmasQueuingPosition[] CmasQueuingDoctors) {
			this.mCmasQueuingDoctors = CmasQueuingDoctors;
			notifyDataSetChanged();
		}

		public RealTimeRegistrationDoctorListAdapter(Context context) {

			super(context, R.layout.realtimeregistration_doctor_list_item_layout, RealTimeRegistrationDoctorListHolder.class);

		}

		@Override
		protected void onBeforeHolderEntitySetted(RealTimeRegistrationDoctorListHolder holder) {
			// The array is handed over only after it has arrived. Until then a holder's own field
			// keeps its initial null, and the row shows the spinner.
			if (mCmasQueuingDoctors != null) {
				holder.setCmasQueuingDoctors(mCmasQueuingDoctors);
			}
			super.onBeforeHolderEntitySetted(holder);
		}

		@Override
		protected void onAfterHolderEntitySetted(RealTimeRegistrationDoctorListHolder holder) {
			super.onAfterHolderEntitySetted(holder);

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Exactly one card goes straight to confirmation with that card preselected. Zero or
		// several cards go to the card manager with the whole array.
		if (mCmasGetRealTimeRegistrationResult.getMedicalCards().length == 1) {
			Intent intent = new Intent(this, RegistrationConfirmActivity.class);
			// The today-confirmation flag from the intent that opened this screen is passed on,
			// with false as the default.
			intent.putExtra("TODAYCONFIRM", getIntent().getBooleanExtra("TODAYCONFIRM", false));
			Bundle extras = new Bundle();
			extras.putSerializable("key_choose_clinic", mCmasGetRealTimeRegistrationResult.getMedicalCards()[0]);
			extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
			extras.putSerializable("key_choose_department", fepRegistrationDepartment);
			extras.putSerializable("key_choose_reg_date", fepAvailableDate);
			extras.putSerializable("key_choose_doctor", doctorList.get(position));
			intent.putExtras(extras);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, ClinicCardManageActivity.class);
			intent.putExtra("CardList", mCmasGetRealTimeRegistrationResult.getMedicalCards());
			Bundle extras = new Bundle();
			// Puts the card manager in the registration use, and carries along the same group,
			// department, date and doctor extras that confirmation receives.
			intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
			extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
			extras.putSerializable("key_choose_department", fepRegistrationDepartment);
			extras.putSerializable("key_choose_reg_date", fepAvailableDate);
			extras.putSerializable("key_choose_doctor", doctorList.get(position));
			intent.putExtras(extras);
			intent.putExtra("NoCrad", false);
			intent.putExtra("NoCradNonet", true);
			startActivity(intent);
		}
	}

	/**
	 * Builds one request entry per schedule, in schedule order, copying the department code and
	 * name, doctor code and name and registration type. Three schedules give three entries, and
	 * the positions that come back are matched to rows by those codes, not by index.
	 */
	private void readQueuedNum() {
		CmasQueuingDepartmentDoctor[] mCmasDoctors = new CmasQueuingDepartmentDoctor[mCmasGetRealTimeRegistrationResult.getDoctorSchedules().length];
		for (int i = 0; i < mCmasDoctors.length; i++) {
			CmasDoctorSchedule mCmasDoctorSchedule = mCmasGetRealTimeRegistrationResult.getDoctorSchedules()[i];
			CmasQueuingDepartmentDoctor mCmasQueuingDepartmentDoctor = new CmasQueuingDepartmentDoctor();
			mCmasQueuingDepartmentDoctor.setDepartmentCode(mCmasDoctorSchedule.getDepartmentCode());
			mCmasQueuingDepartmentDoctor.setDepartmentName(mCmasDoctorSchedule.getDepartmentName());
			mCmasQueuingDepartmentDoctor.setDoctorCode(mCmasDoctorSchedule.getDoctorCode());
			mCmasQueuingDepartmentDoctor.setDoctorName(mCmasDoctorSchedule.getDoctorName());
			mCmasQueuingDepartmentDoctor.setRegistrationType(mCmasDoctorSchedule.getRegistrationType());
			mCmasDoctors[i] = mCmasQueuingDepartmentDoctor;
		}

		// The call is asynchronous, and onCreate returns before any positions arrive. Returning
		// true from onBefore lets the request go ahead.
		CmaQueuingService mCmaQueuingService = CmaServiceHandler.serviceOf(CmaQueuingService.class);
		mCmaQueuingService.getQueuingStatus(new CmaResult<CmasControlResult<CmasGetQueuingStatusResult>>() {
			@Override
			public boolean onBefore() {
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasGetQueuingStatusResult> result) throws Throwable {
				// Only a successful result with a non-null payload reaches the adapter. Otherwise
				// the rows keep their spinners.
				if (result.isSuccessful() && result.getResult() != null) {
					adapter.setCmasQueuingDoctors(result.getResult().getQueuingPositions());
				}
			}

			@Override
			public void onError(Throwable t) {
				// On failure only a toast is shown. The positions stay null, so every row keeps
				// its loading spinner.
				CommonUtils.showToastShort(RealTimeRegistrationStep2ChooseDoctorActivity.this, getString(R.string.net_error_hint) + "，获取科室列表失败");
			}

			@Override
			public void onAfter() {

			}
		}, mCmasDoctors);
	}

}
