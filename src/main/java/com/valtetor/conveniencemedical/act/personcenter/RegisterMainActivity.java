/*
 * Handles the first registration step, where the user enters a mobile number and asks for an SMS
 * code for REGISTRATION use. The session returned by the service and the phone number are kept
 * both in fields and in preferences, so a code sent earlier can still be checked after the screen
 * is recreated. Sending starts a countdown on the send button. "Next" checks the entered code
 * against the stored session and, on success, opens RegisterNextActivity for result 7001. When
 * that screen returns OK, its data is passed back unchanged to this screen's caller. The agreement
 * line under the form carries a clickable app name that opens the protocol screen.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaVerifyService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

@AutoInjecter.ContentLayout(R.layout.activity_register_main)
public class RegisterMainActivity extends BaseActivity {

	public static final int HANDLER_MSG_ID_CHECK_TEL = 1001;
	public static final int HANDLER_MSG_ID_GET_VCODE = 1002;

	private static final String TAG = "ConvenienceMedical.RegisterMainActivity";

	/**
	 * Text view that receives the agreement sentence built in initView.
	 */
	@AutoInjecter.ViewInject(R.id.pt_text)
	private TextView pt_text;
	//用户输入的手机号
	@AutoInjecter.ViewInject(R.id.txt_id)
	private EditText mobileEditText;
	//用户输入的验证码
	@AutoInjecter.ViewInject(R.id.txt_ver_code)
	private EditText verifyCodeEditText;
	
	@AutoInjecter.ViewInject(R.id.btn_get_ver_code)
	private Button sendVerifyCodeButton;

	// 从短信获取服务返回的会话标识
	private String verifySession;
	// 接收验证短信的手机号
	private String verifyPhone;
	
	/**
	 * Starting value only: startVerifyCodeTimer resets it to 120 before each countdown.
	 */
	private int second = 60;
	
	/** 倒计时 */
	private Runnable countDownRunnable;
	
	/**
	 * Set in onDestroy so a tick still queued on the button does nothing once the activity is
	 * gone.
	 */
	private boolean destory = false;

	/** 保存验证会话和手机号 */
	private SharePreferenceUtil mSharePreferenceUtil;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//初始化返回Session 和手机号码
		mSharePreferenceUtil = new SharePreferenceUtil(this);
		// Restores the last send result, so the code check in eventNext can use a session obtained
		// before the screen was recreated.
		verifySession = mSharePreferenceUtil.getVerifySession();
		verifyPhone = mSharePreferenceUtil.getVerifyPhone();
		setPageTitle("注册账户");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override public void onClick(View v) {
				finish();
			}
		});
		setRightBtnVisible(View.GONE);
		initView();
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		destory = true;
	}
	
	/**
	 * Disables the button and shows 120, then each one-second tick decrements and reposts itself.
	 * When the count reaches 0 the label is reset and the button is re-enabled, so 120 ticks pass
	 * before another send is possible. The runnable is built once and reused by later countdowns.
	 */
	private void startVerifyCodeTimer() {
		second = 120;
		sendVerifyCodeButton.setEnabled(false);
		sendVerifyCodeButton.setText("倒计时" + second + "秒");
		if (countDownRunnable == null) {
			countDownRunnable = new Runnable() {
				@Override
				public void run() {
					if (!destory) {
						second--;
						if (second <= 0) {
							sendVerifyCodeButton.setText("获取验证码");
							sendVerifyCodeButton.setEnabled(true);
						} else {
							sendVerifyCodeButton.setText("倒计时" + second + "秒");
							sendVerifyCodeButton.postDelayed(countDownRunnable, 1000);
						}
					}
				}
			};
		}
		// 每过一秒循环一次
		sendVerifyCodeButton.postDelayed(countDownRunnable, 1000);
	}
	
	@AutoInjecter.ViewOnClickListener(R.id.btn_get_ver_code)
	private void eventGetVerCode() {
		//mobile是最终请求后台接口时所需要的参数
		final String mobile = mobileEditText.getText().toString().trim();
		CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);
		cmaVerifyService.sendVerifySms(new CmaResult<CmasControlResult<CmasSendVerifyCodeResult>>() {
			@Override public boolean onBefore() {
				boolean start = true;
				if (TextUtils.isEmpty(mobile)) {
					start = false;
					CommonUtils.showToastShort(RegisterMainActivity.this, "手机号码不能为空");
					return start;
				}
				if (!CommonUtils.isMobileNO(mobile)) {
					start = false;
					CommonUtils.showToastShort(RegisterMainActivity.this, "手机号码格式错误");
					return start;
				}
				showProgressDialog("验证电话号...", false);

				// Clears the in-memory session before sending, so the previous session is not used
				// while the new request is pending. The copy in preferences is replaced only on
				// success.
				verifySession = "";
				return start;
			}

			@Override
			public void onResult(CmasControlResult<CmasSendVerifyCodeResult> result)
					throws Throwable {
				// verifyPhone changes only here, so the number passed on later is the one the code
				// was sent to, even if the field was edited afterwards.
				if (result.isSuccessful()) {
					startVerifyCodeTimer();

					verifySession = result.getResult().getVerifySession();
					mSharePreferenceUtil.setVerifySession(verifySession);
					verifyPhone = mobile;
					mSharePreferenceUtil.setVerifyPhone(verifyPhone);
				} else {
					BusinessUtils.ShowErrorMsg(RegisterMainActivity.this, result);
				}
			}

			@Override public void onError(Throwable t) {
				String msg = getString(R.string.net_error_hint) + "，获取验证码失败";
				Log.e(TAG + "send verify code", msg, t);
				CommonUtils.showToastShort(RegisterMainActivity.this, msg);
			}

			@Override public void onAfter() {
				dismisProgressDialog();
			}
		}, mobile, CmasVerifyCodeUsage.REGISTRATION);
	}
	
	/**
	 * Checks the code against verifySession, not against the current phone field. If no send has
	 * succeeded, the session is whatever was restored from preferences or cleared by a failed
	 * send.
	 */
	@AutoInjecter.ViewOnClickListener(R.id.btn_next)
	private void eventNext() {
		//最新的验证码值
		final String verifyCode = verifyCodeEditText.getText().toString().trim();
		CmaVerifyService cmaVerifyService = CmaServiceHandler.serviceOf(CmaVerifyService.class);

		cmaVerifyService
				.checkVerifyCode(new CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>>() {
					@Override public boolean onBefore() {
						boolean start = true;
						// Only an empty code is rejected locally, and whether the code matches is
						// decided by the service.
						if (TextUtils.isEmpty(verifyCode)) {
							start = false;
							CommonUtils.showToastShort(RegisterMainActivity.this, "请输入验证码");
							return start;
						}
						return start;
					}

					@Override public void onResult(
							CmasControlResult<CmasCheckVerifyCodeResult> result) throws Throwable {

						if (result.isSuccessful()) {
							Intent intent = new Intent(RegisterMainActivity.this, RegisterNextActivity.class);
							// The next screen receives the validated session from the check, not
							// the SMS session, together with the phone number the code was sent
							// to.
							intent.putExtra("registerSession", result.getResult().getValidatedSession());
							intent.putExtra("phoneNum", verifyPhone);
							startActivityForResult(intent, 7001);
						} else {
							BusinessUtils.ShowErrorMsg(RegisterMainActivity.this, result);
						}
					}

					@Override public void onError(Throwable t) {
						String msg = getString(R.string.net_error_hint) + "，校验验证码失败";
						ToastUtil.showToastImmediately(RegisterMainActivity.this, "验证码错误,请重新获取！");
						CommonUtils.showToastShort(RegisterMainActivity.this, msg);
					}

					@Override public void onAfter() {
						dismisProgressDialog();
					}
				}, verifySession, verifyCode);
	}
	
	/**
	 * Hands the registered phone number on to the login screen, which started this one.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request or result code, such as the user backing out, keeps this screen open
		// so the code can be re-entered or requested again.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 7001 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			finish();
		}
	}

	private void initView() {
		// The sentence is built so that the app name sits between the quotation marks.
		SpannableString spStr = new SpannableString("注册即视为同意“" + getString(R.string.app_name) + "”使用协议及相关服务条款！");
		ClickableSpan clickSpan = new LineClickSpan();
		// The prefix "注册即视为同意“" is 8 characters long, so the span starts at index 8 and ends after
		// the app name. For example, a 4-character name gives span 8–12, leaving both quotes
		// unlinked.
		spStr.setSpan(clickSpan, 8, (8 + getString(R.string.app_name).length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		pt_text.append(spStr);
		// Without LinkMovementMethod, taps on the text would never reach the span's onClick.
		pt_text.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * Draws the span in the paint's link colour with an underline and opens
	 * RegistryProtocolActivity when tapped.
	 */
	class LineClickSpan extends ClickableSpan {

		public LineClickSpan() {
			super();
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(true);
		}

		@Override
		public void onClick(View widget) {
			//打开使用协议页面
			Intent intent = new Intent(RegisterMainActivity.this, RegistryProtocolActivity.class);
			startActivity(intent);
		}

	}

}
