package com.valtetor.conveniencemedical.act.hospitalservice;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 文章详情
 */
public class NoticexiangxiActivity extends BaseActivity {
}
