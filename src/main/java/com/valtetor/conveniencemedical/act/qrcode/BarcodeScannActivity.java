package com.valtetor.conveniencemedical.act.qrcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 扫码查询. Stand-in for the camera scanner, a device that is not rebuilt here: the screen takes
 * the barcode typed in and returns it as the scan's result ("result" extra).
 */
@AutoInjecter.ContentLayout(R.layout.act_barcode)
public class BarcodeScannActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.edit_barcode)
	private EditText editBarcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("扫码查询");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_ok)
	private void eventScanned() {
		String barcode = editBarcode.getText().toString().trim();
		if (CommonUtils.isEmpty(barcode)) {
			CommonUtils.showToastShort(this, "请输入条形码");
			return;
		}
		setResult(RESULT_OK, new Intent().putExtra("result", barcode));
		finish();
	}
}
