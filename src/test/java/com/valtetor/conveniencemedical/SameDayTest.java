/*
 * Books same-day clinics end to end against the local CMAS server, with a logged-in user and cards
 * bound beforehand. Each test opens the department screen in a real-time mode, picks a group and
 * department, then follows the started intents screen by screen. The screen that follows the
 * department pick is checked for each case: the confirm form, the doctor list, the card choice, or
 * a toast. Activities are built from the captured intents rather than launched, so each hop is
 * checked and then set up by hand.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;
import com.valtetor.conveniencemedical.act.registration.RealTimeRegistrationStep2ChooseDoctorActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationCompleteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationConfirmActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a clinic of today with a bound card, and the card's reservations.
 */
public class SameDayTest extends StandInTestBase {

	/**
	 * Cards are bound and bookings made per logged-in user, so each test starts logged in.
	 */
	@Before
	public void logIn() {
		login(MOBILE, PASSWORD);
	}

	/**
	 * Opens the card manager in its "Card-Management" use and binds each number with the shared
	 * identity card number. A number starting with "S" picks radio button 1 and any other picks
	 * button 0: "S2000001" gives 1 and "100001" gives 0. A bind screen that is finishing means the
	 * bind succeeded.
	 */
	private static void bindCards(String... cardNos) {
		ClinicCardManageActivity cards = openCards("Card-Management");
		for (String cardNo : cardNos) {
			assertTrue(bindCard(cards, cardNo.startsWith("S") ? 1 : 0, BookingTest.ID_CARD_NO, cardNo).isFinishing());
		}
	}

	/** Chooses a department in the real-time mode of that note type; returns the screen. */
	private static Activity chooseDepartment(CmasArticleType mode, int group, int department) {
		Activity departments = Robolectric.buildActivity(RegistrationStep1ChooseDepartmentActivity.class,
				new Intent().putExtra("CmasArticleType", mode)).setup().get();
		ListView children = view(departments, R.id.listview_department_child);
		// Both lists fill after a server reply, so clicking before the child list has rows would
		// hit an empty adapter.
		waitFor(() -> children.getAdapter().getCount() > 0);
		((ListView) view(departments, R.id.listview_department_parent)).performItemClick(null, group, group);
		children.performItemClick(null, department, department);
		return departments;
	}

	/**
	 * Waits, because the next screen may start only after a server call returns, then checks which
	 * class it targets.
	 */
	private static Intent started(Activity screen, Class<?> expected) {
		Intent intent = waitForStarted(screen);
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void oneClinicOneCardBooksThenReservationIsCancelled() {
		// With one bound card and a department whose clinic needs no doctor choice, the department
		// pick leads straight to the confirm form.
		bindCards("100001");
		Intent confirm = started(chooseDepartment(CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME, 0, 1), RegistrationConfirmActivity.class);
		Activity form = Robolectric.buildActivity(RegistrationConfirmActivity.class, confirm).setup().get();
		// The form fills the patient's name from the single bound card.
		assertEquals("张三", text(form, R.id.edit_self_name));
		type(form, R.id.edit_photo, MOBILE);
		click(form, R.id.btn_commit);
		Intent done = started(form, RegistrationCompleteActivity.class);
		// The completion intent from this same-day flow carries no "RegistrationType" extra.
		assertFalse(done.hasExtra("RegistrationType"));

		Activity complete = Robolectric.buildActivity(RegistrationCompleteActivity.class, done).setup().get();
		click(complete, R.id.btn_commit);
		Intent mine = started(complete, ClinicCardManageActivity.class);
		Activity reservations = Robolectric.buildActivity(ClinicCardManageActivity.class, mine).setup().get();
		ListView cards = view(reservations, R.id.mListView);
		// The card list loads asynchronously; picking the only card then shows its reservation
		// list.
		waitFor(() -> cards.getAdapter().getCount() == 1);
		cards.performItemClick(null, 0, 0);
		ListView booked = view(reservations, R.id.list_reservation);
		waitFor(() -> booked.isShown() && booked.getAdapter().getCount() == 1);
		booked.performItemClick(null, 0, 0);
		// The dialog's left button confirms the cancellation, which removes the booking from both
		// the list and the server.
		clickDialogButton(R.id.left_button);
		waitFor(() -> booked.getAdapter().getCount() == 0);
		assertTrue(standIn.data.reservations.isEmpty());
	}

	@Test
	public void severalClinicsOfAShortcutListDoctorsWithQueues() {
		bindCards("100001");
		// The third entry on the left is the shortcut group; its first department is 心血管内科.
		Intent doctors = started(chooseDepartment(CmasArticleType.REGISTRATION_NOTE_FOR_GENERAL_REAL_TIME, 2, 0),
				RealTimeRegistrationStep2ChooseDoctorActivity.class);
		// The header joins group and department with ">", and the count shows 2 doctors for that
		// clinic.
		Activity list = Robolectric.buildActivity(RealTimeRegistrationStep2ChooseDoctorActivity.class, doctors).setup().get();
		assertEquals("内科门诊>心血管内科", text(list, R.id.txt_select_detail));
		assertEquals("2", text(list, R.id.txt_doctor_count));
		ListView rows = view(list, R.id.mListView);
		// The queue info is filled in after the rows are drawn, so this waits until the first
		// row's line is shown.
		waitFor(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.ll_line).isShown());
		assertEquals("0人排队中", ((TextView) rows.getChildAt(0).findViewById(R.id.queueInfoText)).getText().toString());
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		started(list, RegistrationConfirmActivity.class);
	}

	@Test
	public void severalCardsAskForOne() {
		// Two bound cards make the app ask which one to use before the confirm form.
		bindCards("100001", "S2000001");
		Intent choose = started(chooseDepartment(CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME, 0, 1), ClinicCardManageActivity.class);
		Activity cards = Robolectric.buildActivity(ClinicCardManageActivity.class, choose).setup().get();
		ListView list = view(cards, R.id.mListView);
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		Intent confirm = started(cards, RegistrationConfirmActivity.class);
		// The confirm intent carries the card picked at position 1 and the doctor chosen earlier.
		assertEquals("S2000001", ((CmasMedicalCard) confirm.getSerializableExtra("key_choose_clinic")).getCardNo());
		assertTrue(confirm.hasExtra("key_choose_doctor"));
	}

	@Test
	public void departmentWithoutClinicTodayIsNotSupported() {
		// Group 1, department 0 has no expert clinic today, so the app shows a toast and starts
		// nothing.
		chooseDepartment(CmasArticleType.REGISTRATION_NOTE_FOR_EXPERT_REAL_TIME, 1, 0);
		waitFor(() -> "此科室不支持挂专家号".equals(ShadowToast.getTextOfLatestToast()));
	}
}
