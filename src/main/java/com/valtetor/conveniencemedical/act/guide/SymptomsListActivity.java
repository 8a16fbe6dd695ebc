package com.valtetor.conveniencemedical.act.guide;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * The symptom list of self-diagnosis. This build starts it nowhere; the booking flows close it
 * through ActivityManage.
 */
public class SymptomsListActivity extends BaseActivity {
}
