/*
 * Drives the account screens under Robolectric and checks their effects in standIn's recorded
 * data, such as the SMS outbox and the issued sessions. Each test builds its activities directly,
 * passing along the Intent that the previous screen started, so extras carry across as they would
 * in the app. Activity results are handed back by hand with receiveResult, because the screens are
 * not linked by a running task. Refusals are checked through the latest toast, read from
 * ShadowToast.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valtetor.conveniencemedical.act.personcenter.ChangePassActivity;
import com.valtetor.conveniencemedical.act.personcenter.FindPassMainActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;
import com.valtetor.conveniencemedical.act.personcenter.RegisterMainActivity;
import com.valtetor.conveniencemedical.act.personcenter.RegisterNextActivity;
import com.valtetor.conveniencemedical.act.setting.AboutUsActivity;
import com.valtetor.conveniencemedical.util.BusinessUtils;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.stub.CmasData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Login, forgotten password, registration, password change and about.
 */
public class AccountTest extends StandInTestBase {

	/**
	 * The application context that the preference checks below read from; Robolectric creates a
	 * fresh one for each test.
	 */
	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Sends a verify code from a screen with the shared mobile row and types the code it got. */
	private String sendCode(Activity screen, String mobile) {
		// Records the outbox size first, so the message read below is the one this send produced
		// even when earlier sends left messages behind.
		int sent = standIn.data.outbox.size();
		type(screen, R.id.txt_id, mobile);
		clickAndWait(screen, R.id.btn_get_ver_code);
		// get(sent) throws if no SMS was queued, so a failed send stops the test here rather than
		// at a later assertion.
		CmasData.Sms sms = standIn.data.outbox.get(sent);
		assertEquals(mobile, sms.mobile);
		type(screen, R.id.txt_ver_code, sms.code);
		return sms.code;
	}

	@Test
	public void loginSavesTheUserAndSetsThePushAlias() {
		// A finishing login screen marks success; the stored login state, the token and the push
		// alias are then checked against the session standIn issued.
		assertTrue(login(MOBILE, PASSWORD).isFinishing());
		assertTrue(BusinessUtils.isLogined(app()));
		String userId = BusinessUtils.getShareUserId(app());
		// The token kept for the user must equal the session that standIn recorded under the same
		// user ID.
		assertEquals(standIn.data.sessions.get(userId), BusinessUtils.getLoginUser(app(), userId).getToken());
		// The push alias is the user ID with its hyphens removed, for example a-b-c becomes abc;
		// it is read straight from the JPushInterface preferences.
		assertEquals(userId.replace("-", ""), app().getSharedPreferences("JPushInterface", Context.MODE_PRIVATE).getString("alias", null));
	}

	@Test
	public void loginRefusals() {
		// An empty user name keeps the screen open, and the refusal shows as a toast.
		assertFalse(login("", PASSWORD).isFinishing());
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		// An unregistered number and then a wrong password each get their own message.
		login("13900000000", PASSWORD);
		assertEquals("手机未注册，请注册", ShadowToast.getTextOfLatestToast());
		login(MOBILE, "wrong1");
		assertEquals("密码不正确", ShadowToast.getTextOfLatestToast());
		// None of the failed attempts may leave a stored login behind.
		assertFalse(BusinessUtils.isLogined(app()));
	}

