package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 诊疗卡管理
 */
public class ClinicCardManageActivity extends BaseActivity {
}
