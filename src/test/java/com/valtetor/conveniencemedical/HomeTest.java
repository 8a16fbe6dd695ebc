/*
 * Tests HomeActivity's module grid, tab bar and side menu. Before each test the seed hospital is
 * stored, as JSON, as the selected hospital, and the home screen is then built. Module clicks are
 * checked through the Intent they start, or through the dialog shown when a module needs a login.
 * The side menu is driven with real touch events on the decor view, so its gesture handling is
 * part of what is tested.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valtetor.conveniencemedical.act.empty.EmptyActivity;
import com.valtetor.conveniencemedical.act.hospitalservice.NoticeActivity;
import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;
import com.valtetor.conveniencemedical.act.tab.HomeFragment;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;

import mobi.zendetro.cma.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The home screen's module grid and tabs, and the side menu.
 */
public class HomeTest extends StandInTestBase {

	private HomeActivity home;

	@Before
	public void openHome() {
		// Stored first so that the screen is built with the seed hospital's module list.
		SelectHospitalUtil.setHosplitalInfo(new Gson().toJson(standIn.data.seed.hospital));
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private Intent clickModule(int position) {
		((GridView) view(home, R.id.home_grid)).performItemClick(null, position, 0);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Touches the screen where the view is, as a finger does. */
	private void tap(View view) {
		// The touch point is the view's offset in the window plus half its size; for example, a
		// 100x40 view at (20,300) is touched at (70,320).
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		// Events go to the decor view, so whatever lies over the target, such as an open menu,
		// receives them first, as it would with a finger.
		View screen = home.getWindow().getDecorView();
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	@Test
	public void gridOpensModulesAndReloadsOnHospitalSwitch() {
		GridView grid = view(home, R.id.home_grid);
		// The seed hospital has eight modules.
		assertEquals(8, grid.getAdapter().getCount());
		assertEquals(RegistrationStep0NoteActivity.class.getName(), clickModule(0).getComponent().getClassName());
		Intent experts = clickModule(1);
		assertEquals(RegistrationStep1ChooseDepartmentActivity.class.getName(), experts.getComponent().getClassName());
		assertEquals("Experts-Introduction", experts.getStringExtra("moduleCode"));
		// Position 6 opens EmptyActivity, whose title names the module.
		Intent other = clickModule(6);
		assertEquals(EmptyActivity.class.getName(), other.getComponent().getClassName());
		assertTrue(other.getStringExtra("titleForEmpty").contains("医院简介"));
		// Card management needs a login.
		clickModule(2);
		assertEquals(home.getString(R.string.hint_unlogin), dialogMessage());

		// Dropping the first module and broadcasting a hospital switch must reload the grid with
		// one module fewer: 8 becomes 7.
		JsonObject detail = new Gson().toJsonTree(standIn.data.seed.hospital).getAsJsonObject();
		detail.get("modules").getAsJsonArray().remove(0);
		SelectHospitalUtil.setHosplitalInfo(detail.toString());
		LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent(HomeFragment.ACTION_SWITCHING_HOSPITAL));
		waitFor(() -> grid.getAdapter().getCount() == 7);
	}

	@Test
	public void tabBarSwitchesTabs() {
		click(home, R.id.tab_notice);
		ListView announcements = view(home, R.id.mListView);
		waitFor(() -> announcements.getAdapter().getCount() == 2);
		// Tab index 3 shows the login-state view.
		home.setTabHomeFragment(3);
		idle();
		assertTrue(view(home, R.id.txt_login_state).isShown());
	}

	@Test
	public void sideMenuOpensEntries() {
		View menu = view(home, R.id.menu_frame);
		ListView entries = view(home, android.R.id.list);
		View menuButton = view(home, R.id.title_left_button);
		tap(menuButton);
		assertTrue(menu.isShown());
		// The open menu leaves the Menu button free, and it closes the menu again.
		tap(menuButton);
		assertTrue(!menu.isShown());
		tap(menuButton);

		// Entry 1 opens the announcements screen.
		entries.performItemClick(null, 1, 1);
		assertEquals(NoticeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Same-day booking needs a login: Yes opens the login screen.
		entries.performItemClick(null, 3, 3);
		assertEquals(home.getString(R.string.hint_unlogin), dialogMessage());
		clickDialogButton(R.id.left_button);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Entry 7 switches to the tab that shows the login-state view and closes the menu.
		entries.performItemClick(null, 7, 7);
		idle();
		assertTrue(view(home, R.id.txt_login_state).isShown());
		assertTrue(!menu.isShown());
	}
}
