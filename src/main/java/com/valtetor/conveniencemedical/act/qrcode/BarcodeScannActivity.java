package com.valtetor.conveniencemedical.act.qrcode;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 扫码查询
 */
public class BarcodeScannActivity extends BaseActivity {
}
