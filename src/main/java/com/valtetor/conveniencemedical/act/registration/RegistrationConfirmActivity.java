package com.valtetor.conveniencemedical.act.registration;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 挂号信息确认（使用诊疗卡）
 */
public class RegistrationConfirmActivity extends BaseActivity {
}
