package com.valtetor.conveniencemedical.act.guide;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * Self-diagnosis. This build starts it nowhere; the booking flows close it
 * through ActivityManage.
 */
public class SelfDiagnosisActivity extends BaseActivity {
}
