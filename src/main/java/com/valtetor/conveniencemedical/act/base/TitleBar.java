package com.valtetor.conveniencemedical.act.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import mobi.zendetro.cma.R;

/**
 * The title bar that screens and fragments share: a left button, the title and a right button
 * above their own layout.
 */
class TitleBar {

	final View root;
	private final TextView title;
	private final Button leftButton;
	private final Button rightButton;

	/**
	 * Inflates the layout under the title bar.
	 */
	TitleBar(LayoutInflater inflater, ViewGroup container, int layoutId) {
		root = inflater.inflate(R.layout.title_bar_frame, container, false);
		inflater.inflate(layoutId, (ViewGroup) root.findViewById(R.id.content_frame), true);
		title = (TextView) root.findViewById(R.id.title_text);
		leftButton = (Button) root.findViewById(R.id.title_left_button);
		rightButton = (Button) root.findViewById(R.id.title_right_button);
	}

	void setPageTitle(String text) {
		title.setText(text);
	}

	/**
	 * @param resId the button's background, a drawable or a colour
	 */
	void setleftButton(int resId, String text, View.OnClickListener listener) {
		leftButton.setBackgroundResource(resId);
		show(leftButton, text, listener);
	}

	void setRightButton(int resId, String text, View.OnClickListener listener) {
		rightButton.setBackgroundResource(resId);
		show(rightButton, text, listener);
	}

	void setRightButton(String text, View.OnClickListener listener) {
		show(rightButton, text, listener);
	}

	void setLeftBtnVisible(int visibility) {
		leftButton.setVisibility(visibility);
	}

	void setRightBtnVisible(int visibility) {
		rightButton.setVisibility(visibility);
	}

	private static void show(Button button, String text, View.OnClickListener listener) {
		button.setText(text);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
	}
}
