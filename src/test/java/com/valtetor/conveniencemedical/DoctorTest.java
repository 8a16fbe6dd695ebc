/*
 * Covers browsing a department's experts down to one doctor's profile, and rating the doctor of a
 * booked visit. The rating test books through BookingTest's static walk so that a visit exists to
 * rate. It then checks standIn's estimate record after each refused submit and again after the
 * accepted one. Lists and the profile load asynchronously, so each step waits for its data.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.valtetor.conveniencemedical.act.doctor.DoctorInfo;
import com.valtetor.conveniencemedical.act.hospitalservice.DoctorNoticeListActivity;
import com.valtetor.conveniencemedical.act.personcenter.AddEvaluation;
import com.valtetor.conveniencemedical.act.personcenter.EvaluationListActivity;
import com.valtetor.conveniencemedical.act.registration.RegistrationStep1ChooseDepartmentActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.stub.CmasData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The experts of a department, and rating the doctors of the user's visits.
 */
public class DoctorTest extends StandInTestBase {

	@Test
	public void expertsOfADepartment() {
		// The moduleCode extra puts the department screen in expert browsing, so tapping a child
		// opens the doctor list instead of the booking date screen.
		Activity departments = Robolectric.buildActivity(RegistrationStep1ChooseDepartmentActivity.class,
				new Intent().putExtra("moduleCode", "Experts-Introduction")).setup().get();
		ListView children = view(departments, R.id.listview_department_child);
		waitFor(() -> children.getAdapter().getCount() > 0);
		children.performItemClick(null, 0, 0);
		Intent doctorsIntent = waitForStarted(departments);
		assertEquals(DoctorNoticeListActivity.class.getName(), doctorsIntent.getComponent().getClassName());

		Activity doctors = Robolectric.buildActivity(DoctorNoticeListActivity.class, doctorsIntent).setup().get();
		ListView list = view(doctors, R.id.mListView);
		// The first department lists two experts.
		waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		Activity info = Robolectric.buildActivity(DoctorInfo.class, shadowOf(doctors).getNextStartedActivity()).setup().get();
		// Name and title are joined by a space in one text view; the profile loads asynchronously,
		// so the test waits for it.
		waitFor(() -> text(info, R.id.name_textView).equals("王建国 主任医师"));
		assertEquals("内科门诊 心血管内科", text(info, R.id.info_textView));
		ImageView photo = view(info, R.id.icon_imageView);
		// The photo loads on its own, so it is waited for separately.
		waitFor(() -> photo.getDrawable() != null);
	}

	@Test
	public void visitIsRatedOnceWithItsComment() {
		login(MOBILE, PASSWORD);
		// Booking one clinic creates the single visit that is rated below.
		clickAndWait(BookingTest.fillForm(BookingTest.chooseClinic(), "张三", MOBILE, BookingTest.ID_CARD_NO), R.id.btn_commit);
		ActivityController<EvaluationListActivity> ratingsController = Robolectric.buildActivity(EvaluationListActivity.class).setup();
		Activity ratings = ratingsController.get();
		ListView list = view(ratings, R.id.mListView);
		waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		AddEvaluation rate = Robolectric.buildActivity(AddEvaluation.class, shadowOf(ratings).getNextStartedActivity()).setup().get();
		assertEquals("王建国", text(rate, R.id.name_textView));
		click(rate, R.id.relativeLayout);
		// Tapping the doctor row opens the doctor's page with the id P001 as an extra.
		assertEquals("P001", shadowOf(rate).getNextStartedActivity().getStringExtra("DoctorId"));

		click(rate, R.id.title_right_button);
		// A submit with no stars is refused.
		assertEquals("星级评价不能少于1颗星", ShadowToast.getTextOfLatestToast());
		((RatingBar) view(rate, R.id.RatingBar_evaluation)).setRating(4);
		// A comment made only of spaces counts as empty.
		type(rate, R.id.editText, "  ");
		click(rate, R.id.title_right_button);
		assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
		// Neither refusal changed the record: its star level is still null.
		assertTrue(standIn.data.estimates.get(0).starLevel == null);

		// A comment containing a slash, a percent sign and a question mark must be stored exactly
		// as typed.
		type(rate, R.id.editText, "医术高明，态度很好/满意度100%?");
		click(rate, R.id.title_right_button);
		waitFor(rate::isFinishing);
		CmasData.Estimate estimate = standIn.data.estimates.get(0);
		assertEquals(Integer.valueOf(4), estimate.starLevel);
		assertEquals("医术高明，态度很好/满意度100%?", estimate.comment);
		// The anonymous option was never touched, so it stays false.
		assertFalse(estimate.anonymous);

		// Pausing and resuming reloads the list, and the rated visit drops out of it.
		ratingsController.pause().resume();
		waitFor(() -> list.getAdapter().getCount() == 0);
	}
}
