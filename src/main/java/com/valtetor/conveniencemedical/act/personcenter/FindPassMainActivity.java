package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

/**
 * 找回密码：短信验证手机号后设置新密码。
 */
@AutoInjecter.ContentLayout(R.layout.activity_find_pass)
public class FindPassMainActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_id)
	private EditText mobileEditText;
	@AutoInjecter.ViewInject(R.id.txt_ver_code)
	private EditText verifyCodeEditText;
	@AutoInjecter.ViewInject(R.id.txt_new_pass)
	private EditText newPasswordEditText;
	@AutoInjecter.ViewInject(R.id.txt_repeat_pass)
	private EditText repeatPasswordEditText;

	/** 发送验证码返回的验证会话 */
	private String verifySession = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("找回密码");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_get_ver_code)
	private void eventGetVerCode() {
		final String mobile = mobileEditText.getText().toString().trim();
		CmaServiceHandler.serviceOf(CmaVerifyService.class).sendVerifySms(new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {
			@Override
			public boolean onBefore() {
				if (TextUtils.isEmpty(mobile)) {
					CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码不能为空");
					return false;
				}
				if (!CommonUtils.isMobileNO(mobile)) {
					CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码格式错误");
					return false;
				}
				showProgressDialog("发送验证码...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasSendVerifyCodeResult> result) {
				if (result.isSuccessful()) {
					verifySession = result.getResult().getVerifySession();
					CommonUtils.showToastShort(FindPassMainActivity.this, "验证码已发送");
				} else {
					BusinessUtils.ShowErrorMsg(FindPassMainActivity.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				CommonUtils.showToastShort(FindPassMainActivity.this, getString(R.string.net_error_hint) + "，获取验证码失败");
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, mobile, CmasVerifyCodeUsage.RESET_PASSWORD);
	}

	/**
	 * Checks the code, then resets the password with the session that the check validated.
	 */
	@AutoInjecter.ViewOnClickListener(R.id.btn_ok)
	private void eventResetPassword() {
		final String verifyCode = verifyCodeEditText.getText().toString().trim();
		final String password = newPasswordEditText.getText().toString().trim();
		final String repeatPassword = repeatPasswordEditText.getText().toString().trim();
		CmaServiceHandler.serviceOf(CmaVerifyService.class).checkVerifyCode(new CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>>() {
			@Override
			public boolean onBefore() {
				if (TextUtils.isEmpty(verifyCode)) {
					CommonUtils.showToastShort(FindPassMainActivity.this, "请输入验证码");
					return false;
				}
				if (!BusinessUtils.checkNewPassword(FindPassMainActivity.this, password, repeatPassword)) {
					return false;
				}
				showProgressDialog("正在重置密码...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<CmasCheckVerifyCodeResult> result) {
				if (result.isSuccessful()) {
					resetPassword(result.getResult().getValidatedSession(), password, repeatPassword);
				} else {
					BusinessUtils.ShowErrorMsg(FindPassMainActivity.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				CommonUtils.showToastShort(FindPassMainActivity.this, getString(R.string.net_error_hint) + "，校验验证码失败");
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, verifySession, verifyCode);
	}

	private void resetPassword(String validatedSession, String password, String repeatPassword) {
		// By position: CmasAccountService.resetPassword(validatedSession, newPassword, repeatPassword).
		CmaServiceHandler.serviceOf(CmaAccountService.class).resetPassword(new CmaResult<CmasControlResult<?>>() {
			@Override
			public boolean onBefore() {
				showProgressDialog("正在重置密码...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<?> result) {
				if (result.isSuccessful()) {
					CommonUtils.showToastShort(FindPassMainActivity.this, "密码重置成功，请登录");
					finish();
				} else {
					BusinessUtils.ShowErrorMsg(FindPassMainActivity.this, result);
				}
			}

			@Override
			public void onError(Throwable t) {
				CommonUtils.showToastShort(FindPassMainActivity.this, getString(R.string.net_error_hint) + "，重置密码失败");
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
		}, validatedSession, MD5.GetMD5Code(password), MD5.GetMD5Code(repeatPassword));
	}
}
