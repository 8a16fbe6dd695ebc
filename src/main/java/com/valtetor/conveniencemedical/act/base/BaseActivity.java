package com.valtetor.conveniencemedical.act.base;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Base of the screens: shows the class's {@link AutoInjecter.ContentLayout} under the shared title
 * bar, binds its annotated views and keeps the screen in {@link ActivityManage} while it lives.
 */
public class BaseActivity extends FragmentActivity {

	private TitleBar titleBar;

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManage.getInstance().addActivity(this);
		int layoutId = AutoInjecter.contentLayoutOf(this);
		if (layoutId != 0) {
			setContentView(layoutId);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		titleBar = new TitleBar(getLayoutInflater(), null, layoutResID);
		super.setContentView(titleBar.root);
		AutoInjecter.inject(this, titleBar.root);
	}

	@Override
	protected void onDestroy() {
		dismisProgressDialog();
		ActivityManage.getInstance().removeActivity(this);
		release();
		super.onDestroy();
	}

	/**
	 * Frees what the screen holds; called when it is destroyed.
	 */
	public void release() {
	}

	public void setPageTitle(String title) {
		titleBar.setPageTitle(title);
	}

	public void setleftButton(int resId, String text, View.OnClickListener listener) {
		titleBar.setleftButton(resId, text, listener);
	}

	public void setRightButton(int resId, String text, View.OnClickListener listener) {
		titleBar.setRightButton(resId, text, listener);
	}

	public void setRightButton(String text, View.OnClickListener listener) {
		titleBar.setRightButton(text, listener);
	}

	public void setLeftBtnVisible(int visibility) {
		titleBar.setLeftBtnVisible(visibility);
	}

	public void setRightBtnVisible(int visibility) {
		titleBar.setRightBtnVisible(visibility);
	}

	public void showProgressDialog(String message, boolean cancelable) {
		dismisProgressDialog();
		progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
	}

	public void dismisProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Shows a dialog with an optional title, the message and two buttons. The right button hides
	 * when it has neither a text nor a listener.
	 *
	 * @param iconId not shown
	 */
	public void showAlertDialog(int iconId, String title, String positiveButtonText,
			DialogInterface.OnClickListener positiveListener, String negativeButtonText,
			DialogInterface.OnClickListener negativeListener, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// The dialog installs its own layout when first shown, so the content is set after show().
		alertDialog.show();
		alertDialog.setContentView(R.layout.n_alertdialog);
		int titleVisibility = CommonUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
		((TextView) alertDialog.findViewById(R.id.title)).setText(title);
		alertDialog.findViewById(R.id.linear_title).setVisibility(titleVisibility);
		alertDialog.findViewById(R.id.line_title).setVisibility(titleVisibility);
		((TextView) alertDialog.findViewById(R.id.text_body)).setText(message);
		setDialogButton(alertDialog, R.id.left_button, positiveButtonText, positiveListener);
		Button rightButton = setDialogButton(alertDialog, R.id.right_button, negativeButtonText, negativeListener);
		boolean hasRightText = !CommonUtils.isEmpty(negativeButtonText);
		alertDialog.findViewById(R.id.linear_right_button).setVisibility(hasRightText ? View.VISIBLE : View.GONE);
		rightButton.setVisibility(hasRightText || negativeListener != null ? View.VISIBLE : View.GONE);
	}

	private static Button setDialogButton(final AlertDialog alertDialog, int buttonId, String text,
			final DialogInterface.OnClickListener listener) {
		Button button = (Button) alertDialog.findViewById(buttonId);
		button.setText(text);
		if (listener != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(alertDialog, 0);
				}
			});
		}
		return button;
	}

	/**
	 * Asks the user to log in; Yes opens the login screen.
	 */
	public void showLoginDialog() {
		showAlertDialog(0, getString(R.string.txt_hint), getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
				BusinessUtils.showLogin(BaseActivity.this);
			}
		}, getString(R.string.txt_no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		}, getString(R.string.hint_unlogin));
	}
}
