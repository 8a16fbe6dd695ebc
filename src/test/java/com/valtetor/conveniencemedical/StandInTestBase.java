package com.valtetor.conveniencemedical;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.valtetor.conveniencemedical.act.personcenter.BindClinicCardActivity;
import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.personcenter.LoginActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.client.CmasApiServiceHandler;
import mobi.zendetro.medical.convenience.cmas.stub.CmasStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against a CMAS stand-in of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

	protected CmasStandIn standIn;

	@Before
	public void startStandIn() throws IOException {
		standIn = new CmasStandIn();
		CmasApiServiceHandler.CMAS_URL = standIn.url();
		CmasApiServiceHandler.CMAS_PHOTO_URL = standIn.photoUrl();
	}

	@After
	public void stopStandIn() {
		standIn.stop();
	}

	/**
	 * Lets the main looper and the clock run until the condition holds.
	 */
	public static void waitFor(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends View> T view(Activity activity, int id) {
		return activity.findViewById(id);
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Clicks a view whose action shows a progress dialog, and waits until the dialog is gone.
	 */
	public static void clickAndWait(Activity activity, int id) {
		click(activity, id);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Clicks a view and waits until a toast tells the outcome.
	 */
	public static void clickAndWaitForToast(Activity activity, int id) {
		int toasts = ShadowToast.shownToastCount();
		click(activity, id);
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The seeded user of the stand-in. */
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "abc123";

	/**
	 * Logs in through the login screen, which closes on success; returns once it has told the
	 * outcome in a toast.
	 */
	public static LoginActivity login(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, android.R.id.text1, mobile);
		type(login, android.R.id.text2, password);
		clickAndWaitForToast(login, android.R.id.closeButton);
		return login;
	}

	/**
	 * Opens the card manager of that use and waits until it has its cards.
	 */
	public static ClinicCardManageActivity openCards(String use) {
		ClinicCardManageActivity cards = Robolectric.buildActivity(ClinicCardManageActivity.class,
				new Intent().putExtra("key_clinic_manage_use", use)).setup().get();
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		return cards;
	}

	/**
	 * Binds a card from the card manager; the type is the index of its radio button.
	 *
	 * @return the bind screen, finishing on success
	 */
	public static BindClinicCardActivity bindCard(ClinicCardManageActivity cards, int type, String idCardNo, String cardNo) {
		click(cards, R.id.title_right_button);
		Intent intent = shadowOf(cards).getNextStartedActivity();
		BindClinicCardActivity bind = Robolectric.buildActivity(BindClinicCardActivity.class, intent).setup().get();
		((RadioGroup) view(bind, R.id.radioGroup1)).getChildAt(type).performClick();
		type(bind, R.id.txt_idcard, idCardNo);
		type(bind, R.id.txt_clinic_card, cardNo);
		int toasts = ShadowToast.shownToastCount();
		click(bind, R.id.btn_bind_card);
		waitFor(() -> bind.isFinishing() || ShadowToast.shownToastCount() > toasts);
		if (bind.isFinishing()) {
			shadowOf(cards).receiveResult(intent, Activity.RESULT_OK, null);
			waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		}
		return bind;
	}

	/** The message of the latest dialog shown by showAlertDialog. */
	public static String dialogMessage() {
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.text_body)).getText().toString();
	}

	public static void clickDialogButton(int id) {
		ShadowAlertDialog.getLatestAlertDialog().findViewById(id).performClick();
	}

	/**
	 * Waits for the activity to start another one and returns its intent.
	 */
	public static Intent waitForStarted(Activity activity) {
		Intent[] started = new Intent[1];
		waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}
}
