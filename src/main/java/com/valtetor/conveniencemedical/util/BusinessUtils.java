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

	/**
	 * Checks a new password and its repetition, showing the first fault found.
	 *
	 * @return true when both are fit to be sent
	 */
	public static boolean checkNewPassword(Context context, String password, String repeatPassword) {
		String fault = null;
		if (CommonUtils.isEmpty(password)) {
			fault = "请输入新密码";
		} else if (password.length() < 4 || password.length() > 16) {
			fault = "新密码长度错误：4-16位";
		} else if (!CommonUtils.isValidPassword(password)) {
			fault = "新密码格式错误：必须包含数字和字母";
		} else if (!password.equals(repeatPassword)) {
			fault = "两次输入的密码不一致";
		}
		if (fault != null) {
			CommonUtils.showToastShort(context, fault);
		}
		return fault == null;
	}

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
	}
}
