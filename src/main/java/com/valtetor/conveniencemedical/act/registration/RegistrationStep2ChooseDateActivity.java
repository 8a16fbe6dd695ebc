package com.valtetor.conveniencemedical.act.registration;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 预约挂号-选择日期
 */
public class RegistrationStep2ChooseDateActivity extends BaseActivity {
}
