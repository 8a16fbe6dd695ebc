package com.valtetor.conveniencemedical.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.bean.UserBean;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * The login state kept on the phone, and the screens and messages around it.
 */
public class BusinessUtils {

	private static final String SHAREDPREFERENCES_NAME = "LoginUser";
	private static final String KEY_SHARE_USER_ID = "shareUserId";
	private static final String KEY_USER_PREFIX = "user_";

	public static void setLoginUser(Context context, CmasLoginResult loginResult) {
		UserBean user = new UserBean(loginResult.getUserId(), loginResult.getSession());
		preferences(context).edit().putString(KEY_USER_PREFIX + loginResult.getUserId(), new Gson().toJson(user)).commit();
	}

	/**
	 * @return the saved user of this id, or null when none is logged in under it
	 */
	public static UserBean getLoginUser(Context context, String userId) {
		return new Gson().fromJson(preferences(context).getString(KEY_USER_PREFIX + userId, null), UserBean.class);
	}

	public static void setShareUserId(Context context, String userId) {
		preferences(context).edit().putString(KEY_SHARE_USER_ID, userId).commit();
	}

	public static String getShareUserId(Context context) {
		return preferences(context).getString(KEY_SHARE_USER_ID, null);
	}

	public static boolean isLogined(Context context) {
		return getLoginUser(context, getShareUserId(context)) != null;
	}

	/**
	 * Forgets the logged-in user and the session.
	 */
	public static void logout(Context context) {
		preferences(context).edit().clear().commit();
	}

	public static void showLogin(Context context) {
		context.startActivity(new Intent(context, LoginActivity.class));
	}

	/**
	 * Shows the server's message of a failed result, or a general one when it gave none.
	 */
	public static void ShowErrorMsg(Context context, CmasControlResult<?> result) {
		String msg = result.getErrorMessage();
		CommonUtils.showToastShort(context, CommonUtils.isEmpty(msg) ? context.getString(R.string.net_error_hint) : msg);
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
