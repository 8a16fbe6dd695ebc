/*
 * Shows the final screen of a booking. It reads the chosen card, group, department, date, doctor
 * schedule and time from the extras, then formats the visit date and time slot. A close button
 * finishes a fixed set of earlier guide and registration screens through ActivityManage, then
 * finishes this one. The bookings button opens card management in management mode for a logged-in
 * user. Otherwise it asks whether to log in.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.ActivityManage;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.guide.BodyPartsListActivity;
import com.valtetor.conveniencemedical.act.guide.PersonGuideActivity;
import com.valtetor.conveniencemedical.act.guide.SelfDiagnosisActivity;
import com.valtetor.conveniencemedical.act.guide.SymptomsListActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

/**
 * 预约挂号完成页面
 * 
 * @category 预约挂号完成页面
 */
@AutoInjecter.ContentLayout(R.layout.act_registration_complete)
public class RegistrationCompleteActivity extends BaseActivity {
    private final static String TAG = "ConvenienceMedical.RegistrationCompleteActivity";
    /**
     * 就诊人就诊卡对象
     */
    private CmasMedicalCard cmasMedicalCard;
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
    private CmasAvailableDate fepAvailableDate;
    /**
     * 可预约医生
     */
    private CmasDoctorSchedule fepDoctorSchedule;
    /**
     * 就诊时间
     */
    private String selectTime;

    @AutoInjecter.ViewInject(R.id.txt_date_day)
    private TextView registrationDateDayTextView;

    @AutoInjecter.ViewInject(R.id.txt_time)
    private TextView registrationTimeTextView;
    @AutoInjecter.ViewInject(R.id.ll_commit)
    private View ll_commit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A "NoCard" registration type hides the commit area, so the view-bookings button is not
        // offered.
        String mRegistrationType = getIntent().getStringExtra("RegistrationType");
        if (null != mRegistrationType && mRegistrationType.equals("NoCard")) {
            ll_commit.setVisibility(View.GONE);
        }
        Bundle bundle = getIntent().getExtras();
        // These extras use the same keys the doctor and confirmation screens pass along, so the
        // whole selection arrives here unchanged.
        cmasMedicalCard =(CmasMedicalCard) bundle.get("key_choose_clinic");
        fepRegistrationGroup = (CmasRegistrationGroup) bundle.getSerializable("key_choose_department_group");
        fepRegistrationDepartment = (CmasRegistrationDepartment) bundle.get("key_choose_department");
        fepAvailableDate = (CmasAvailableDate) bundle.get("key_choose_reg_date");
        fepDoctorSchedule = (CmasDoctorSchedule) bundle.get("key_choose_doctor");
        selectTime = bundle.getString("selectTime");

        setPageTitle("预约挂号完成");

        // The back button is hidden, so the close button is the on-screen way out.
        setLeftBtnVisible(View.GONE);
        setRightButton(R.drawable.close, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回到主页
                ActivityManage.getInstance().finishActivity(SelfDiagnosisActivity.class);

                // Each listed screen class is finished, so after this screen closes the user is
                // not returned into the guide or registration steps.
                ActivityManage.getInstance().finishActivity(SymptomsListActivity.class);
                ActivityManage.getInstance().finishActivity(BodyPartsListActivity.class);
                ActivityManage.getInstance().finishActivity(PersonGuideActivity.class);

                ActivityManage.getInstance().finishActivity(RegistrationStep4ChooseTimeActivity.class);
                ActivityManage.getInstance().finishActivity(RegistrationStep3ChooseDoctorActivity.class);
                ActivityManage.getInstance().finishActivity(RealTimeRegistrationStep2ChooseDoctorActivity.class);
                ActivityManage.getInstance().finishActivity(RegistrationStep1ChooseDepartmentActivity.class);

                ActivityManage.getInstance().finishActivity(RegistrationStep0NoteActivity.class);
                finish();
            }
        });

        String dd = fepAvailableDate.getAvailableFullDate();
        // Takes the year from characters 0–3, the month from 5–6 and the day from 8–9, skipping
        // one separator character at index 4 and another at 7. A value shaped YYYY?MM?DD becomes
        // YYYY年MM月DD日 plus the weekday label.
        registrationDateDayTextView.setText(dd.subSequence(0, 4) + "年" + dd.substring(5, 7) + "月" + dd.substring(8, 10) + "日 " + fepAvailableDate.getAvailableDay().label);

        // With no chosen time, both default windows are shown, one for the morning and one for the
        // afternoon.
        if (CommonUtils.isEmpty(selectTime)) {
            registrationTimeTextView.setText("上午：9:00-11:00\n下午：14:00-16:00");
        } else {
            // Lexicographic string comparison against "13" picks the half-day. "10:00" sorts
            // before "13" and is labelled morning, while "14:30" sorts after it and is labelled
            // afternoon.
            if (selectTime.compareTo("13") < 0) {
                registrationTimeTextView.setText("上午：" + selectTime);
            } else {
                registrationTimeTextView.setText("下午：" + selectTime);
            }
        }

    }

    /**
     * 显示我的预约挂号
     * 
     */
    @AutoInjecter.ViewOnClickListener(R.id.btn_commit)
    private void eventShowMyAppointment() {
        boolean isLogined = BusinessUtils.isLogined(this);
        if (isLogined) {
            // 显示我的预约挂号列表页面
            Intent intent = new Intent(this, ClinicCardManageActivity.class);
            // Opens the card manager in booking-management mode and finishes this screen, so going
            // back does not return to the completion page.
            intent.putExtra("key_clinic_manage_use", "Reservation-Management");
            startActivity(intent);
            finish();
        } else {
            // 弹出框：是否登录
            showAlertDialog(0, getResources().getString(R.string.txt_hint), getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    BusinessUtils.showLogin(RegistrationCompleteActivity.this);
                }
            }, getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }, getResources().getString(R.string.hint_unlogin));
        }

    }

    @Override
    public void release() {
        // Adds nothing to the base class cleanup.
        super.release();
    }

}
