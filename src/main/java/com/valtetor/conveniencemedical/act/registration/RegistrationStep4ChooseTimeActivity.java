package com.valtetor.conveniencemedical.act.registration;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * The time choice of a booking. This build starts it nowhere; the booking flows close it
 * through ActivityManage.
 */
public class RegistrationStep4ChooseTimeActivity extends BaseActivity {
}
