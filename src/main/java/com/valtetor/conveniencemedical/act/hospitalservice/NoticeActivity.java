package com.valtetor.conveniencemedical.act.hospitalservice;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 通知公告
 */
public class NoticeActivity extends BaseActivity {
}
