/*
 * Lists the signed-in user's clinic cards and, based on the "key_clinic_manage_use" extra, uses a
 * tapped card to bind, book or view reservations. Cards come either ready-made from the "CardList"
 * extra or from the card service, and both paths fill the card adapter through showCards. In
 * Reservation-Management mode a card click fetches its reservations and swaps the card list for
 * the reservation list. Back then swaps the lists again. The card being viewed is kept in the
 * reservation list's tag so that a cancel can reload its reservations. Unbinding, cancelling and
 * new bindings each reload the affected list from the server.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.ProgressResult;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.registration.RegistrationConfirmActivity;
import com.valtetor.conveniencemedical.adapter.TextListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaCardService;
import mobi.zendetro.cma.api.CmaRegistrationService;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;

/**
 * 诊疗卡管理, by "key_clinic_manage_use": Card-Management lists, binds and removes the user's
 * cards; Reservation-Registration picks the card to book with; Reservation-Management shows a
 * card's reservations and cancels one.
 */
@AutoInjecter.ContentLayout(R.layout.act_clinic_card_manage)
public class ClinicCardManageActivity extends BaseActivity {

	/**
	 * Request code for BindClinicCardActivity; its RESULT_OK reply reloads the cards.
	 */
	private static final int REQUEST_BIND_CARD = 1;

	@AutoInjecter.ViewInject(R.id.mListView)
	private ListView cardListView;
	@AutoInjecter.ViewInject(R.id.list_reservation)
	private ListView reservationListView;
	@AutoInjecter.ViewInject(R.id.txt_empty)
	private View txtEmpty;

	/**
	 * Mode string from the intent; any value other than the two reservation modes, including null,
	 * is card management.
	 */
	private String use;

	/**
	 * Last server card list; stays null when the cards came from the "CardList" extra, so the bind
	 * screen then gets no note or card configs.
	 */
	private CmasGetCardListResult cardList;

	private final TextListAdapter<CmasMedicalCard> cardAdapter = new TextListAdapter<CmasMedicalCard>(this) {
		@Override
		protected CharSequence textOf(CmasMedicalCard card) {
			// Two lines per card: the patient name, then the card type label and card number.
			return card.getPatientName() + "\n" + card.getCardType().label + "：" + card.getCardNo();
		}
	};

	private final TextListAdapter<CmasReservation> reservationAdapter = new TextListAdapter<CmasReservation>(this) {
		@Override
		protected CharSequence textOf(CmasReservation reservation) {
			// A reservation with no doctor name shows its registration type label in that place.
			String doctor = reservation.getDoctorName() == null ? reservation.getRegistrationType().label : reservation.getDoctorName();
			return reservation.getAvailableFullDate() + " " + reservation.getClinicPeriod().label + "\n" + reservation.getDepartmentName()
					+ " " + doctor + "  " + reservation.getPatientName();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		use = getIntent().getStringExtra("key_clinic_manage_use");
		// Title follows the mode, and an unknown or missing mode falls back to 我的诊疗卡.
		setPageTitle("Reservation-Management".equals(use) ? "我的预约" : "Reservation-Registration".equals(use) ? "选择就诊卡" : "我的诊疗卡");
		setleftButton(R.drawable.back, "", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		setRightButton("添加", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				eventBindCard();
			}
		});
		cardListView.setAdapter(cardAdapter);
		reservationListView.setAdapter(reservationAdapter);
		// The extra is read as Object[] and copied into a CmasMedicalCard[]; copyOf throws
		// ArrayStoreException if any element is not a card.
		Object[] givenCards = (Object[]) getIntent().getSerializableExtra("CardList");
		if (givenCards != null) {
			showCards(Arrays.copyOf(givenCards, givenCards.length, CmasMedicalCard[].class));
		} else {
			loadCards();
		}
	}

	/** From a card's reservations, back goes to the cards. */
	@Override
	public void onBackPressed() {
		// While a card's reservations are shown, back returns to the card list instead of closing
		// the screen.
		if (reservationListView.getVisibility() == View.VISIBLE) {
			reservationListView.setVisibility(View.GONE);
			cardListView.setVisibility(View.VISIBLE);
		} else {
			super.onBackPressed();
		}
	}

	private void showCards(CmasMedicalCard[] cards) {
		cardAdapter.updateListView(Arrays.asList(cards));
		// The empty hint shows only when the array has no cards.
		txtEmpty.setVisibility(cards.length == 0 ? View.VISIBLE : View.GONE);
	}

