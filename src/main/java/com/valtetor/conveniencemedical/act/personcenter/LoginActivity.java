/*
 * Runs the login screen, prefilled from saved preferences with the username and, when "remember
 * password" was left on, the password. A login tap checks that both fields are filled and sends
 * the username, the MD5 digest of the password, the OS version, the device model and the app
 * version to the authentication service. On success it stores the credentials according to the
 * checkbox, saves the user and sends the local broadcast "broadcast_login_success". It also posts
 * a JPush alias request through mHandler and closes. The register screen is started for a result,
 * and the phone number it returns is put into the username field.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import java.util.Set;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

@AutoInjecter.ContentLayout(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

	private static final String TAG = "ConvenienceMedical.LoginActivity";

	@AutoInjecter.ViewInject(android.R.id.checkbox)
	private CheckBox savePasswordCheckBox;
	@AutoInjecter.ViewInject(android.R.id.text1)
	private EditText usernameEditText;
	@AutoInjecter.ViewInject(android.R.id.text2)
	private EditText passwordEditText;

	/**
	 * Holds the remembered username, password and remember flag: read once in onCreate and written
	 * only after a successful login.
	 */
	private SharePreferenceUtil spData;

	/**
	 * 极光推送别名设置用到
	 */
	private static final int MSG_SET_ALIAS = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("用户登录");
		spData = new SharePreferenceUtil(this);
		// 初始化，将保存的用户名 和保存密码状态 赋值
		usernameEditText.setText(spData.getUserName());
		// The username is always restored, but the saved password is filled in only while the
		// remember flag is set.
		savePasswordCheckBox.setChecked(spData.getRemenberPwd());
		if (spData.getRemenberPwd()) {
			passwordEditText.setText(spData.getPsw());
		}
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		// The right title button leads to registration rather than submitting the form.
		setRightButton(R.color.transparent, "注册", new View.OnClickListener() {
			@Override public void onClick(View v) {
				eventRegister();
			}
		});
	}

	/**
	 * 登录
	 */
	@AutoInjecter.ViewOnClickListener(android.R.id.closeButton)
	private void onLoginClicked() {
		doLogin();
	}

	/**
	 * 忘记密码
	 */
	@AutoInjecter.ViewOnClickListener(android.R.id.button1)
	private void onForgetPasswordClicked() {
		Intent intent = new Intent(this, FindPassMainActivity.class);
		startActivity(intent);
	}

	private void eventRegister() {
		Intent intent = new Intent(this, RegisterMainActivity.class);
		// Request code 7001 is the value onActivityResult checks before it reads the registered
		// phone number from the returned data.
		startActivityForResult(intent, 7001);
	}

	public static final int HANDLER_MSG_ID_LOGIN = 0x3E9;

	/**
	 * Both the first alias request from setAlias and the timeout retries from mAliasCallback
	 * arrive here as MSG_SET_ALIAS messages carrying the alias string in msg.obj. Any other
	 * message id is only printed.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_ALIAS:
				System.out.println("Set alias in handler.");
				// 调用 JPush 接口来设置别名。
				System.out.println("别名设置成功");
				// Uses the application context rather than this activity, because a delayed retry
				// can run after the activity has finished.
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null,
						mAliasCallback);
				break;

			default:
				System.out.println("Unhandled msg - " + msg.what);
				System.out.println("别名设置失败");
			}
		}
	};

	private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			String logs;
			// Code 0 is logged as success, and 6002 (timeout) queues the same alias again after
			// 1000 * 60 = 60000 ms. Every other code is logged as an error with no retry.
			switch (code) {
			case 0:
				logs = "Set tag and alias success";
				Log.i(TAG, logs);
				break;

			case 6002:
				logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
				Log.i(TAG, logs);
				mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias),
						1000 * 60);
				break;

			default:
				logs = "Failed with errorCode = " + code;
				Log.e(TAG, logs);
			}
		}

	};

	private void setAlias(String val) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, val));
	}

	/**
	 * 登录
	 */
	private void doLogin() {
		// Both inputs are trimmed, so a field holding only spaces counts as empty in onBefore. The
		// trimmed plain password is kept for saving, and only its MD5 digest is sent.
		final String username = usernameEditText.getText().toString().trim();
		final String password = passwordEditText.getText().toString().trim();
		/**
		 * 密码需要进行MD5算法加密
		 */
		String md5Password = MD5.GetMD5Code(password);
		String terminalOsVersion = Build.VERSION.RELEASE;
		String terminalModel = Build.MODEL;//获取设备型号
		// "9999" remains the reported app version if looking up this package throws
		// NameNotFoundException.
		String appVersion = "9999";
		try {
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			appVersion = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		CmaAuthenService authenService = CmaServiceHandler.serviceOf(CmaAuthenService.class);
		// onBefore checks the username before the password and stops at the first empty one with a
		// toast and false. It shows the progress dialog only when both are present, and onAfter
		// dismisses that dialog.
		authenService.login(new CmaResult<CmasControlResult<CmasLoginResult>>() {
			@Override public boolean onBefore() {
				boolean start = true;
				if (TextUtils.isEmpty(username)) {
					start = false;
					CommonUtils.showToastShort(LoginActivity.this, "用户名不能为空");
					return start;
				}

				if (TextUtils.isEmpty(password)) {
					start = false;
					CommonUtils.showToastShort(LoginActivity.this, "密码不能为空");
					return start;
				}

				showProgressDialog("登录中...", false);

				return start;
			}

			// Login counts as successful only when the wrapper is non-null, reports success and
			// carries a payload. A non-null failure shows the server's error, while a null result
			// gets the network error toast.
			@Override public void onResult(CmasControlResult<CmasLoginResult> loginResult) {

				//登录成功
				if (loginResult != null && loginResult.isSuccessful() && loginResult.getResult() != null) {
					CmasLoginResult result = loginResult.getResult();
					spData.setRemenberPwd(savePasswordCheckBox.isChecked());
					spData.setUserName(username);
					if (savePasswordCheckBox.isChecked()) {
						spData.setPsw(password);
					} else {
						// Unchecking "remember password" overwrites any previously saved password
						// with an empty string.
						spData.setPsw("");
					}
					// The push alias is the user id with every hyphen removed, e.g. "ab-12-cd"
					// becomes "ab12cd".
					String jpushUserId = loginResult.getResult().getUserId().replaceAll("-", "");
					setAlias(jpushUserId);
					//保存当前用户信息到手机中
					BusinessUtils.setLoginUser(LoginActivity.this, result);
					BusinessUtils.setShareUserId(LoginActivity.this, result.getUserId());

					CommonUtils.showToastShort(LoginActivity.this, "登录成功");
					//发送广播消息
					LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(
							new Intent("broadcast_login_success"));
					//登陆成功后将开启推送打开
					SharePreferenceUtil mSharePreferenceUtil = new SharePreferenceUtil(LoginActivity.this);
					// Push is resumed only when the user's saved push toggle is on and JPush is
					// currently stopped.
					boolean ispush = mSharePreferenceUtil.getTogbtnMsg();
					if (ispush) {
						if (JPushInterface.isPushStopped(LoginActivity.this)) {
							JPushInterface.resumePush(LoginActivity.this);
						}
					}
					finish();
				} else {
					if (loginResult != null) {
						BusinessUtils.ShowErrorMsg(LoginActivity.this, loginResult);
					}
					else {
						CommonUtils.showToastShort(LoginActivity.this,
								getString(R.string.net_error_hint) + "，登录失败");
					}
				}
			}

			@Override public void onError(Throwable t) {
				CommonUtils.showToastShort(LoginActivity.this,
						getString(R.string.net_error_hint) + "，登录失败");
			}

			@Override public void onAfter() {
				dismisProgressDialog();
			}
		}, username, md5Password, terminalOsVersion, terminalModel, appVersion, null,
				null);
	}

	/**
	 * Reacts only to request 7001 ending with RESULT_OK and non-null data, and an empty
	 * "key_register_tel" extra leaves the username field unchanged.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 7001
				&& resultCode == RESULT_OK && data != null) {
			String resultText = data.getStringExtra("key_register_tel");
			if (!TextUtils.isEmpty(resultText)) {
				usernameEditText.setText(resultText);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
