/*
 * Announces a new report for a patient as a serializable bean. It holds the report number together
 * with the card number and card type that identify the patient's card. Each field is set and read
 * independently.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;

public class CmasNewReportNotification implements Serializable {

	private static final long serialVersionUID = -2083034641641846385L;

	@AutoJavadoc(desc = "", name = "患者的诊疗卡号")
	private java.lang.String cardNo;

	@AutoJavadoc(desc = "", name = "患者的诊疗卡类型")
	private CmasCardType cardType;

	@AutoJavadoc(desc = "", name = "报告编号")
	private java.lang.String reportNo;

	/**
	 * @return cardNo
	 */
	public java.lang.String getCardNo() {
		return cardNo;
	}

	/**
	 * @return cardType
	 */
	public CmasCardType getCardType() {
		return cardType;
	}

	/**
	 * @return reportNo
	 */
	public java.lang.String getReportNo() {
		return reportNo;
	}

	/**
	 * @param cardNo
	 *            要设置的 cardNo
	 */
	public void setCardNo(java.lang.String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @param cardType
	 *            要设置的 cardType
	 */
	public void setCardType(CmasCardType cardType) {
		this.cardType = cardType;
	}

	/**
	 * @param reportNo
	 *            要设置的 reportNo
	 */
	public void setReportNo(java.lang.String reportNo) {
		this.reportNo = reportNo;
	}
}
