/*
 * Shows the login state in the person-center tab and opens the account screens. refresh reads the
 * login flag and the stored user name, then sets the state text and which of the login and logout
 * buttons is visible. It runs when the activity is created and again whenever the
 * "broadcast_login_success" local broadcast arrives, so a login finished on another screen updates
 * this tab. Logout tells the server, then clears the local login in onAfter and refreshes. Every
 * item except About goes through openWithLogin.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.BaseFragment;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 个人中心：登录状态，登录、退出，以及我的诊疗卡、我的预约、我的评价、修改密码、关于我们。
 */
@AutoInjecter.ContentLayout(R.layout.person_center)
public class PersonCenterFragment extends BaseFragment {

	@AutoInjecter.ViewInject(R.id.txt_login_state)
	private TextView txtLoginState;
	@AutoInjecter.ViewInject(R.id.btn_login)
	private View btnLogin;
	@AutoInjecter.ViewInject(R.id.btn_logout)
	private View btnLogout;

	/**
	 * Receives the local login broadcast; it only refreshes the tab.
	 */
	private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refresh();
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setPageTitle("个人中心");
		// The tab is a top-level page, so its left title button is hidden.
		setLeftBtnVisible(View.GONE);
		// Registered before the first refresh, so the login broadcast reaches this tab.
		registerLocalReceiver(loginReceiver, "broadcast_login_success");
		refresh();
	}

	private void refresh() {
		boolean logined = BusinessUtils.isLogined(getActivity());
		// The name comes from SharePreferenceUtil, not from the server.
		txtLoginState.setText(logined ? "已登录：" + new SharePreferenceUtil(getActivity()).getUserName() : "未登录");
		// Login and logout are never visible together; visibility follows the same flag.
		btnLogin.setVisibility(logined ? View.GONE : View.VISIBLE);
		btnLogout.setVisibility(logined ? View.VISIBLE : View.GONE);
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_login)
	private void onLoginClicked() {
		BusinessUtils.showLogin(getActivity());
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_logout)
	private void onLogoutClicked() {
		CmaServiceHandler.serviceOf(CmaAuthenService.class).logout(
				new ProgressResult<CmasControlResult<?>>((BaseActivity) getActivity(), "正在退出...", "已在本机退出登录") {
					@Override
					protected void onSuccess(CmasControlResult<?> result) {
						CommonUtils.showToastShort(activity, "已退出登录");
					}

					// The login is forgotten here even when the server could not be told.
					@Override
					public void onAfter() {
						// Base cleanup first, then the local login is cleared, and refresh shows
						// the logged-out buttons.
						super.onAfter();
						BusinessUtils.logout(activity);
						refresh();
					}
				});
	}

	@AutoInjecter.ViewOnClickListener(R.id.item_my_cards)
	private void onMyCardsClicked() {
		// Both card entries open the same screen; only the mode extra differs.
		openWithLogin(new Intent(getActivity(), ClinicCardManageActivity.class).putExtra("key_clinic_manage_use", "Card-Management"));
	}

	@AutoInjecter.ViewOnClickListener(R.id.item_my_reservations)
	private void onMyReservationsClicked() {
		openWithLogin(new Intent(getActivity(), ClinicCardManageActivity.class).putExtra("key_clinic_manage_use", "Reservation-Management"));
	}

	@AutoInjecter.ViewOnClickListener(R.id.item_my_ratings)
	private void onMyRatingsClicked() {
		openWithLogin(new Intent(getActivity(), EvaluationListActivity.class));
	}

	@AutoInjecter.ViewOnClickListener(R.id.item_change_pass)
	private void onChangePassClicked() {
		openWithLogin(new Intent(getActivity(), ChangePassActivity.class));
	}

	@AutoInjecter.ViewOnClickListener(R.id.item_about)
	private void onAboutClicked() {
		// About opens directly without openWithLogin.
		startActivity(new Intent(getActivity(), AboutUsActivity.class));
	}
}
