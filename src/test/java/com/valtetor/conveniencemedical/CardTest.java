/*
 * Tests the medical-card screen in its two modes, which openCards selects by module code: binding
 * cards through bindCard and removing them from the list. Each test logs in first, and the ID
 * number comes from BookingTest so the same valid value is used everywhere. bindCard's second
 * argument picks the card type, index 0 or 1, and the bind screen's isFinishing tells success from
 * refusal.
 */
package com.valtetor.conveniencemedical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valtetor.conveniencemedical.act.personcenter.ClinicCardManageActivity;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Binding, listing and removing the user's medical cards.
 */
public class CardTest extends StandInTestBase {

	@Before
	public void logIn() {
		login(MOBILE, PASSWORD);
	}

	@Test
	public void cardIsBoundListedAndRemoved() {
		// The user starts with no cards, so the empty view shows before the first bind.
		ClinicCardManageActivity cards = openCards("Card-Management");
		assertTrue(view(cards, R.id.txt_empty).isShown());
		// Card 100001 under type index 0 with a valid ID binds and closes the bind screen, and the
		// list then shows one card with the patient's name.
		assertTrue(bindCard(cards, 0, BookingTest.ID_CARD_NO, "100001").isFinishing());
		ListView list = view(cards, R.id.mListView);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("张三", ((CmasMedicalCard) list.getAdapter().getItem(0)).getPatientName());

		// Tapping a card asks for confirmation, and left_button confirms the removal, which the
		// list shows once it reloads empty.
		list.performItemClick(null, 0, 0);
		clickDialogButton(R.id.left_button);
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(view(cards, R.id.txt_empty).isShown());
	}

	@Test
	public void myReservationsWithNoCardBindOneWithItsAddButton() {
		ClinicCardManageActivity reservations = openCards("Reservation-Management");
		assertTrue(view(reservations, R.id.txt_empty).isShown());
		// In reservation mode the title bar offers the add button even while there are no cards.
		assertTrue(view(reservations, R.id.title_right_button).isShown());
		assertTrue(bindCard(reservations, 0, BookingTest.ID_CARD_NO, "100001").isFinishing());
		assertEquals(1, ((ListView) view(reservations, R.id.mListView)).getAdapter().getCount());
	}

	@Test
	public void bindingRefusals() {
		ClinicCardManageActivity cards = openCards("Card-Management");
		// An ID number with a wrong last character is refused, and so is an unknown card number,
		// each with its own message.
		assertFalse(bindCard(cards, 0, "110105194912310021", "100001").isFinishing());
		assertEquals("卡主身份证格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(bindCard(cards, 0, BookingTest.ID_CARD_NO, "999999").isFinishing());
		assertEquals("诊疗卡未找到，请到医院核对", ShadowToast.getTextOfLatestToast());
		// The social insurance card is bound as an outpatient card: no such card.
		assertFalse(bindCard(cards, 0, BookingTest.ID_CARD_NO, "S2000001").isFinishing());
		// Under type index 1 the same number binds, and a second bind of it is refused as already
		// bound.
		assertTrue(bindCard(cards, 1, BookingTest.ID_CARD_NO, "S2000001").isFinishing());
		assertFalse(bindCard(cards, 1, BookingTest.ID_CARD_NO, "S2000001").isFinishing());
		assertEquals("诊疗卡已绑定", ShadowToast.getTextOfLatestToast());
	}
}
