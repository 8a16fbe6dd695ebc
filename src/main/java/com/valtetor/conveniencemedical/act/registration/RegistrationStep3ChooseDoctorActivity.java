package com.valtetor.conveniencemedical.act.registration;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 预约挂号-选择医生
 */
public class RegistrationStep3ChooseDoctorActivity extends BaseActivity {
}
