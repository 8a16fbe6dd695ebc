/*
 * Sends the user's suggestion to the server. Submitting reads the trimmed text and hands it to the
 * suggestion service, whose onBefore stops an empty one with a toast before any request. On
 * success it thanks the user and closes the screen.
 */
package com.valtetor.conveniencemedical.act.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAppService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 用户反馈：把用户的意见或建议发给医院。
 */
@AutoInjecter.ContentLayout(R.layout.act_feedback)
public class FeedbackActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.edit_feedback)
	private EditText editFeedback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageTitle("用户反馈");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@AutoInjecter.ViewOnClickListener(R.id.btn_submit)
	private void eventSubmit() {
		// Trimmed here, so text of spaces alone reaches the emptiness check as empty. It is final
		// because the callback reads it.
		final String suggestion = editFeedback.getText().toString().trim();
		CmaServiceHandler.serviceOf(CmaAppService.class).submitSuggestion(
				new ProgressResult<CmasControlResult<?>>(this, "提交中...", "提交失败") {
					@Override
					public boolean onBefore() {
						// Returning false makes the service handler drop the call without sending
						// a request.
						if (CommonUtils.isEmpty(suggestion)) {
							CommonUtils.showToastShort(FeedbackActivity.this, "请输入您的意见或建议");
							return false;
						}
						return super.onBefore();
					}

					@Override
					protected void onSuccess(CmasControlResult<?> result) {
						CommonUtils.showToastShort(FeedbackActivity.this, "提交成功，感谢您的反馈");
						// Closing happens only on success, so after a failure the typed text stays
						// for another try.
						finish();
					}
				}, suggestion);
	}
}
