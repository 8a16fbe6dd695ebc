/*
 * Fills the patient form of the no-card confirmation from the chosen card and adds that card to
 * the done page's intent. The card comes from the "key_choose_clinic" extra, which
 * ClinicCardManageActivity sets.
 */
package com.valtetor.conveniencemedical.act.registration;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

/**
 * 挂号信息确认（使用诊疗卡）：the patient form filled in from the chosen card
 * ("key_choose_clinic"); its done page leads to the card's reservations.
 */
public class RegistrationConfirmActivity extends RegistrationNoCardConfirmActivity {

	private CmasMedicalCard card;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present: the card type, card number, patient name and ID number are
		// all read from it right away.
		card = (CmasMedicalCard) getIntent().getSerializableExtra("key_choose_clinic");
		((TextView) findViewById(R.id.txt_clinic_card)).setText(card.getCardType().label + "：" + card.getCardNo());
		((TextView) findViewById(R.id.edit_self_name)).setText(card.getPatientName());
		((TextView) findViewById(R.id.edit_id_card)).setText(card.getIdCardNo());
	}

	/**
	 * Hook called for the completion intent; passing the card on lets the done page open that
	 * card's reservations.
	 */
	@Override
	protected void markCompleteIntent(Intent intent) {
		intent.putExtra("key_choose_clinic", card);
	}
}
