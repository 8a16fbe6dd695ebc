package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 我的评价：待评价的就诊
 */
public class EvaluationListActivity extends BaseActivity {
}
