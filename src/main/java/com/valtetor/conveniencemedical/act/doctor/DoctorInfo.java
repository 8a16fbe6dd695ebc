package com.valtetor.conveniencemedical.act.doctor;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 医生详情
 */
public class DoctorInfo extends BaseActivity {
}
