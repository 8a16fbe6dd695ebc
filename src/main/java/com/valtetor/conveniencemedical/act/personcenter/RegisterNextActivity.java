package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 注册账户-设置密码
 */
public class RegisterNextActivity extends BaseActivity {
}