	@Test
	public void registrationReturnsToLoginWithTheNumber() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The title-bar button opens registration, and the Intent it starts is kept so the result
		// can be handed back to login later.
		click(login, R.id.title_right_button);
		Intent toRegister = shadowOf(login).getNextStartedActivity();
		RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class, toRegister).setup().get();
		sendCode(register, "13912345678");
		click(register, R.id.btn_next);
		// The next step starts asynchronously after the click, so the test waits for the started
		// Intent instead of reading it at once.
		Intent toNext = waitForStarted(register);

		RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class, toNext).setup().get();
		type(next, R.id.edit_real_name, "李四");
		type(next, R.id.txt_new_pass, "pass99");
		type(next, R.id.txt_repeat_pass, "pass99");
		click(next, R.id.btn_ok);
		// Account creation completes asynchronously; waiting for isFinishing makes sure the result
		// Intent has been set before it is passed back.
		waitFor(next::isFinishing);

		// Results travel back innermost first: the next screen's result finishes the register
		// screen, whose own result then goes to login.
		shadowOf(register).receiveResult(toNext, Activity.RESULT_OK, shadowOf(next).getResultIntent());
		assertTrue(register.isFinishing());
		shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(register).getResultIntent());
		// Login's user field is filled in with the new number taken from the returned result.
		assertEquals("13912345678", text(login, android.R.id.text1));
		// The password chosen during registration must work at once.
		assertTrue(login("13912345678", "pass99").isFinishing());
	}

	@Test
	public void registrationRefusals() {
		RegisterMainActivity register = Robolectric.buildActivity(RegisterMainActivity.class).setup().get();
		// A seven-digit number is refused right after a plain click, with no wait.
		type(register, R.id.txt_id, "1391234");
		click(register, R.id.btn_get_ver_code);
		assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());
		String code = sendCode(register, "13912345678");
		// Types a code that always differs from the one sent: 111111 if the sent code happens to
		// be 000000, and 000000 otherwise.
		type(register, R.id.txt_ver_code, code.equals("000000") ? "111111" : "000000");
		clickAndWaitForToast(register, R.id.btn_next);
		assertEquals("验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());

		// Built directly with hand-made extras; the session value x is arbitrary, because the
		// mismatch toast is read right after a plain click, without waiting.
		RegisterNextActivity next = Robolectric.buildActivity(RegisterNextActivity.class,
				new Intent().putExtra("phoneNum", "13912345678").putExtra("registerSession", "x")).setup().get();
		type(next, R.id.edit_real_name, "李四");
		type(next, R.id.txt_new_pass, "pass99");
		type(next, R.id.txt_repeat_pass, "pass98");
		click(next, R.id.btn_ok);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void forgottenPasswordIsReset() {
		FindPassMainActivity findPass = Robolectric.buildActivity(FindPassMainActivity.class).setup().get();
		sendCode(findPass, MOBILE);
		// The rules are checked in turn on one screen: 3 characters fail the 4-16 length, letters
		// alone fail the letter-and-digit rule, and then a matching valid pair goes through.
		type(findPass, R.id.txt_new_pass, "abc");
		click(findPass, R.id.btn_ok);
		assertEquals("新密码长度错误：4-16位", ShadowToast.getTextOfLatestToast());
		type(findPass, R.id.txt_new_pass, "abcdef");
		click(findPass, R.id.btn_ok);
		assertEquals("新密码格式错误：必须包含数字和字母", ShadowToast.getTextOfLatestToast());
		type(findPass, R.id.txt_new_pass, "new123");
		type(findPass, R.id.txt_repeat_pass, "new123");
		click(findPass, R.id.btn_ok);
		waitFor(findPass::isFinishing);

		// After the reset, the old password fails and the new one works.
		assertFalse(login(MOBILE, PASSWORD).isFinishing());
		assertTrue(login(MOBILE, "new123").isFinishing());
	}

	@Test
	public void passwordIsChanged() {
		// Changing a password needs a logged-in user, so the test logs in first.
		login(MOBILE, PASSWORD);
		ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
		type(change, R.id.txt_old_pass, "wrong1");
		type(change, R.id.txt_new_pass, "new123");
		// The wrong old password is reported only after the asynchronous call returns, hence
		// clickAndWait before the toast is read.
		clickAndWait(change, R.id.btn_ok);
		assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
		// The new-password field still holds new123 from the first attempt, so only the old
		// password is retyped.
		type(change, R.id.txt_old_pass, PASSWORD);
		clickAndWait(change, R.id.btn_ok);
		assertTrue(change.isFinishing());
		assertTrue(login(MOBILE, "new123").isFinishing());
	}

	@Test
	public void aboutShowsTheVersion() {
		Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		// Checks the whole label text, prefix included.
		assertEquals("版本号:1.0", text(about, R.id.textView2));
	}
}
