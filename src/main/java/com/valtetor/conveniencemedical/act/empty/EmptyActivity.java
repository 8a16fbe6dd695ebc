/*
 * Shows a message for a function that has nothing to show. The title is the shared hint text, a
 * back button closes the screen, and the message comes from the "titleForEmpty" extra.
 */
package com.valtetor.conveniencemedical.act.empty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/**
 * Shows the "titleForEmpty" message where a function has nothing to show.
 */
@AutoInjecter.ContentLayout(R.layout.act_empty)
public class EmptyActivity extends BaseActivity {

	@AutoInjecter.ViewInject(R.id.txt_empty)
	private TextView txtEmpty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is the same hint string that the login dialog uses as its title.
		setPageTitle(getString(R.string.txt_hint));
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		txtEmpty.setText(getIntent().getStringExtra("titleForEmpty"));
	}
}
