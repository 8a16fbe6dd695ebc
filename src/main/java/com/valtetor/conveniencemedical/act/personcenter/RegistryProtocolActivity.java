package com.valtetor.conveniencemedical.act.personcenter;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 使用协议
 */
public class RegistryProtocolActivity extends BaseActivity {
}
