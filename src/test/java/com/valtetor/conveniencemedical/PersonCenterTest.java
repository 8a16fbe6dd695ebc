/*
 * Drives the home screen's person-center tab through a logged-out visit, a login and a logout
 * against the local CMAS server that the base class starts. It checks the login-state label, which
 * entry opens which screen in each state, and that logout clears both the app's login flag and the
 * server's session map.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valtetor.conveniencemedical.act.main.HomeActivity;
import com.valtetor.conveniencemedical.act.personcenter.ChangePassActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The person center follows the login state and opens the user's entries.
 */
public class PersonCenterTest extends StandInTestBase {

	@Test
	public void loginStateEntriesAndLogout() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.setTabHomeFragment(3);
		// The tab switch is posted to the main looper, so it must run before the label is read.
		idle();
		assertEquals("未登录", text(home, R.id.txt_login_state));
		click(home, R.id.item_change_pass);
		// While logged out, the change-password entry only shows the not-logged-in dialog and
		// starts no screen.
		assertEquals(home.getString(R.string.hint_unlogin), dialogMessage());
		click(home, R.id.item_about);
		assertEquals(AboutUsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.btn_login);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// The login runs on its own LoginActivity, so home sees the new state only after the
		// looper has run again.
		login(MOBILE, PASSWORD);
		idle();
		assertEquals("已登录：" + MOBILE, text(home, R.id.txt_login_state));
		click(home, R.id.item_change_pass);
		assertEquals(ChangePassActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// Logout shows a progress dialog during the server call, so this waits for the dialog to
		// close before the label is checked.
		clickAndWait(home, R.id.btn_logout);
		assertEquals("未登录", text(home, R.id.txt_login_state));
		assertFalse(BusinessUtils.isLogined(home));
		// The server's logout removes the current user's entry, and that user was the only one
		// logged in.
		assertTrue(standIn.data.sessions.isEmpty());
	}
}
