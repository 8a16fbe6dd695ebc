/*
 * Shows the registration notice before the booking steps. onCreate takes an article type from the
 * intent, with REGISTRATION_NOTE as the default, sets the layout, wires the views and at once asks
 * the article service for the content. The callback shows the HTML content and enables the proceed
 * button only when the call succeeds with a non-null result; every other outcome disables it,
 * showing a toast where a message is available. The proceed button opens department selection and
 * passes on the same article type.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaArticleService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;

/**
 * 挂号须知
 */
public class RegistrationStep0NoteActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "ConvenienceMedical.RegistrationNoteActivity";

	/**
	 * 获取挂号须知请求
	 */
	public static final int HANDLER_MSG_ID_GET_REGISTRATION_NOTE = 1001;

	/**
	 * 挂号须知
	 */
	private TextView txt_content;
	 
	/**
	 * 前往挂号
	 */
	private Button btn_to_register;

    /**
     * Used for the content request and also passed to the next step, so the department screen gets
     * the same type this screen loaded.
     */
    private CmasArticleType mCmasArticleType;
	/**
	 * 创建Activity
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mCmasArticleType=(CmasArticleType)getIntent().getSerializableExtra("CmasArticleType");
        // A missing extra falls back to the registration notice type.
        if(mCmasArticleType==null)
            mCmasArticleType=CmasArticleType.REGISTRATION_NOTE;
		// Must come before init(), whose findViewById calls need this layout.
		setContentView(R.layout.act_registration_note);
		
		// init() runs before the request because the callbacks write to txt_content and
		// btn_to_register.
		try {
			// 初始化控件
			init();
			// 发送获取挂号须知请求
			doGetRegistrationNote();
		} catch (Throwable tr) {
			Log.e(TAG + "onCreate", "Create activity exception,", tr);
		}
	}

	/**
	 * 初始化
	 */
	private void init() {
        setPageTitle("挂号须知");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
		setRightBtnVisible(View.GONE);
		txt_content = (TextView) findViewById(R.id.txt_content);
		btn_to_register = (Button) findViewById(R.id.btn_to_register);
		btn_to_register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_to_register:
			eventToRegister();
			break;
		default:
			break;
		}
	}

	private void eventToRegister() {
		Intent intent = new Intent(this,
				RegistrationStep1ChooseDepartmentActivity.class);
        intent.putExtra("CmasArticleType",mCmasArticleType);
        startActivity(intent);
	}

	private void doGetRegistrationNote() {
        CmaArticleService mCmaArticleService = CmaServiceHandler.serviceOf(CmaArticleService.class);
		mCmaArticleService.getArticleContentByType(
				new CmaResult<CmasControlResult<CmasGetArticleContentResult>>() {
					@Override
					public void onResult(
							CmasControlResult<CmasGetArticleContentResult> result)
							throws Throwable {
						dismisProgressDialog();
						// A successful call with a null payload is treated as a lost notice and
						// disables the button.
						if (result.isSuccessful()) {
							if (result.getResult() != null) {
								String retMsg = result.getResult().getArticleContent();
								// Null content leaves the text view as it is, but the button is
								// still enabled.
								if (retMsg != null) {
									txt_content.setText(Html.fromHtml(retMsg));
								}
								btn_to_register.setEnabled(true);
							} else {
								CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, "挂号须知已丢失,请联系客服!");
								btn_to_register.setEnabled(false);
							}
						} else {
							// With no error message no toast appears, but the button is still
							// disabled.
							String strError = result.getErrorMessage();
							if(strError != null)
								CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, strError);
							btn_to_register.setEnabled(false);
						}
					}

					@Override
					public void onError(Throwable t) {
						dismisProgressDialog();
						String msg = getString(R.string.net_error_hint) + "，加载失败";
						Log.e("挂号须知:", msg, t);
						CommonUtils.showToastShort(RegistrationStep0NoteActivity.this, msg);
						btn_to_register.setEnabled(false);
					}

					@Override
					public boolean onBefore() {
						showProgressDialog("获取挂号须知...", false);
						return true;
					}

					@Override
					public void onAfter() {
						dismisProgressDialog();
					}
				},CmasArticleCategory.REGISTRATION_NOTE,mCmasArticleType);
	}


}
