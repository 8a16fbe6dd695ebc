package com.valtetor.conveniencemedical.act.main;

import android.os.Bundle;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * 首页
 */
@AutoInjecter.ContentLayout(R.layout.activity_home)
public class HomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle(getString(R.string.app_name));
	}

	public void toggle() {
	}

	public void setTabHomeFragment(int index) {
	}
}
