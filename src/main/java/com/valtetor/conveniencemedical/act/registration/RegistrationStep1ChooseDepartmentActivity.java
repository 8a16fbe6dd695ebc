/*
 * Shows hospital departments in two linked lists: picking an entry in the first fills the second
 * with that entry's departments, and picking a department starts the next registration step. On
 * creation it reads the launch extras and then fetches the department list, with the activity
 * itself as the callback. The response fills the first list with regular groups followed by
 * shortcuts and selects the first entry. A department click finds its regular group by group code
 * and, depending on the mode, opens the doctor notice list, opens the date-choice step, or sends a
 * real-time registration query. That query's answer arrives in the mCmaResult callback, which
 * reads the selection fields set by the click and chooses between the confirm, doctor-choice and
 * card-management screens.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.hospitalservice.DoctorNoticeListActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.adapter.RegistrationDepartmentAdapter;
import com.valtetor.conveniencemedical.adapter.RegistrationGroupAdapter;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;

/**
 * The activity is its own callback for the department-list request. Real-time registration queries
 * use the separate mCmaResult callback, so the two responses never share a handler.
 */
@AutoInjecter.ContentLayout(R.layout.act_choose_department)
public class RegistrationStep1ChooseDepartmentActivity  extends BaseActivity implements CmaResult<CmasControlResult<CmasGetRegistrationDepartmentResult>>{



    /**
     * Holds the regular groups and the shortcuts. Its clicks go to onGroupItemClick, and it is
     * hidden in expert-introduction mode when there is only one entry.
     */
    @AutoInjecter.ViewInject(R.id.listview_department_parent)
    private ListView groupListView;




    /**
     * Holds the departments of the selected entry; its clicks go to onDepartmentItemClick.
     */
    @AutoInjecter.ViewInject(R.id.listview_department_child)
    private ListView departmentListView;



    /**
     * Both adapters are created in onCreate before the request is sent, so onResult and the click
     * handlers use them directly.
     */
    private RegistrationGroupAdapter groupAdapter = null;
    private RegistrationDepartmentAdapter departmentAdapter = null;

    /**
     * The entry highlighted in the left list, which may be a shortcut, until a department click
     * replaces it by the regular group matched by group code. The real-time callback forwards it.
     */
    private CmasRegistrationGroup selectFepRegistrationGroup;
    /**
     * Set on every department click, before the group lookup, and read later by mCmaResult when it
     * builds the next screen's extras.
     */
    private CmasRegistrationDepartment selectepRegistrationDepartment;


    /**
     * Null in expert-introduction mode; otherwise it comes from the launch extra or defaults to
     * REGISTRATION_NOTE. It picks the action in eventChooseDepartment and the toast wording in
     * mCmaResult.
     */
    private CmasArticleType mCmasArticleType;
    /**
     * Only compared against "Experts-Introduction"; any other value, including null, means
     * registration mode.
     */
    private String moduleCode;


