/*
 * Resets a forgotten password in three requests: sending an SMS code stores a verify session,
 * checking the typed code against that session returns a validated session, and the reset is sent
 * with the validated session. Each button reads its fields when clicked and validates them in the
 * callback's onBefore. The reset request starts only from the check's success, so the password is
 * never sent without a passed check. verifySession is the state the two buttons share.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.CmaVerifyService;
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
		// Read once at click time; the final copy is what onBefore validates and what the request
		// sends.
		final String mobile = mobileEditText.getText().toString().trim();
		CmaServiceHandler.serviceOf(CmaVerifyService.class).sendVerifySms(
				new ProgressResult<CmasControlResult<CmasSendVerifyCodeResult>>(this, "发送验证码...", "获取验证码失败") {
					@Override
					public boolean onBefore() {
						// Empty and badly formed numbers each show their own toast and answer
						// false instead of the base class's answer.
						if (TextUtils.isEmpty(mobile)) {
							CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码不能为空");
							return false;
						}
						if (!CommonUtils.isMobileNO(mobile)) {
							CommonUtils.showToastShort(FindPassMainActivity.this, "手机号码格式错误");
							return false;
						}
						return super.onBefore();
					}

					@Override
					protected void onSuccess(CmasControlResult<CmasSendVerifyCodeResult> result) {
						// Replaces any earlier session, so only the most recently sent code's
						// session is checked.
						verifySession = result.getResult().getVerifySession();
						CommonUtils.showToastShort(FindPassMainActivity.this, "验证码已发送");
					}
				}, mobile, CmasVerifyCodeUsage.RESET_PASSWORD);
	}

	/**
	 * Checks the code, then resets the password with the session that the check validated.
	 */
	@AutoInjecter.ViewOnClickListener(R.id.btn_ok)
	private void eventResetPassword() {
		// Trimmed, so surrounding spaces in the code or passwords are dropped before checks and
		// hashing.
		final String verifyCode = verifyCodeEditText.getText().toString().trim();
		final String password = newPasswordEditText.getText().toString().trim();
		final String repeatPassword = repeatPasswordEditText.getText().toString().trim();
		// If no code was ever sent, the check goes out with the initial empty verifySession.
		CmaServiceHandler.serviceOf(CmaVerifyService.class).checkVerifyCode(
				new ProgressResult<CmasControlResult<CmasCheckVerifyCodeResult>>(this, "正在重置密码...", "校验验证码失败") {
					@Override
					public boolean onBefore() {
						if (TextUtils.isEmpty(verifyCode)) {
							CommonUtils.showToastShort(FindPassMainActivity.this, "请输入验证码");
							return false;
						}
						// The password rule check runs first; super.onBefore is consulted only
						// when both the code and the passwords pass.
						return BusinessUtils.checkNewPassword(FindPassMainActivity.this, password, repeatPassword) && super.onBefore();
					}

					@Override
					protected void onSuccess(CmasControlResult<CmasCheckVerifyCodeResult> result) {
						// The reset uses the session the server validated, not the session from
						// sending the code.
						resetPassword(result.getResult().getValidatedSession(), password, repeatPassword);
					}
				}, verifySession, verifyCode);
	}

	private void resetPassword(String validatedSession, String password, String repeatPassword) {
		// Both entries are sent as MD5 hashes, and the screen closes only after the reset
		// succeeds.
		CmaServiceHandler.serviceOf(CmaAccountService.class).resetPassword(
				new ProgressResult<CmasControlResult<?>>(this, "正在重置密码...", "重置密码失败") {
					@Override
					protected void onSuccess(CmasControlResult<?> result) {
						CommonUtils.showToastShort(FindPassMainActivity.this, "密码重置成功，请登录");
						finish();
					}
				}, validatedSession, MD5.GetMD5Code(password), MD5.GetMD5Code(repeatPassword));
	}
}
