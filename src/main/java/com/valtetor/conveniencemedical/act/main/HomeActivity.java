/*
 * Hosts the four main tabs and a side menu in one screen, and reports how many of a scanned
 * barcode's reports are still unprinted. onCreate adds the menu fragment and wires the tab bar so
 * that a checked button calls setTabHomeFragment, which builds each tab fragment on first use and
 * afterwards only hides and shows the existing ones. The tabs array and currentTab are shared
 * state: currentTab must already hold the new index before the radio button is checked, because
 * checking it calls back into setTabHomeFragment. onActivityResult takes the scanned barcode and
 * queries its report status.
 */
package com.valtetor.conveniencemedical.act.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeFragment;
import com.valtetor.conveniencemedical.act.personcenter.PersonCenterFragment;
import com.valtetor.conveniencemedical.act.tab.HomeFragment;
import com.valtetor.conveniencemedical.act.tab.HospitalServiceFragment;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaReportService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 首页：四个标签页（首页、医院服务、通知公告、个人中心）和侧边菜单；扫码查询的结果也回到这里。
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Radio button ids in tab order; a button's position here is the tab index used by tabs,
	 * newTab and setTabHomeFragment.
	 */
	private static final int[] TAB_IDS = { R.id.tab_home, R.id.tab_service, R.id.tab_notice, R.id.tab_person };

	/**
	 * One fragment per tab, null until the tab is first shown; a tab's fragment is then kept and
	 * reused.
	 */
	private final Fragment[] tabs = new Fragment[TAB_IDS.length];

	/**
	 * -1 means no tab has been shown yet, so the first switch has nothing to hide.
	 */
	private int currentTab = -1;

	private View menuFrame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The tabs draw their own title bars, so the screen takes its layout without the shared one.
		setContentView(getLayoutInflater().inflate(R.layout.activity_home, null));
		menuFrame = findViewById(R.id.menu_frame);
		// The side menu fragment goes into menu_frame once, and toggle only changes that frame's
		// visibility.
		getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, new LeftMenuFragment()).commit();
		RadioGroup tabBar = (RadioGroup) findViewById(R.id.tab_bar);
		tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Maps the checked button id back to its index; an id not found in TAB_IDS changes
				// nothing.
				for (int i = 0; i < TAB_IDS.length; i++) {
					if (TAB_IDS[i] == checkedId) {
						setTabHomeFragment(i);
					}
				}
			}
		});
		// Shows the home tab at start; its setChecked call re-enters through the listener and
		// returns early, because currentTab is already 0.
		setTabHomeFragment(0);
	}

	/**
	 * Shows or hides the side menu.
	 */
	public void toggle() {
		menuFrame.setVisibility(menuFrame.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	/**
	 * Shows the tab of this index: 0 home, 1 hospital service, 2 announcements, 3 person center.
	 */
	public void setTabHomeFragment(int index) {
		// Stops the re-entry from setChecked below and repeated taps on the shown tab from
		// committing empty transactions.
		if (index == currentTab) {
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (currentTab >= 0) {
			transaction.hide(tabs[currentTab]);
		}
		// First visit adds a new fragment to tab_content; later visits only show the hidden one,
		// so a tab keeps its view state between switches.
		if (tabs[index] == null) {
			tabs[index] = newTab(index);
			transaction.add(R.id.tab_content, tabs[index]);
		} else {
			transaction.show(tabs[index]);
		}
		transaction.commit();
		// Set before setChecked: that call fires the listener with the same index, and the check
		// at the top then ends it.
		currentTab = index;
		((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
	}

	/**
	 * Receives the barcode scanned from the side menu or the home grid, and shows how many of
	 * its reports wait to be printed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 with RESULT_OK is handled; a cancelled scan or any other request
		// does nothing.
		if (requestCode != 0 || resultCode != RESULT_OK) {
			return;
		}
		// The barcode comes from the "result" extra, and the dialog reports the not-printed count
		// from the reply.
		CmaServiceHandler.serviceOf(CmaReportService.class).getReportsStatus(
				new ProgressResult<CmasControlResult<CmagGetReportStatusResult>>(this, "查询报告...", "查询报告失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmagGetReportStatusResult> result) {
						showAlertDialog(0, getString(R.string.txt_hint), "确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}, null, null, "您有" + result.getResult().getNotPrintedCount() + "份报告尚未打印");
					}
				}, data.getStringExtra("result"));
	}

	/**
	 * Index 3, and any index above 2, gives the person center.
	 */
	private static Fragment newTab(int index) {
		switch (index) {
		case 0:
			return new HomeFragment();
		case 1:
			return new HospitalServiceFragment();
		case 2:
			return new NoticeFragment();
		default:
			return new PersonCenterFragment();
		}
	}
}
