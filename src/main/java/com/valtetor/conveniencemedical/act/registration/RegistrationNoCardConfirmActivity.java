/*
 * Confirms an appointment booking made without a clinic card. The group, department, date and
 * doctor schedule picked on earlier screens are read from the launching intent and shown as
 * read-only text, while the name, mobile number and ID card number are entered here. On commit the
 * three inputs are checked in order and a lock-registration request is built from them plus the
 * four picked objects, with this activity as the callback. The callback shows a progress dialog
 * around the call, and on success it opens the completion screen with the same four objects and
 * closes the earlier booking screens.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter.ContentLayout;
import mobi.zendetro.cma.util.AutoInjecter.ViewInject;
import mobi.zendetro.cma.util.AutoInjecter.ViewOnClickListener;
import mobi.zendetro.cma.util.StringUtils;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * The annotations name the layout and the view id for each field below; none of these fields is
 * assigned with findViewById in this class, yet init() uses them directly.
 */
@ContentLayout(R.layout.activity_registration_no_card_confirm)
public class RegistrationNoCardConfirmActivity extends BaseActivity implements
		CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> {
	private static final String TAG = "ConvenienceMedical.RegistrationConfirmActivity";
	/**
	 * 提交消息请求号
	 */
	public static final int HANDLER_MSG_ID_COMMIT = 1001;

	@ViewInject(R.id.btn_commit)
	private Button btn_commit;
    @ViewInject(R.id.edit_self_name)
    private EditText editSelfName;
    @ViewInject(R.id.edit_id_card)
    private TextView editIdCard;
    @ViewInject(R.id.txt_clinic_card)
    private TextView txt_clinic_card;
    @ViewInject(R.id.zjhLayout)
    private View zjhLayout;
    @ViewInject(R.id.edit_photo)
    private EditText editPhoto;

    @ViewInject(R.id.txt_department)
    private TextView txt_department;
    @ViewInject(R.id.txt_see_doctor_place)
    private TextView txt_see_doctor_place;
    @ViewInject(R.id.txt_see_doctor_date)
    private TextView txt_see_doctor_date;
    @ViewInject(R.id.txt_see_doctor_time)
    private TextView txt_see_doctor_time;
    @ViewInject(R.id.txt_doctor_name)
    private TextView txt_doctor_name;
    @ViewInject(R.id.txt_doctor_title)
    private TextView txt_doctor_title;
    @ViewInject(R.id.txt_doctor_special)
    private TextView txt_doctor_special;
    @ViewInject(R.id.txt_gh_type)
    private TextView txtGhType;

    /**
     * These four fields are set once in init() from the extras. doCommit() reads from all of them
     * without null checks, and onResult passes them on unchanged to the completion screen.
     */
    private CmasRegistrationGroup fepRegistrationGroup; // 科室大类
	private CmasRegistrationDepartment fepRegistrationDepartment; // 科室
	private CmasAvailableDate fepAvailableDate;
	private CmasDoctorSchedule fepDoctorSchedule; // 医生

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any throw from init() or requestFocus is only logged, so the screen still opens, perhaps
		// with labels left at their layout defaults.
		try {
			init();
            editSelfName.requestFocus();
		} catch (Throwable tr) {
			Log.e(TAG + "onCreate", "Create activity exception,", tr);
		}
	}

    private void init()
    {
		// The extras keys must match those written by the screen that starts this one; onResult
		// writes the same four keys back for the completion screen.
		Bundle bundle = getIntent().getExtras();
		// The group is read with getSerializable and the others with get. A value of the wrong
		// type throws ClassCastException here, which onCreate catches and logs.
		fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
		fepRegistrationDepartment=(CmasRegistrationDepartment)bundle.get("key_choose_department");
		fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
		fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");

        setPageTitle("挂号信息确认");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);

        try {

			// Each label is set only when both the object and its value are non-null, so a missing
			// value leaves the layout's own text.
			if(fepRegistrationDepartment != null)
			{
				if (fepRegistrationDepartment.getDepartmentName() != null)
					txt_department.setText(fepRegistrationDepartment.getDepartmentName());
				if (fepRegistrationDepartment.getDepartmentPosition() != null)
					txt_see_doctor_place.setText(fepRegistrationDepartment.getDepartmentPosition());
			}

			if(fepDoctorSchedule != null)
			{
				if (fepDoctorSchedule.getDoctorName() != null)
					txt_doctor_name.setText(fepDoctorSchedule.getDoctorName());
				if (fepDoctorSchedule.getDoctorTitleName() != null)
					txt_doctor_title.setText(fepDoctorSchedule.getDoctorTitleName());
				if (fepDoctorSchedule.getDoctorSpecialty() != null)
					txt_doctor_special.setText(fepDoctorSchedule.getDoctorSpecialty());
			}
			if(fepAvailableDate != null)
			{
				if (fepAvailableDate.getAvailableFullDate() != null)
					txt_see_doctor_date.setText(fepAvailableDate.getAvailableFullDate());
				// The label text comes from the enum constant's label field.
				if (fepAvailableDate.getRegistrationType() != null)
				{
					// 挂号类型，可空（专家门诊、普通门诊）
					txtGhType.setText(fepAvailableDate.getRegistrationType().label);

					// Only EXPERT_OUTPATIENT shows zjhLayout. ALL and GENERAL_OUTPATIENT hide it,
					// and any other constant leaves the layout's default visibility.
					switch (fepAvailableDate.getRegistrationType())
					{
						case ALL:
							zjhLayout.setVisibility(View.GONE);
							break;
						case EXPERT_OUTPATIENT: // 专家门诊
							zjhLayout.setVisibility(View.VISIBLE);
							break;
						case GENERAL_OUTPATIENT: // 普通门诊
							zjhLayout.setVisibility(View.GONE);
							break;
						default:
							break;
					}
				}
			}
            // The visit time is fixed text; it does not come from the picked date or schedule.
            txt_see_doctor_time.setText("9:30 或者 14:30");
            btn_commit.setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
            CommonUtils.showToastShort(this, "信息有误，不能提交预约");
            btn_commit.setEnabled(false);
		}
    }

	@ViewOnClickListener(R.id.btn_commit)
	private void eventCommit() {
		doCommit();
	}

	/**
	 * Checks stop at the first failure with a toast: empty name, non-Chinese name, empty mobile,
	 * bad mobile, empty ID card, bad ID card. For example, an empty name shows "请输入患者姓名" and
	 * returns before the mobile is read.
	 */
	private void doCommit() {
		// 验证表单输入
        String name = editSelfName.getText().toString();
        if (StringUtils.isEmpty(name))
        {
            CommonUtils.showToastShort(this, "请输入患者姓名");
			return;
		}
		
		if (!CommonUtils.isChineseByREG(name)){
            CommonUtils.showToastShort(this, "姓名格式不正确");
			return;
		}

		// 验证电话
        String strPhoto = editPhoto.getText().toString();
        if (StringUtils.isEmpty(strPhoto)){
            CommonUtils.showToastShort(this, "请输入手机号");
			return;
		}
		
		if (!CommonUtils.isMobileNO(strPhoto)){
            CommonUtils.showToastShort(this, "手机号格式不正确");
			return;
		}

		// 验证身份证号
        String strIDCard = editIdCard.getText().toString();
        if (StringUtils.isEmpty(strIDCard)){
            CommonUtils.showToastShort(this, "请输入身份证号");
			return;
		}
        if (!CommonUtils.isValidIdCardNo(strIDCard)){
            CommonUtils.showToastShort(this, "身份证格式不正确");
            return;
        }
		// 组合请求
		CmasLockRegistrationParams params = new CmasLockRegistrationParams();
		params.setPatientName(name);
		params.setIdCardNo(strIDCard);
		params.setMobile(strPhoto);
		params.setAvailableFullDate(fepAvailableDate.getAvailableFullDate());

		params.setGroupCode(fepRegistrationGroup.getGroupCode());
		params.setGroupName(fepRegistrationGroup.getGroupName());

		params.setDepartmentCode(fepRegistrationDepartment.getDepartmentCode());
		params.setDepartmentName(fepRegistrationDepartment.getDepartmentName());
		params.setDepartmentPosition(fepRegistrationDepartment.getDepartmentPosition());

		params.setDoctorCode(fepDoctorSchedule.getDoctorCode());
		params.setDoctorName(fepDoctorSchedule.getDoctorName());
		params.setDoctorTitleName(fepDoctorSchedule.getDoctorTitleName());

		params.setDoctorTitleCode(fepDoctorSchedule.getDoctorTitleCode());
		params.setDoctorSpecialty(fepDoctorSchedule.getDoctorSpecialty());

		params.setRegistrationType(fepAvailableDate.getRegistrationType());
		params.setClinicPeriod(fepAvailableDate.getClinicPeriod());

		// The schedule item code goes as its own argument, apart from params. Passing this makes
		// onBefore, onResult, onError and onAfter below the request's callbacks.
		CmaRegistrationService registrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
		// 访问
		registrationService.lockRegistration(this, fepDoctorSchedule.getScheduleItemCode(), params);
	}

	@Override
	public boolean onBefore() {
		// Opens the dialog that onAfter dismisses.
		showProgressDialog("正在提交挂号申请...", false);
		return true;
	}

	@Override
	public void onResult(CmasControlResult<CmasRegisterRegistrationResult> result) throws Throwable {
        // A null result is reported like a network failure, and the screen stays open for another
        // try.
        if( result == null) {
            CommonUtils.showToastShort(this, getResources().getString(R.string.net_error_hint) + "，预约挂号申请失败");
        }
		else if (result.isSuccessful()) {
            CommonUtils.showToastShort(this, "预约挂号申请成功");
			Intent intent = new Intent(this, RegistrationCompleteActivity.class);
			// Called before the bundle is attached. A subclass that overrides it changes only this
			// mark, and the four objects are still added.
			markCompleteIntent(intent);
			Bundle b = new Bundle();
			b.putSerializable("key_choose_department_group", fepRegistrationGroup);
			b.putSerializable("key_choose_department", fepRegistrationDepartment);
			b.putSerializable("key_choose_reg_date", fepAvailableDate);
			b.putSerializable("key_choose_doctor", fepDoctorSchedule);
			intent.putExtras(b);
			startActivity(intent);
			// 关闭挂号前相关界面
			ActivityManage.getInstance().finishActivity(
                    ClinicCardManageActivity.class,
					RegistrationStep4ChooseTimeActivity.class,
					RegistrationStep3ChooseDoctorActivity.class,
					RegistrationStep2ChooseDateActivity.class,
					RegistrationStep1ChooseDepartmentActivity.class,
					RegistrationStep0NoteActivity.class);
			finish();
		} else {
			// Other failures are shown by BusinessUtils; the commit button stays enabled for a
			// retry.
			BusinessUtils.ShowErrorMsg(this, result);
		}
	}

	/**
	 * Marks the done page of a booking without a card, which then offers no way to the card's
	 * reservations.
	 */
	protected void markCompleteIntent(Intent intent) {
		intent.putExtra("RegistrationType", "NoCard");
	}

	@Override
	public void onError(Throwable t) {
		// A failed call only logs and shows a toast. Nothing is reset, so the user can edit the
		// inputs and commit again.
		Log.e(TAG + "checkTel", t.getMessage(), t);
		String strError= this.getString(R.string.net_error_hint) + "，提交挂号申请失败";
        CommonUtils.showToastShort(this, strError);
	}

	@Override
	public void onAfter() {
		dismisProgressDialog();
	}
}
