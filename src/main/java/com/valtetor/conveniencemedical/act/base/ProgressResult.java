package com.valtetor.conveniencemedical.act.base;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * The callback of a screen's request: a progress dialog while it runs, the server's message when
 * it fails, and the network hint with what failed when it gets no answer.
 */
public abstract class ProgressResult<T extends CmasControlResult<?>> implements CmaResult<T> {

	protected final BaseActivity activity;

	private final String progressMessage;

	private final String failure;

	/**
	 * @param failure what failed, told after the network hint, such as "加载失败"
	 */
	public ProgressResult(BaseActivity activity, String progressMessage, String failure) {
		this.activity = activity;
		this.progressMessage = progressMessage;
		this.failure = failure;
	}

	/**
	 * Handles a successful result.
	 */
	protected abstract void onSuccess(T result);

	@Override
	public boolean onBefore() {
		activity.showProgressDialog(progressMessage, false);
		return true;
	}

	@Override
	public void onResult(T result) {
		if (result.isSuccessful()) {
			onSuccess(result);
		} else {
			BusinessUtils.ShowErrorMsg(activity, result);
		}
	}

	@Override
	public void onError(Throwable t) {
		CommonUtils.showToastShort(activity, activity.getString(R.string.net_error_hint) + "，" + failure);
	}

	@Override
	public void onAfter() {
		activity.dismisProgressDialog();
	}
}