    /**
     * Holds the last successful department response. eventChooseDepartment searches its regular
     * groups, not its shortcuts, to find a department's group.
     */
    CmasGetRegistrationDepartmentResult mCmasGetRegistrationDepartmentResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("选择科室");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBtnVisible(View.GONE);
        moduleCode = getIntent().getStringExtra("moduleCode");
        if(!"Experts-Introduction".equals(moduleCode)){
            Serializable mCmasArticleTypeObject = getIntent().getSerializableExtra("CmasArticleType");
            if (mCmasArticleTypeObject!=null) {
                mCmasArticleType = (CmasArticleType) mCmasArticleTypeObject;
            }else {
                // A missing extra falls back to the plain registration note, which sends
                // department clicks to the date-choice step.
                mCmasArticleType = CmasArticleType.REGISTRATION_NOTE;
            }
        }
        // Assigning inside the call keeps each field and its list view bound to the same adapter
        // instance.
        groupListView.setAdapter(groupAdapter = new RegistrationGroupAdapter(this));
        departmentListView.setAdapter(departmentAdapter = new RegistrationDepartmentAdapter(this));
        // Sent last, after both adapters exist, because onResult fills them.
        doGetDepartmentList();
    }

    private void switchDepartmentParent(int pos) {
        // Guards getItem against an empty list, for example when the response had neither groups
        // nor shortcuts.
        if (groupAdapter.getCount() == 0) {
            return;
        }
        selectFepRegistrationGroup = groupAdapter.getItem(pos);
        if (selectFepRegistrationGroup != null) {
            if (selectFepRegistrationGroup.getDepartments()!=null) {
                // Arrays.asList gives a fixed-size view of the array; wrapping it in a new
                // ArrayList gives the adapter its own resizable list.
                departmentAdapter.updateListView(new ArrayList<CmasRegistrationDepartment>(Arrays.asList(selectFepRegistrationGroup.getDepartments())));
            }else{
                // An entry without departments empties the department list instead of leaving the
                // previous entry's departments on screen.
                departmentAdapter.clear();
                departmentAdapter.notifyDataSetChanged();
            }
            // A null item leaves the highlight and the department list unchanged, although the
            // selected-entry field has already become null.
            groupAdapter.setSelectedPosition(pos);
        }
    }

    @AutoInjecter.AdapterViewOnItemClickListener(R.id.listview_department_parent)
    public void onGroupItemClick(AdapterView<?> parent, View view,
                                 int position, long id) {
        switchDepartmentParent(position);
    }

    @AutoInjecter.AdapterViewOnItemClickListener(R.id.listview_department_child)
    public void onDepartmentItemClick(AdapterView<?> parent, View view,
                                      int position, long id) {
        // Stored before the null check, so a null item also clears the previous department
        // selection.
        selectepRegistrationDepartment = departmentAdapter.getItem(position);
        if (selectepRegistrationDepartment != null) {
            eventChooseDepartment(selectepRegistrationDepartment);
        }
    }


    private void eventChooseDepartment(CmasRegistrationDepartment fepRegistrationDepartment) {
        CmasRegistrationGroup fepRegistrationGroup = null;
        // A linear search over the regular groups only, where the first match wins. A department
        // with group code G that was reached through a shortcut therefore resolves to the regular
        // group G.
        for (CmasRegistrationGroup cfepRegistrationGroup : mCmasGetRegistrationDepartmentResult.getGroups()) {
            if (fepRegistrationDepartment.getGroupCode().equals(cfepRegistrationGroup.getGroupCode())) {
                fepRegistrationGroup = cfepRegistrationGroup;
                break;
            }
        }
        // If no regular group has that code, the click does nothing: no screen opens and the
        // selected entry stays as it was.
        if (fepRegistrationGroup != null) {
            selectFepRegistrationGroup = fepRegistrationGroup;
            // Expert-introduction mode is checked first because mCmasArticleType is null there and
            // would match none of the branches below.
            if("Experts-Introduction".equals(moduleCode)){
                Intent intent = new Intent(this, DoctorNoticeListActivity.class);
                intent.putExtra("departmentCode", fepRegistrationDepartment.getDepartmentCode());
                startActivity(intent);
            }else if (mCmasArticleType==CmasArticleType.REGISTRATION_NOTE) {

                // For the plain registration note, the date-choice step gets the group and the
                // department under the same bundle keys that mCmaResult uses.
                Intent intent = new Intent(this, RegistrationStep2ChooseDateActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("key_choose_department_group", fepRegistrationGroup);
                extras.putSerializable("key_choose_department", fepRegistrationDepartment);
                intent.putExtras(extras);
                startActivity(intent);
            }else if (mCmasArticleType==CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                // The three real-time modes differ only in the registration types they send, and
                // all their answers arrive in mCmaResult. Any other article type makes the click
                // have no effect.
                realTimeRegistration(fepRegistrationDepartment, fepRegistrationGroup);
            }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                realTimePTRegistration(fepRegistrationDepartment, fepRegistrationGroup);

            }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                realTimeZJRegistration(fepRegistrationDepartment, fepRegistrationGroup);
            }

        }
    }

    private void realTimeRegistration(CmasRegistrationDepartment fepRegistrationDepartment,
                                      CmasRegistrationGroup fepRegistrationGroup) {
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        // Passes ALL as the single registration type, together with the clicked department's code.
        mCmaRegistrationService.getRealTimeRegistration(mCmaResult, fepRegistrationDepartment.getDepartmentCode(),
                CmasRegistrationType.ALL);
    }

    private void realTimePTRegistration(CmasRegistrationDepartment fepRegistrationDepartment,
                                        CmasRegistrationGroup fepRegistrationGroup) {
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        mCmaRegistrationService.getRealTimeRegistration(mCmaResult, fepRegistrationDepartment.getDepartmentCode(),
                CmasRegistrationType.GENERAL_OUTPATIENT);
    }

    private void realTimeZJRegistration(CmasRegistrationDepartment fepRegistrationDepartment,
                                        CmasRegistrationGroup fepRegistrationGroup) {
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);

        // Expert mode sends two types in one request: expert outpatient and expert department.
        mCmaRegistrationService.getRealTimeRegistration(mCmaResult, fepRegistrationDepartment.getDepartmentCode(),
                CmasRegistrationType.EXPERT_OUTPATIENT, CmasRegistrationType.EXPERT_DEPARTMENT);
    }

    private void doGetDepartmentList() {
        // Any mode other than the plain registration note asks for the real-time department list
        boolean isNotGeneralNote = true;
        // In expert-introduction mode the type is null, so the flag stays true; only
        // REGISTRATION_NOTE turns it off.
        if (mCmasArticleType==CmasArticleType.REGISTRATION_NOTE) {
            isNotGeneralNote=false;
        }
        CmaRegistrationService mCmaRegistrationService = CmaServiceHandler.serviceOf(CmaRegistrationService.class);
        // The activity is the callback, so the onBefore, onResult, onError and onAfter methods
        // below handle this response.
        mCmaRegistrationService.getRegistrationDepartment(this,isNotGeneralNote);
    }

    @Override
    public boolean onBefore() {
        // The progress dialog opened here is closed in onAfter.
        showProgressDialog("获取科室列表...", false);
        return true;
    }

    @Override
    public void onResult(CmasControlResult<CmasGetRegistrationDepartmentResult> result) throws Throwable {
        // A null result is treated like a network failure and shows the same message as onError.
        if (result == null) {
            CommonUtils.showToastShort(this, getString(R.string.net_error_hint) + "，获取科室列表失败");
            return;
        }

        // A successful response with a null payload changes nothing, and both lists keep their
        // current content.
        if (result.isSuccessful()) {
            if (result.getResult() != null) {
                mCmasGetRegistrationDepartmentResult = result.getResult();


                List<CmasRegistrationGroup> list = new ArrayList<>();
                // Regular groups come first and non-empty shortcuts are appended after them. With
                // groups A and B and shortcut S, the list is A, B, S and index 0 is A.
                list.addAll(Arrays.asList(result.getResult().getGroups()));

                List<CmasRegistrationGroup> shortcuts = Arrays.asList(result.getResult().getShortcuts());
                if (shortcuts.size() > 0) {
                    list.addAll(shortcuts);
                }
                groupAdapter.updateListView(list);
                // With a single entry in expert-introduction mode, the entry list is hidden and
                // only that entry's departments stay visible.
                if ("Experts-Introduction".equals(moduleCode) && groupAdapter.getCount() == 1) {
                    groupListView.setVisibility(View.GONE);
                }
                // Selects the first entry automatically, so the department list fills without a
                // click.
                switchDepartmentParent(0);
            }
        } else {

            // Unsuccessful responses are shown through the shared business error helper instead of
            // a fixed toast.
            BusinessUtils.ShowErrorMsg(this, result);

        }
    }

    @Override
    public void onError(Throwable t) {
        // Shows the same message as the null-result case in onResult.
        String msg = getString(R.string.net_error_hint) + "，获取科室列表失败";
        CommonUtils.showToastShort(this, msg);
    }

    @Override
    public void onAfter() {
        // Closes the dialog opened in onBefore.
        dismisProgressDialog();
    }

    /**
     * One callback serves all three real-time queries. It reads the selectFepRegistrationGroup and
     * selectepRegistrationDepartment fields set by the last department click.
     */
    CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> mCmaResult = new CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>>() {

        @Override
        public boolean onBefore() {
            showProgressDialog("获取挂号信息.....", false);
            return true;
        }

        @Override
        public void onResult(CmasControlResult<CmasGetRealTimeRegistrationResult> result)
                throws Throwable {
            // A nonzero error code only shows the server message and processing continues. An
            // unsuccessful result then also gets the mode-specific toast at the end, so two toasts
            // can appear.
            if (result.getErrorCode()!=0) {
                CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, result.getErrorMessage());
            }
            // The refusal toasts below depend on the article type. This callback is only started
            // from the three real-time modes, so one branch always matches.
            CmasGetRealTimeRegistrationResult mCmasCheckRealTimeRegistrationResult= result.getResult();
            if (result.isSuccessful()&&mCmasCheckRealTimeRegistrationResult!=null) {
                // A null date for today stops here after the refusal toast, and no screen opens.
                if (mCmasCheckRealTimeRegistrationResult.getTodayAvailableDate()==null) {
                    if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持实时挂号");
                    }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂普通号");
                    }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂专家号");
                    }
                    return;
                }
                // At least one doctor schedule is required. After that, the counts of schedules
                // and medical cards decide which screen opens.
                if (mCmasCheckRealTimeRegistrationResult.getDoctorSchedules()!=null&&mCmasCheckRealTimeRegistrationResult.getDoctorSchedules().length>0) {
                    if (mCmasCheckRealTimeRegistrationResult.getMedicalCards() != null&&mCmasCheckRealTimeRegistrationResult.getMedicalCards().length>0) {
                        // Worked cases: 1 schedule and 1 card open confirmation directly; 3
                        // schedules with any number of cards open doctor choice; 1 schedule and 2
                        // cards open card management. Schedules are checked before cards, so 2
                        // schedules and 2 cards go to doctor choice.
                        if (mCmasCheckRealTimeRegistrationResult.getDoctorSchedules().length==1
                                && mCmasCheckRealTimeRegistrationResult.getMedicalCards().length==1) {

                            // The single card and the single schedule are passed by index 0,
                            // together with today's date and the entries recorded by the last
                            // department click.
                            Intent intent = new Intent(RegistrationStep1ChooseDepartmentActivity.this, RegistrationConfirmActivity.class);
                            intent.putExtra("TODAYCONFIRM", true);
                            Bundle extras = new Bundle();
                            extras.putSerializable("key_choose_clinic", mCmasCheckRealTimeRegistrationResult.getMedicalCards()[0]);
                            extras.putSerializable("key_choose_department_group", selectFepRegistrationGroup);
                            extras.putSerializable("key_choose_department", selectepRegistrationDepartment);
                            extras.putSerializable("key_choose_reg_date", mCmasCheckRealTimeRegistrationResult.getTodayAvailableDate());
                            extras.putSerializable("key_choose_doctor", mCmasCheckRealTimeRegistrationResult.getDoctorSchedules()[0]);

                            intent.putExtras(extras);
                            startActivity(intent);
                        }else if (mCmasCheckRealTimeRegistrationResult.getDoctorSchedules().length>1) {
                            // The whole real-time result and the article type are passed on, and
                            // no doctor or card is picked here.
                            Intent intent = new Intent(RegistrationStep1ChooseDepartmentActivity.this, RealTimeRegistrationStep2ChooseDoctorActivity.class);
                            intent.putExtra("CmasGetRealTimeRegistrationResult", mCmasCheckRealTimeRegistrationResult);
                            intent.putExtra("CmasArticleType", mCmasArticleType);
                            Bundle extras = new Bundle();
                            extras.putSerializable("key_choose_department_group", selectFepRegistrationGroup);
                            extras.putSerializable("key_choose_department", selectepRegistrationDepartment);
                            extras.putSerializable("key_choose_reg_date", mCmasCheckRealTimeRegistrationResult.getTodayAvailableDate());
                            intent.putExtras(extras);
                            intent.putExtra("TODAYCONFIRM", true);
                            startActivity(intent);

                        }else if (mCmasCheckRealTimeRegistrationResult.getMedicalCards().length>1) {
                            // Reached only with exactly one schedule, so index 0 is that schedule.
                            // The full card array is passed under CardList.
                            Intent intent = new Intent(RegistrationStep1ChooseDepartmentActivity.this, ClinicCardManageActivity.class);
                            intent.putExtra("CardList", mCmasCheckRealTimeRegistrationResult.getMedicalCards());
                            Bundle extras = new Bundle();
                            intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                            extras.putSerializable("key_choose_department_group", selectFepRegistrationGroup);
                            extras.putSerializable("key_choose_department", selectepRegistrationDepartment);
                            extras.putSerializable("key_choose_reg_date", mCmasCheckRealTimeRegistrationResult.getTodayAvailableDate());
                            extras.putSerializable("key_choose_doctor", mCmasCheckRealTimeRegistrationResult.getDoctorSchedules()[0]);
                            intent.putExtras(extras);
                            intent.putExtra("NoCrad", false);
                            intent.putExtra("NoCradNonet", true);
                            intent.putExtra("TODAYCONFIRM", true);
                            startActivity(intent);

                        }
                    }else{
                        // With no cards at all, this opens the same card-management screen with
                        // the same extras as above, but without a CardList extra. Schedules are
                        // known to be non-empty here, so index 0 exists.
                        Intent intent = new Intent(RegistrationStep1ChooseDepartmentActivity.this, ClinicCardManageActivity.class);
                        Bundle extras = new Bundle();
                        intent.putExtra("key_clinic_manage_use", "Reservation-Registration");
                        extras.putSerializable("key_choose_department_group", selectFepRegistrationGroup);
                        extras.putSerializable("key_choose_department", selectepRegistrationDepartment);
                        extras.putSerializable("key_choose_reg_date", mCmasCheckRealTimeRegistrationResult.getTodayAvailableDate());
                        extras.putSerializable("key_choose_doctor", mCmasCheckRealTimeRegistrationResult.getDoctorSchedules()[0]);

                        intent.putExtras(extras);
                        intent.putExtra("NoCrad", false);
                        intent.putExtra("NoCradNonet", true);
                        intent.putExtra("TODAYCONFIRM", true);
                        startActivity(intent);
                    }
                }else {
                    // With no schedules, this shows the same refusal toast as a missing date for
                    // today.
                    if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持实时挂号");
                    }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂普通号");
                    }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                        CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂专家号");
                    }
                    return;
                }

            }else{
                // An unsuccessful result or a null payload ends with the same mode-specific
                // refusal.
                if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_REAL_TIME) {
                    CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持实时挂号");
                }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME) {
                    CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂普通号");
                }else if (mCmasArticleType == CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME) {
                    CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, "此科室不支持挂专家号");
                }
            }
        }

        @Override
        public void onError(Throwable t) {
            // Differs from the department-list error only in naming doctor information in the
            // message.
            String msg = getString(R.string.net_error_hint) + "，获取医生信息失败";
            CommonUtils.showToastShort(RegistrationStep1ChooseDepartmentActivity.this, msg);
        }

        @Override
        public void onAfter() {
            // Closes the dialog opened by this callback's own onBefore.
            dismisProgressDialog();
        }
    };
}
