/*
 * Tests the hospital-service and announcement article lists and an article's detail screen, all
 * fed from standIn's seed articles. The lists load asynchronously, so tests wait for the adapter
 * to reach a known count before they act. Failure paths are produced by clearing the seed articles
 * or stopping standIn, before or after the first load depending on what is being tested. One test
 * checks that a destroyed tab ignores the hospital-switch broadcast.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticexiangxiActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.tab.HomeFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The hospital service and announcement lists, and an article's page.
 */
public class ArticleTest extends StandInTestBase {

	/**
	 * Tab index 1 is the service tab; idle() runs the pending fragment work so the tab's views
	 * exist before they are looked up.
	 */
	private Activity openServiceTab() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.setTabHomeFragment(1);
		idle();
		return home;
	}

	@Test
	public void serviceListOpensArticle() {
		Activity home = openServiceTab();
		ListView list = view(home, R.id.mListView);
		// The seed gives three service articles; waiting for that count keeps the test from
		// reading the adapter before the load ends.
		waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		// The first item's id and title go to the article page as extras, and the page is then
		// built from that same Intent.
		Intent article = shadowOf(home).getNextStartedActivity();
		assertEquals("HS001", article.getStringExtra("articleId"));
		assertEquals("医院简介", article.getStringExtra("title"));

		Activity page = Robolectric.buildActivity(NoticexiangxiActivity.class, article).setup().get();
		// The content loads asynchronously, so the test waits for a known phrase rather than
		// comparing the full text.
		waitFor(() -> text(page, R.id.txt_content).contains("三级甲等"));
		assertEquals("医院简介", text(page, R.id.title_text));
	}

	@Test
	public void announcementsListOnItsOwnScreen() {
		Activity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		ListView list = view(notices, R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() == 2);
		assertEquals("通知公告", text(notices, R.id.title_text));
	}

	@Test
	public void pullDownAtTheTopRefreshes() {
		Activity home = openServiceTab();
		ListView list = view(home, R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Emptying the seed after the first load means only a real refresh can bring up the
		// no-data view.
		standIn.data.seed.articles.clear();
		// A drag of 100 dp converted to pixels, for example 150 px at density 1.5.
		float pull = 100 * list.getResources().getDisplayMetrics().density;
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// DOWN at y 10, then MOVE and UP at y 10 + pull, all at x 10: a straight downward drag
			// starting at the top of the list.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 10 + pull, 0));
		}
		waitFor(() -> view(home, R.id.nodata_container).isShown());
	}

	@Test
	public void destroyedServiceTabNoLongerReloadsOnHospitalSwitch() {
		// The flag is static, so it is reset in finally to keep it from leaking into later tests.
		SelectHospitalUtil.openSelectHospital = true;
		try {
			ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
			home.get().setTabHomeFragment(1);
			idle();
			ListView list = view(home.get(), R.id.mListView);
			waitFor(() -> list.getAdapter().getCount() == 3);
			// The progress view is fetched before destroy so its state can still be read
			// afterwards.
			View progress = view(home.get(), R.id.recording_container);
			home.destroy();
			// With standIn stopped, a reload started by the broadcast could not complete either;
			// only the progress view's visibility shows whether one began.
			standIn.stop();
			LocalBroadcastManager.getInstance(home.get()).sendBroadcast(new Intent(HomeFragment.ACTION_SWITCHING_HOSPITAL));
			idle();
			// A destroyed tab must not react to the switch, so its progress view stays GONE.
			assertEquals(View.GONE, progress.getVisibility());
		} finally {
			SelectHospitalUtil.openSelectHospital = false;
		}
	}

	@Test
	public void emptyListShowsNoData() {
		// Clearing the seed before the tab opens makes the very first load come back empty.
		standIn.data.seed.articles.clear();
		Activity home = openServiceTab();
		waitFor(() -> view(home, R.id.nodata_container).isShown());
		assertTrue(!view(home, R.id.dataLayout).isShown());
	}

	@Test
	public void networkErrorShowsNoDataAndHint() {
		// With standIn stopped, the load fails and the tab shows both the no-data view and the
		// network toast.
		standIn.stop();
		Activity home = openServiceTab();
		waitFor(() -> view(home, R.id.nodata_container).isShown());
		assertEquals("网络不给力，加载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unknownArticleShowsServerMessage() {
		// An article id that is absent from the seed articles.
		Intent intent = new Intent().putExtra("articleId", "NONE").putExtra("title", "无");
		Robolectric.buildActivity(NoticexiangxiActivity.class, intent).setup();
		waitFor(() -> "文章未找到".equals(ShadowToast.getTextOfLatestToast()));
	}
}
