/*
 * Walks the clinic booking flow screen by screen, from the note through the department, date and
 * doctor choices to the patient form and the done page. Each screen is built from the Intent the
 * previous one started, waiting for it where the start is asynchronous. chooseClinic and fillForm
 * are static so that other tests can reuse the walk, and chooseClinic also keeps the note screen
 * so a test can check it was closed. Outcomes are checked both on screen and in standIn's
 * reservation list.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.registration.RegistrationCompleteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationNoCardConfirmActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep0NoteActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep2ChooseDateActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep3ChooseDoctorActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a clinic ahead, from the note to the done page.
 */
public class BookingTest extends StandInTestBase {

	/** A valid resident identity card number. */
	public static final String ID_CARD_NO = "11010519491231002X";

	/** The note screen where the last {@link #chooseClinic()} began. */
	private static Activity note;

	/**
	 * Every booking test needs a logged-in user before it reaches the form.
	 */
	@Before
	public void logIn() {
		login(MOBILE, PASSWORD);
	}

	/**
	 * Waits for an adapter with at least one row; the null check covers lists whose adapter is set
	 * only once their data has loaded.
	 */
	private static ListView waitForList(Activity screen, int listId) {
		ListView list = view(screen, listId);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/**
	 * Walks from the note to the doctor list and picks Dr. Wang's morning expert clinic of
	 * tomorrow; returns the intent that opens the patient form.
	 */
	public static Intent chooseClinic() {
		// Kept in the static field so the done-page test can check that the note screen was
		// finished too.
		note = Robolectric.buildActivity(RegistrationStep0NoteActivity.class).setup().get();
		// The register button is enabled only after the note has loaded, so the test waits for it
		// before clicking.
		waitFor(() -> view(note, R.id.btn_to_register).isEnabled());
		assertTrue(text(note, R.id.txt_content).contains("7天"));
		click(note, R.id.btn_to_register);
		Activity departments = Robolectric.buildActivity(RegistrationStep1ChooseDepartmentActivity.class, waitForStarted(note)).setup().get();
		// Picks the first child department.
		waitForList(departments, R.id.listview_department_child).performItemClick(null, 0, 0);

		Activity dates = Robolectric.buildActivity(RegistrationStep2ChooseDateActivity.class, waitForStarted(departments)).setup().get();
		ListView dateList = waitForList(dates, R.id.mListView);
		// The loop has no end condition: it scans from the top for the first expert-outpatient AM
		// slot and depends on the seed holding one.
		for (int i = 0;; i++) {
			CmasAvailableDate date = (CmasAvailableDate) dateList.getAdapter().getItem(i);
			if (date.getRegistrationType() == CmasRegistrationType.EXPERT_OUTPATIENT && date.getClinicPeriod() == CmasClinicPeriod.AM) {
				dateList.performItemClick(null, i, i);
				break;
			}
		}
		Activity doctors = Robolectric.buildActivity(RegistrationStep3ChooseDoctorActivity.class, waitForStarted(dates)).setup().get();
		ListView doctorList = waitForList(doctors, R.id.mListView);
		// The first doctor listed for that slot must be the one named in this method's
		// description.
		assertEquals("王建国", ((CmasDoctorSchedule) doctorList.getAdapter().getItem(0)).getDoctorName());
		doctorList.performItemClick(null, 0, 0);
		// The returned Intent opens the patient form and carries the chosen date under
		// key_choose_reg_date, which the done-page test reads.
		return waitForStarted(doctors);
	}

	public static RegistrationNoCardConfirmActivity fillForm(Intent clinic, String name, String mobile, String idCardNo) {
		// A fresh form is built from the same Intent on each call, so one chosen clinic can be
		// submitted several times with different input; this method types but does not submit.
		RegistrationNoCardConfirmActivity form = Robolectric.buildActivity(RegistrationNoCardConfirmActivity.class, clinic).setup().get();
		type(form, R.id.edit_self_name, name);
		type(form, R.id.edit_photo, mobile);
		type(form, R.id.edit_id_card, idCardNo);
		return form;
	}

	@Test
	public void bookingFlowEndsOnTheDonePage() {
		Intent clinic = chooseClinic();
		RegistrationNoCardConfirmActivity form = fillForm(clinic, "张三", MOBILE, ID_CARD_NO);
		assertEquals("王建国", text(form, R.id.txt_doctor_name));
		click(form, R.id.btn_commit);
		Intent done = waitForStarted(form);
		assertEquals(RegistrationCompleteActivity.class.getName(), done.getComponent().getClassName());
		// One commit stores exactly one reservation in standIn's data.
		assertEquals(1, standIn.data.reservations.size());
		// Booking closes both the form and the note screen where the walk began.
		assertTrue(form.isFinishing() && note.isFinishing());

		Activity complete = Robolectric.buildActivity(RegistrationCompleteActivity.class, done).setup().get();
		// The year, the first four characters of the chosen full date, followed by 年, must open
		// the done page's day text.
		String tomorrow = ((CmasAvailableDate) clinic.getSerializableExtra("key_choose_reg_date")).getAvailableFullDate();
		assertTrue(text(complete, R.id.txt_date_day).startsWith(tomorrow.substring(0, 4) + "年"));
		click(complete, R.id.title_right_button);
		assertTrue(complete.isFinishing());
	}

	@Test
	public void formChecksSendNothing() {
		Intent clinic = chooseClinic();
		// Each row holds a name, a mobile, an ID card number and the expected toast, and breaks
		// one field: an empty name, a Latin name, a 7-digit mobile, or an ID number that differs
		// from the valid one only in its last character.
		String[][] cases = { { "", MOBILE, ID_CARD_NO, "请输入患者姓名" }, { "Tom", MOBILE, ID_CARD_NO, "姓名格式不正确" },
				{ "张三", "1380013", ID_CARD_NO, "手机号格式不正确" }, { "张三", MOBILE, "110105194912310021", "身份证格式不正确" } };
		for (String[] c : cases) {
			click(fillForm(clinic, c[0], c[1], c[2]), R.id.btn_commit);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// idle() lets any queued work run, so a request that slipped through would show up in
		// reservations before the empty check.
		idle();
		assertTrue(standIn.data.reservations.isEmpty());
	}

	@Test
	public void fullScheduleIsRefused() {
		// With one place per schedule, the first booking takes it and the second must be refused.
		standIn.data.seed.schedules.forEach(schedule -> schedule.places = 1);
		Intent clinic = chooseClinic();
		clickAndWait(fillForm(clinic, "张三", MOBILE, ID_CARD_NO), R.id.btn_commit);
		clickAndWait(fillForm(clinic, "李四", MOBILE, ID_CARD_NO), R.id.btn_commit);
		assertEquals("该时段号源已满，请选择其他时段", ShadowToast.getTextOfLatestToast());
		// The refused booking leaves the count at one.
		assertEquals(1, standIn.data.reservations.size());
	}
}
