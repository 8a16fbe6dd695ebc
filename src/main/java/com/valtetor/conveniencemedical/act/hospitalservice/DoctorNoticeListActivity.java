package com.valtetor.conveniencemedical.act.hospitalservice;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 科室医生列表
 */
public class DoctorNoticeListActivity extends BaseActivity {
}
