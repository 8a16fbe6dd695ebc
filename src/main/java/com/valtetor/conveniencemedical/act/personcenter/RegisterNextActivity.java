/*
 * Second registration step: takes the real name and a password for the phone number verified
 * earlier and creates the account. The phone number and the register session come as intent
 * extras. The inputs are checked in onBefore, and the passwords are sent as MD5 hashes. On success
 * the phone number is returned with RESULT_OK so the previous screen can prefill login.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

/**
 * 注册账户第二步：真实姓名和密码。On success the phone number goes back as "key_register_tel".
 */
@AutoInjecter.ContentLayout(R.layout.activity_register_next)
public class RegisterNextActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_phone)
	private TextView txtPhone;
	@AutoInjecter.ViewInject(R.id.edit_real_name)
	private EditText editRealName;
	@AutoInjecter.ViewInject(R.id.txt_new_pass)
	private EditText editPassword;
	@AutoInjecter.ViewInject(R.id.txt_repeat_pass)
	private EditText editRepeatPassword;

	/**
	 * From the "phoneNum" extra; it is both shown and returned on success.
	 */
	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("注册账户");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phoneNum = getIntent().getStringExtra("phoneNum");
		txtPhone.setText("手机号码：" + phoneNum);
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_ok)
	private void eventRegister() {
		// Read at click time and trimmed before the checks and the hashing.
		final String realName = editRealName.getText().toString().trim();
		final String password = editPassword.getText().toString().trim();
		final String repeatPassword = editRepeatPassword.getText().toString().trim();
		CmaServiceHandler.serviceOf(CmaAccountService.class).registerAccount(
				new ProgressResult<CmasControlResult<CmasRegisterAccountResult>>(this, "正在注册...", "注册失败") {
					@Override
					public boolean onBefore() {
						// An empty name stops here, before the password rules are checked.
						if (CommonUtils.isEmpty(realName)) {
							CommonUtils.showToastShort(RegisterNextActivity.this, "请输入真实姓名");
							return false;
						}
						// The password rule check runs first; super.onBefore is asked only if it
						// passes.
						return BusinessUtils.checkNewPassword(RegisterNextActivity.this, password, repeatPassword) && super.onBefore();
					}

					@Override
					protected void onSuccess(CmasControlResult<CmasRegisterAccountResult> result) {
						CommonUtils.showToastShort(RegisterNextActivity.this, "注册成功，请登录");
						// The phone number goes back under "key_register_tel"; a cancelled screen
						// returns no data.
						setResult(RESULT_OK, new Intent().putExtra("key_register_tel", phoneNum));
						finish();
					}
				}, getIntent().getStringExtra("registerSession"), realName, MD5.GetMD5Code(password), MD5.GetMD5Code(repeatPassword),
				false, null, null, null);
	}
}
