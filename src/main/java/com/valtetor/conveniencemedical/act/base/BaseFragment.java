package com.valtetor.conveniencemedical.act.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Base of the fragments: shows the class's {@link AutoInjecter.ContentLayout} under its own title
 * bar and binds its annotated views.
 */
public class BaseFragment extends Fragment {

	private TitleBar titleBar;

	/** Set by a fragment that listens to local broadcasts. */
	protected LocalBroadcastManager broadcastManager;

	private BroadcastReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		titleBar = new TitleBar(inflater, container, AutoInjecter.contentLayoutOf(this));
		AutoInjecter.inject(this, titleBar.root);
		return titleBar.root;
	}

	/**
	 * Lets the receiver hear this local broadcast until the fragment is destroyed.
	 */
	protected void registerLocalReceiver(BroadcastReceiver receiver, String action) {
		this.receiver = receiver;
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(receiver, new IntentFilter(action));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			broadcastManager.unregisterReceiver(receiver);
		}
	}

	/**
	 * Opens the screen for a logged-in user; asks anyone else to log in.
	 */
	protected void openWithLogin(Intent intent) {
		if (BusinessUtils.isLogined(getActivity())) {
			startActivity(intent);
		} else {
			((BaseActivity) getActivity()).showLoginDialog();
		}
	}

	public void setPageTitle(String title) {
		titleBar.setPageTitle(title);
	}

	public void setleftButton(int resId, String text, View.OnClickListener listener) {
		titleBar.setleftButton(resId, text, listener);
	}

	public void setRightButton(int resId, String text, View.OnClickListener listener) {
		titleBar.setRightButton(resId, text, listener);
	}

	public void setLeftBtnVisible(int visibility) {
		titleBar.setLeftBtnVisible(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		titleBar.setRightBtnVisible(visibility);
	}
}
