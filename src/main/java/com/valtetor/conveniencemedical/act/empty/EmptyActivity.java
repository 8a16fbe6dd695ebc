package com.valtetor.conveniencemedical.act.empty;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 暂未开放的功能
 */
public class EmptyActivity extends BaseActivity {
}
