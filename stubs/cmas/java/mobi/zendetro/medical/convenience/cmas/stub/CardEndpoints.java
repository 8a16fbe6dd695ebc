/*
 * CMAS stand-in (see CmasStandIn): medical cards. A user binds the hospital's cards of
 * cmas-data.json by card number and the holder's identity card number.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

public class CardEndpoints {

	/** How many cards one user may bind, as the bind card note says. */
	private static final int BIND_LIMIT = 5;

	private static final Gson GSON = new Gson();

	private final CmasData data;

	private int boundCount;

	CardEndpoints(CmasData data) {
		this.data = data;
	}

	/** CmasCardService.bindCard */
	public CmasControlResult<CmasBindCardResult> bindCard(String idCardNo, CmasCardType cardType, String cardNo) {
		List<CmasMedicalCard> cards = data.currentCards();
		for (CmasMedicalCard card : cards) {
			if (card.getCardType() == cardType && card.getCardNo().equals(cardNo)) {
				return CmasStandIn.error(4002001);
			}
		}
		for (CmasMedicalCard card : data.seed.patientCards) {
			if (card.getCardType() == cardType && card.getCardNo().equals(cardNo) && card.getIdCardNo().equalsIgnoreCase(idCardNo)) {
				if (cards.size() >= BIND_LIMIT) {
					return CmasStandIn.error(4002004);
				}
				JsonObject bound = GSON.toJsonTree(card).getAsJsonObject();
				bound.addProperty("cardId", "C" + (++boundCount));
				bound.addProperty("bindFullDate", LocalDate.now().toString());
				cards.add(GSON.fromJson(bound, CmasMedicalCard.class));
				return new CmasControlResult<CmasBindCardResult>(new CmasBindCardResult());
			}
		}
		return CmasStandIn.error(4002002);
	}

	/** CmasCardService.getCardList: the user's cards, the card types and the bind card note. */
	public CmasControlResult<CmasGetCardListResult> getCardList(String moduleCode) {
		return new CmasControlResult<CmasGetCardListResult>(CmasData.bean(CmasGetCardListResult.class, "medicalCards", data.currentCards(),
				"cardConfigs", data.seed.cardConfigs, "bindCardNote", data.article(CmasArticleCategory.BIND_CARD_NOTE).content));
	}

	/** CmasCardService.removeCard */
	public CmasControlResult<?> removeCard(String cardId) {
		if (!data.currentCards().remove(data.currentCard(cardId))) {
			return new CmasControlResult<Object>(4005001, "诊疗卡不存在");
		}
		return new CmasControlResult<Object>(null);
	}
}
