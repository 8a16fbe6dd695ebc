package com.valtetor.conveniencemedical.act.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valtetor.conveniencemedical.act.main.HomeActivity;

import mobi.zendetro.cma.R;

/**
 * The guide shown on the first start. Leaving it marks it as seen, so that later starts go
 * straight to the home screen.
 */
public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.btn_enter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read by LoadingActivity.isFirstEnter: only "false" marks the guide as seen.
				getSharedPreferences("GuideSharedPreferences", Context.MODE_PRIVATE).edit()
						.putString("FristLogin", "false").commit();
				startActivity(new Intent(GuideActivity.this, HomeActivity.class));
				finish();
			}
		});
	}
}
