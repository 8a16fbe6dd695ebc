package com.valtetor.conveniencemedical.act.setting;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 用户反馈
 */
public class FeedbackActivity extends BaseActivity {
}