	private void loadCards() {
		CmaServiceHandler.serviceOf(CmaCardService.class).getCardList(
				new ProgressResult<CmasControlResult<CmasGetCardListResult>>(this, "获取诊疗卡...", "获取诊疗卡失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetCardListResult> result) {
						// Kept for eventBindCard; the request passes the mode string to the
						// service.
						cardList = result.getResult();
						showCards(cardList.getMedicalCards());
					}
				}, use);
	}

	private void eventBindCard() {
		Intent intent = new Intent(this, BindClinicCardActivity.class);
		// Without a server card list, the bind screen opens without the note and config extras.
		if (cardList != null) {
			intent.putExtra("bindCardNote", cardList.getBindCardNote());
			intent.putExtra("CmasCardConfig", new ArrayList<CmasCardConfig>(Arrays.asList(cardList.getCardConfigs())));
		}
		startActivityForResult(intent, REQUEST_BIND_CARD);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or a cancelled bind leaves the list as it is.
		if (requestCode == REQUEST_BIND_CARD && resultCode == RESULT_OK) {
			loadCards();
		}
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.mListView)
	private void onCardClick(AdapterView<?> parent, View view, int position, long id) {
		final CmasMedicalCard card = cardAdapter.getItem(position);
		if ("Reservation-Registration".equals(use)) {
			// The booking's group, department, date and doctor go on with the card.
			Intent intent = new Intent(this, RegistrationConfirmActivity.class);
			// Copies every extra this screen got, including the booking choices, and drops the
			// card array so it is not passed on.
			intent.putExtras(getIntent());
			intent.removeExtra("CardList");
			intent.putExtra("key_choose_clinic", card);
			startActivity(intent);
		} else if ("Reservation-Management".equals(use)) {
			// In this mode a card click only opens its reservations; it never unbinds.
			loadReservations(card);
		} else {
			// Card management: unbinding happens only after the user confirms, and a successful
			// removal reloads the cards.
			confirm("确定解除诊疗卡" + card.getCardNo() + "的绑定吗？", new Runnable() {
				@Override
				public void run() {
					CmaServiceHandler.serviceOf(CmaCardService.class).removeCard(
							new ProgressResult<CmasControlResult<?>>(ClinicCardManageActivity.this, "正在解除绑定...", "解除绑定失败") {
								@Override
								protected void onSuccess(CmasControlResult<?> result) {
									loadCards();
								}
							}, card.getCardId());
				}
			});
		}
	}

	private void loadReservations(final CmasMedicalCard card) {
		CmaServiceHandler.serviceOf(CmaRegistrationService.class).getReservation(
				new ProgressResult<CmasControlResult<CmasGetReservationResult>>(this, "获取预约记录...", "获取预约记录失败") {
					@Override
					protected void onSuccess(CmasControlResult<CmasGetReservationResult> result) {
						// Replaces the reservation list, switches the view to it and keeps the
						// card for a later reload after a cancel.
						CmasReservation[] reservations = result.getResult().getReservations();
						reservationAdapter.updateListView(Arrays.asList(reservations));
						cardListView.setVisibility(View.GONE);
						reservationListView.setVisibility(View.VISIBLE);
						reservationListView.setTag(card);
						// An empty result still switches to the blank reservation list, with a
						// toast.
						if (reservations.length == 0) {
							CommonUtils.showToastShort(ClinicCardManageActivity.this, "此卡暂无预约");
						}
					}
				}, card.getCardId(), null, null);
	}

	@AutoInjecter.AdapterViewOnItemClickListener(R.id.list_reservation)
	private void onReservationClick(AdapterView<?> parent, View view, int position, long id) {
		final CmasReservation reservation = reservationAdapter.getItem(position);
		confirm("确定取消" + reservation.getAvailableFullDate() + "的预约吗？", new Runnable() {
			@Override
			public void run() {
				CmaServiceHandler.serviceOf(CmaRegistrationService.class).cancelReservation(
						new ProgressResult<CmasControlResult<?>>(ClinicCardManageActivity.this, "正在取消预约...", "取消预约失败") {
							@Override
							protected void onSuccess(CmasControlResult<?> result) {
								CommonUtils.showToastShort(ClinicCardManageActivity.this, "预约已取消");
								// The card comes back from the tag set in loadReservations, so the
								// list refreshes for the same card.
								loadReservations((CmasMedicalCard) reservationListView.getTag());
							}
						}, reservation.getReservationId());
			}
		});
	}

	/**
	 * Yes dismisses the dialog and then runs the action; no only dismisses it, so nothing is sent.
	 */
	private void confirm(String message, final Runnable action) {
		showAlertDialog(0, getString(R.string.txt_hint), getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				action.run();
			}
		}, getString(R.string.txt_no), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, message);
	}
}
