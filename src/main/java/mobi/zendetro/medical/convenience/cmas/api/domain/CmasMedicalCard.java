/*
 * Carries one bound medical card and its patient as a serializable bean. It holds the card ID,
 * number and type, the identity card number, the patient ID, name, gender and age, and two
 * binding-time strings. Values are only stored and returned: the class derives nothing from
 * another field and checks no format. The cardId field has the same name and annotation name as
 * the cardId path variable of CmasReportService's list endpoints.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;

public class CmasMedicalCard implements Serializable {

	private static final long serialVersionUID = 2419115491465939905L;

	@AutoJavadoc(desc = "", name = "绑定时间")
	private java.lang.String bindFullDate;

	@AutoJavadoc(desc = "", name = "绑定时间")
	private java.lang.String bindFullDateTime;

	@AutoJavadoc(desc = "", name = "诊疗卡ID")
	private java.lang.String cardId;

	@AutoJavadoc(desc = "", name = "诊疗卡号")
	private java.lang.String cardNo;

	@AutoJavadoc(desc = "", name = "诊疗卡类型")
	private CmasCardType cardType;

	@AutoJavadoc(desc = "", name = "身份证号")
	private java.lang.String idCardNo;

	@AutoJavadoc(desc = "从身份号码中获取", name = "患者年龄")
	private int patientAge;

	@AutoJavadoc(desc = "", name = "患者性别")
	private CmasGender patientGender;

	@AutoJavadoc(desc = "", name = "患者ID")
	private java.lang.String patientId;

	@AutoJavadoc(desc = "", name = "患者姓名")
	private java.lang.String patientName;

	/**
	 * @return bindFullDate
	 */
	public java.lang.String getBindFullDate() {
		return bindFullDate;
	}

	/**
	 * @return bindFullDateTime
	 */
	public java.lang.String getBindFullDateTime() {
		return bindFullDateTime;
	}

	/**
	 * @return cardId
	 */
	public java.lang.String getCardId() {
		return cardId;
	}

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
	 * @return idCardNo
	 */
	public java.lang.String getIdCardNo() {
		return idCardNo;
	}

	/**
	 * @return patientAge
	 */
	public int getPatientAge() {
		return patientAge;
	}

	/**
	 * @return patientGender
	 */
	public CmasGender getPatientGender() {
		return patientGender;
	}

	/**
	 * @return patientId
	 */
	public java.lang.String getPatientId() {
		return patientId;
	}

	/**
	 * @return patientName
	 */
	public java.lang.String getPatientName() {
		return patientName;
	}

	/**
	 * @param bindFullDate
	 *            要设置的 bindFullDate
	 */
	public void setBindFullDate(java.lang.String bindFullDate) {
		this.bindFullDate = bindFullDate;
	}

	/**
	 * @param bindFullDateTime
	 *            要设置的 bindFullDateTime
	 */
	public void setBindFullDateTime(java.lang.String bindFullDateTime) {
		this.bindFullDateTime = bindFullDateTime;
	}

	/**
	 * @param cardId
	 *            要设置的 cardId
	 */
	public void setCardId(java.lang.String cardId) {
		this.cardId = cardId;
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
	 * @param idCardNo
	 *            要设置的 idCardNo
	 */
	public void setIdCardNo(java.lang.String idCardNo) {
		this.idCardNo = idCardNo;
	}

	/**
	 * @param patientAge
	 *            要设置的 patientAge
	 */
	public void setPatientAge(int patientAge) {
		this.patientAge = patientAge;
	}

	/**
	 * @param patientGender
	 *            要设置的 patientGender
	 */
	public void setPatientGender(CmasGender patientGender) {
		this.patientGender = patientGender;
	}

	/**
	 * @param patientId
	 *            要设置的 patientId
	 */
	public void setPatientId(java.lang.String patientId) {
		this.patientId = patientId;
	}

	/**
	 * @param patientName
	 *            要设置的 patientName
	 */
	public void setPatientName(java.lang.String patientName) {
		this.patientName = patientName;
	}
}
