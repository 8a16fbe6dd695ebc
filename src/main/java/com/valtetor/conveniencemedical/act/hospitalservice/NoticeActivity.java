/*
 * Shows NoticeFragment as the whole screen content.
 */
package com.valtetor.conveniencemedical.act.hospitalservice;

import android.os.Bundle;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

/**
 * 通知公告
 */
public class NoticeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After a re-creation, the fragment manager restores the fragment itself, so adding it
		// again would show two.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NoticeFragment()).commit();
		}
	}
}
