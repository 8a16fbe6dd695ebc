/*
 * Checks where the loading screen routes: to the guide on a first start, and straight home once
 * the guide has been left. It also checks that hospital details are loaded during the start, and
 * that a failed load still routes and shows an error toast.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valtetor.conveniencemedical.act.guide.GuideActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.main.LoadingActivity;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The start routes through the guide once, then straight to the home screen.
 */
public class StartTest extends StandInTestBase {

	@Test
	public void firstStartShowsGuideOnceThenHome() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent guide = waitForStarted(loading);
		assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
		// The loading screen has already fetched the hospital detail from the server before it
		// routed.
		assertEquals("滨江市第一人民医院", SelectHospitalUtil.getHospitalDetail().getHospitalName());

		GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
		guideActivity.findViewById(R.id.btn_enter).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());

		// A fresh LoadingActivity goes home, so leaving the guide is remembered beyond the guide
		// activity.
		LoadingActivity nextStart = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertEquals(HomeActivity.class.getName(), waitForStarted(nextStart).getComponent().getClassName());
	}

	@Test
	public void startWithServerDownStillRoutes() {
		// Stopping the server before the launch makes the hospital load fail.
		standIn.stop();
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertEquals(GuideActivity.class.getName(), waitForStarted(loading).getComponent().getClassName());
		assertEquals("加载医院信息出现错误", ShadowToast.getTextOfLatestToast());
	}
}
