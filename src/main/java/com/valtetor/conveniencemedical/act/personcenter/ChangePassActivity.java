/*
 * Changes the account password: eventOK reads the old and new passwords, hashes both with MD5, and
 * calls modifyPassword, with the input checks run in the callback's onBefore before a progress
 * dialog appears. A successful result shows a toast and closes the screen; a failed or null
 * result, or an error, shows a toast and keeps it open.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 修改密码
 */
public class ChangePassActivity extends BaseActivity {
	private static final String TAG = "ConvenienceMedical.ChangePassActivity";
	
	public static final int HANDLER_MSG_ID_CHANGE_PASS = 1001;
	
	@AutoInjecter.ViewInject(R.id.txt_old_pass)
	private EditText txt_old_pass;
	
	@AutoInjecter.ViewInject(R.id.txt_new_pass)
	private EditText txt_new_pass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set explicitly here instead of through a ContentLayout annotation.
		setContentView(R.layout.act_change_pass);
		
		setPageTitle("修改密码");
		
		// 注册左Button操作
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}); 
		
		setRightBtnVisible(View.GONE);
	}
	
	@AutoInjecter.ViewOnClickListener(R.id.btn_ok)
	private void eventOK(){
		// Both passwords are trimmed before hashing, so surrounding spaces are not part of either
		// password.
		final String strOldPass = txt_old_pass.getText().toString().trim();
		final String strNewPass = txt_new_pass.getText().toString().trim();
		
		// Hashes are computed before onBefore checks the input, so an empty old password is hashed
		// too but never sent.
		String md5pass =  MD5.GetMD5Code(strOldPass);	
		String md5passToo =  MD5.GetMD5Code(strNewPass);	

		CmaAccountService accountService = CmaServiceHandler.serviceOf(CmaAccountService.class);    
		// The request sends the old-password hash, then the new-password hash twice, in the
		// confirmation position as well.
		accountService.modifyPassword(new CmaResult<CmasControlResult<?>>() {	

			@Override
			public boolean onBefore() {
				if (CommonUtils.isEmpty(strOldPass)) {
					CommonUtils.showToastShort(ChangePassActivity.this, "请输入旧密码");
					return false;
				}else if (!BusinessUtils.checkNewPassword(ChangePassActivity.this, strNewPass, strNewPass)) {
					return false;
				}

				showProgressDialog("修改密码中...", false);
				return true;
			}

			@Override
			public void onResult(CmasControlResult<?> result) throws Throwable {
				// A null result is treated like a network failure and gets the same toast as
				// onError.
				if(result != null){
					if(result.isSuccessful()){
						CommonUtils.showToastShort(ChangePassActivity.this, "密码修改成功");
						finish();
					}else{
						BusinessUtils.ShowErrorMsg(ChangePassActivity.this, result);
					}
				}else{
					CommonUtils.showToastShort(ChangePassActivity.this, getResources()
						.getString(R.string.net_error_hint) + "，修改密码失败");
				}
			}

			@Override
			public void onError(Throwable t) {
				// The error is logged with its stack trace before the generic network-failure
				// toast.
				Log.e(TAG + "modifyPassword", t.getMessage(), t);
				CommonUtils.showToastShort(ChangePassActivity.this, getString(R.string.net_error_hint) + "，修改密码失败");
			}

			@Override
			public void onAfter() {
				dismisProgressDialog();
			}
			
		}, md5pass, md5passToo, md5passToo);
	}
}
