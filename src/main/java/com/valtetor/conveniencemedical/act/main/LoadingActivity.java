/*
 * Shows a full-screen splash that fades in the logo for one second, then routes to either
 * GuideActivity or HomeActivity and finishes itself. When SelectHospitalUtil.openSelectHospital is
 * false, it first requests the default hospital's details. On success it stores the installed
 * version code and the details as JSON, then broadcasts a hospital-switch action before routing.
 * The route depends on a first-launch flag in shared preferences, the stored version compared with
 * the installed one, and openGuide. Every key press is swallowed while the splash is showing.
 */
package com.valtetor.conveniencemedical.act.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.ToastUtil;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.guide.GuideActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.testin.agent.TestinAgent;
import com.umeng.analytics.MobclickAgent;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaHospitalService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * Loading界面
 */
public class LoadingActivity extends Activity {

	private static final String SHAREDPREFERENCES_NAME = "GuideSharedPreferences";
	private static final String KEY_GUIDE_ACTIVITY = "FristLogin";

	/**
	 * Defaults to false; while it is false, a version change alone does not reopen the guide, and
	 * only a first launch does.
	 */
	public static boolean openGuide = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// testin收集错误信息
		TestinAgent.init(this);
		
		// Window features must be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_loading);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);

		LinearLayout image_logo = (LinearLayout) findViewById(R.id.logo_layout);

		try {
			// Created on every resume, so returning to this activity restarts the fade and repeats
			// the routing in onAnimationEnd.
			AlphaAnimation hello = new AlphaAnimation(0, 1);
			hello.setDuration(1000);// 动画时间
			hello.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					boolean mFirst = isFirstEnter(LoadingActivity.this,
							SHAREDPREFERENCES_NAME);
					// With hospital selection off, the default hospital is fetched first and
					// routing waits on that request; otherwise routing happens at once.
					if (!SelectHospitalUtil.openSelectHospital) {
						noSelectHospital(mFirst);
					}else {
						selectHospital(mFirst);
					}

				}
				
				private void selectHospital(boolean mFirst){
					PackageManager packageManager = LoadingActivity.this.getPackageManager();
					SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this);
					PackageInfo packInfo = null;
					String newVersion = sharePreferenceUtil.getNewVersion();
					try {
						// 版本号
						packInfo = packageManager.getPackageInfo(getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					
					if (packInfo != null) {
						// && binds tighter than ||, so this reads (stored version differs &&
						// openGuide) || first launch. E.g. stored "3", installed 4, openGuide
						// true, not first: guide; same but openGuide false: home.
						if (!newVersion.equals(packInfo.versionCode + "") && openGuide || mFirst) {
							Intent intent = new Intent(LoadingActivity.this,GuideActivity.class);
							// FLAG_ACTIVITY_CLEAR_TOP plus finish keeps this activity off the back
							// stack, and overridePendingTransition after finish applies the fade
							// to the switch.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							LoadingActivity.this.startActivity(intent);
							LoadingActivity.this.finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						} else {
							Intent intent = new Intent(LoadingActivity.this,HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							LoadingActivity.this.startActivity(intent);
							LoadingActivity.this.finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						}
					}else{
						// Without package info no version comparison is possible, so only the
						// first-launch flag decides.
						if (mFirst) {
							Intent intent = new Intent(LoadingActivity.this,GuideActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							LoadingActivity.this.startActivity(intent);
							LoadingActivity.this.finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						}else{
							Intent intent = new Intent(LoadingActivity.this,HomeActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							LoadingActivity.this.startActivity(intent);
							LoadingActivity.this.finish();
							overridePendingTransition(R.anim.fade, R.anim.hold);
						}
					}
				}
				
				private void noSelectHospital(final boolean mFirst){
					CmaHospitalService mCmaHospitalService = CmaServiceHandler.serviceOf(CmaHospitalService.class);
					mCmaHospitalService.getHospitalDetail(new CmaResult<CmasControlResult<CmasGetHospitalDetailResult>>(){
						@Override
						public void onResult(CmasControlResult<CmasGetHospitalDetailResult> result) throws Throwable {

							if(result.isSuccessful()){
								PackageManager packageManager = LoadingActivity.this.getPackageManager();
								SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(LoadingActivity.this);
								PackageInfo packInfo = null;
								try {
									// 版本号
									packInfo = packageManager.getPackageInfo(getPackageName(), 0);
									// Stores the installed version code before onAfter calls
									// selectHospital, which reads the stored version.
									sharePreferenceUtil.setNewVersion(packInfo.versionCode+"");
								} catch (PackageManager.NameNotFoundException e) {
									e.printStackTrace();
								}
								CmasGetHospitalDetailResult  mCmasGetHospitalDetailResult = result.getResult();
								Gson mGson = new Gson();
								// The whole result is kept as one JSON string; the broadcast then
								// tells receivers of that action that the hospital data changed.
								String hosplitalObject = mGson.toJson(mCmasGetHospitalDetailResult);
								SelectHospitalUtil.setHosplitalInfo(hosplitalObject);
								LocalBroadcastManager.getInstance(LoadingActivity.this).sendBroadcast(new Intent("com.valtetor.conveniencemedical.act.tab.HomeFragment.SwitchingHospital"));
							}
						}
						
						@Override
						public void onError(Throwable t) {
							// On error the user sees a toast, and nothing is stored.
							ToastUtil.showToastImmediately(LoadingActivity.this, "加载医院信息出现错误");
						}

						@Override
						public boolean onBefore() {
							return true;
						}
						
						@Override
						public void onAfter() {
							// Routing continues from here, once this request's result or error
							// handling is done.
							selectHospital(mFirst);
						}
					}, SelectHospitalUtil.defaultHospitalCode);
				}
			});
			image_logo.startAnimation(hello);// 开始动画
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@SuppressLint("WorldReadableFiles")
	private boolean isFirstEnter(Context context, String className) {
		// Returns false for a null context or a null or empty name; beyond that check the name is
		// unused, and the fixed preference file is read.
		if (context == null || className == null || "".equalsIgnoreCase(className))
			return false;
		// Any stored value other than "false" (case ignored), including the missing-key default
		// "", counts as a first entry; this class never writes the key.
		String mResultStr = getSharedPreferences(SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).getString("FristLogin", "");
		if (mResultStr.equalsIgnoreCase("false")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 屏蔽所有按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key, including Back, so the splash can't be left before
		// routing.
		return true;
	}

}
