package com.valtetor.conveniencemedical.act.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings and the state kept between screens and starts.
 */
public class SharePreferenceUtil {

	private static final String SHAREDPREFERENCES_NAME = "ConvenienceMedical";

	private final SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		sp = context.getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	/** The version code of the last start that loaded the hospital, or "". */
	public String getNewVersion() {
		return sp.getString("newVersion", "");
	}

	public void setNewVersion(String newVersion) {
		sp.edit().putString("newVersion", newVersion).commit();
	}

	public String getUserName() {
		return sp.getString("userName", "");
	}

	public void setUserName(String userName) {
		sp.edit().putString("userName", userName).commit();
	}

	public boolean getRemenberPwd() {
		return sp.getBoolean("remenberPwd", false);
	}

	public void setRemenberPwd(boolean remenberPwd) {
		sp.edit().putBoolean("remenberPwd", remenberPwd).commit();
	}

	public String getPsw() {
		return sp.getString("psw", "");
	}

	public void setPsw(String psw) {
		sp.edit().putString("psw", psw).commit();
	}

	/** Whether push messages are wanted; on until the user turns them off. */
	public boolean getTogbtnMsg() {
		return sp.getBoolean("togbtnMsg", true);
	}

	public String getVerifySession() {
		return sp.getString("verifySession", "");
	}

	public void setVerifySession(String verifySession) {
		sp.edit().putString("verifySession", verifySession).commit();
	}

	public String getVerifyPhone() {
		return sp.getString("verifyPhone", "");
	}

	public void setVerifyPhone(String verifyPhone) {
		sp.edit().putString("verifyPhone", verifyPhone).commit();
	}
}
