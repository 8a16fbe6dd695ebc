/*
 * Shows the app's about page: it sets a page title and a back button that closes the activity,
 * hides the right button, and writes the installed package's version name into textView2.
 */
package com.valtetor.conveniencemedical.act.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;

/***
 * 关于我们页面，显示应用版本号。
 * 
 *
 */
public class AboutUsActivity extends BaseActivity{

	
	@AutoInjecter.ViewInject(R.id.textView2)
	private TextView textView2;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);
		
		this.setPageTitle("关于我们");
		this.setleftButton(R.drawable.back, "", new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		this.setRightBtnVisible(View.GONE);
		
		 PackageManager packageManager = getPackageManager();
		 try {
			// Looks up this app's own package with no extra flags; if the lookup fails, the stack
			// trace is printed and textView2 keeps whatever text the layout gave it.
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			textView2.setText("版本号:"+packInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		 
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
}
