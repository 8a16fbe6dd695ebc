package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 找回密码
 */
public class FindPassMainActivity extends BaseActivity {
}
