package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

/**
 * Carries the user's medical cards, the card configurations and a note about binding cards. Both
 * arrays are returned as stored, so they may be null and a caller's writes change this object.
 */
public class CmasGetCardListResult {

	@AutoJavadoc(desc = "", name = "诊疗卡列表")
	private CmasMedicalCard[] medicalCards;

	@AutoJavadoc(desc = "", name = "诊疗卡配置")
	private CmasCardConfig[] cardConfigs;

	@AutoJavadoc(desc = "", name = "绑定诊疗卡提示")
	private String bindCardNote;

	public CmasMedicalCard[] getMedicalCards() {
		return medicalCards;
	}

	public CmasCardConfig[] getCardConfigs() {
		return cardConfigs;
	}

	public String getBindCardNote() {
		return bindCardNote;
	}
}
