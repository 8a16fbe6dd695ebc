/*
 * Describes one hospital feature module as a serializable bean: a code and display name, optional
 * advanced configuration entries, and placement data. The placement data is two position enum
 * fields plus an integer group and index. The class also publishes a set of hyphenated string
 * constants for module codes, such as "Queuing-Calling". These constants are plain values, and
 * nothing in the class checks that moduleCode is one of them. Each setter writes only its own
 * field, so no value is derived from another.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasModulePosition;

public class CmasHospitalModule implements Serializable {

	/**
	 * The values use capitalised words joined by hyphens. Compare them with moduleCode using
	 * equals, because a code read from serialized or JSON input is a different String instance
	 * from these literals.
	 */
	public static final String AFFILIATED_HOSPITAL = "Affiliated-Hospital";

	public static final String CARD_MANAGEMENT = "Card-Management";

	public static final String CHINESE_MEDICINE_LIBRARY = "Chinese-Medicine-Library";

	public static final String CONTACT_US = "Contact-Us";

	public static final String DOCTOR_ESTIMATEL = "Doctor-Estimate";

	public static final String DOCTOR_PRESCRIPTION = "Doctor-Prescription";

	public static final String DYNAMIC_RESEARCH = "Dynamic-Research";

	public static final String EXPERTS_INTRODUCTION = "Experts-Introduction";

	public static final String FAKE_ADVANCED_FUNCTION = "Fake-Advanced-Function";

	public static final String FEATURES_DEPARTMENTS = "Features-Departments";

	public static final String HEALTH_EDUCATION = "Health-Education";

	public static final String HEALTH_FAMILY = "Health-Family";

	public static final String HOSPITAL_CULTURE = "Hospital-Culture";

	public static final String HOSPITAL_INTRODUCTION = "Hospital-Introduction";

	public static final String INSPECTION_REPORT = "Inspection-Report";

	/**
	 * Each INTRODUCE_ constant has a plain counterpart with the same suffix, for example
	 * INTRODUCE_PAYMENT_DETAIL and PAYMENT_DETAIL. The pairing exists only in the spelling; no
	 * code links the two.
	 */
	public static final String INTRODUCE_CARD_MANAGEMENT = "Introduce-Card-Management";

	public static final String INTRODUCE_DOCTOR_PRESCRIPTION = "Introduce-Doctor-Prescription";

	public static final String INTRODUCE_INSPECTION_REPORT = "Introduce-Inspection-Report";

	public static final String INTRODUCE_PAYMENT_DETAIL = "Introduce-Payment-Detail";

	public static final String INTRODUCE_QUEUING_CALLING = "Introduce-Queuing-Calling";

	public static final String INTRODUCE_RECHARGE_PAYMENT = "Introduce-Recharge-Payment";

	public static final String INTRODUCE_RESERVATION_MANAGEMENT = "Introduce-Reservation-Management";

	public static final String INTRODUCE_RESERVATION_REGISTRATION = "Introduce-Reservation-Registration";

	public static final String KNOWLEDGE_LIBRARY = "Knowledge-Library";

	public static final String MEDICATION_REMINDER = "Medication-Reminder";

	public static final String PAYMENT_DETAIL = "Payment-Detail";

	public static final String PHYSIOTHERAPY = "Physiotherapy";

	public static final String PUBLIC_AFFAIRS = "Public-Affairs";

	public static final String QUEUING_CALLING = "Queuing-Calling";

	public static final String RECHARGE_PAYMENT = "Recharge-Payment";

	public static final String RESERVATION_MANAGEMENT = "Reservation-Management";

	public static final String RESERVATION_REGISTRATION = "Reservation-Registration";

	public static final String SCAN_QUERY_REPORT_STATUS = "Scan-Query-Report-Status";

	public static final String SELF_DIAGNOSIS = "Self-Diagnosis";

	public static final String TELEPHONE_RESERVATION_REGISTRATION = "Telephone-Reservation-Registration";

	public static final String TREATMENT_GUIDE = "Treatment-Guide";

	/**
	 * This is held fixed so that serialized modules stay readable; changing it rejects previously
	 * serialized forms with InvalidClassException.
	 */
	private static final long serialVersionUID = -3602331519281379220L;

	@AutoJavadoc(desc = "", name = "模块高级配置")
	private CmasModuleAdvanceConfig[] advanceConfigs;

	@AutoJavadoc(desc = "", name = "模块编码")
	private java.lang.String moduleCode;

	@AutoJavadoc(desc = "", name = "模块名称")
	private java.lang.String moduleName;

	@AutoJavadoc(desc = "旧版本(1.3开始不再使用", name = "模块位置")
	private CmasModulePosition modulePosition;

	@AutoJavadoc(desc = "1.3开始使用", name = "模块位置")
	private CmasModulePosition position;

	@AutoJavadoc(desc = "", name = "位置分组")
	private int positionGroup;

	@AutoJavadoc(desc = "", name = "位置排序")
	private int positionIndex;

	/**
	 * @return advanceConfigs
	 */
	public CmasModuleAdvanceConfig[] getAdvanceConfigs() {
		return advanceConfigs;
	}

	/**
	 * @return moduleCode
	 */
	public java.lang.String getModuleCode() {
		return moduleCode;
	}

	/**
	 * @return moduleName
	 */
	public java.lang.String getModuleName() {
		return moduleName;
	}

	/**
	 * @return modulePosition
	 */
	public CmasModulePosition getModulePosition() {
		return modulePosition;
	}

	/**
	 * @return position
	 */
	public CmasModulePosition getPosition() {
		return position;
	}

	/**
	 * @return positionGroup
	 */
	public int getPositionGroup() {
		return positionGroup;
	}

	/**
	 * @return positionIndex
	 */
	public int getPositionIndex() {
		return positionIndex;
	}

	/**
	 * @param advanceConfigs
	 *            要设置的 advanceConfigs
	 */
	public void setAdvanceConfigs(CmasModuleAdvanceConfig[] advanceConfigs) {
		this.advanceConfigs = advanceConfigs;
	}

	/**
	 * @param moduleCode
	 *            要设置的 moduleCode
	 */
	public void setModuleCode(java.lang.String moduleCode) {
		this.moduleCode = moduleCode;
	}

	/**
	 * @param moduleName
	 *            要设置的 moduleName
	 */
	public void setModuleName(java.lang.String moduleName) {
		this.moduleName = moduleName;
	}

	/**
	 * @param modulePosition
	 *            要设置的 modulePosition
	 */
	public void setModulePosition(CmasModulePosition modulePosition) {
		this.modulePosition = modulePosition;
	}

	/**
	 * @param position
	 *            要设置的 position
	 */
	public void setPosition(CmasModulePosition position) {
		this.position = position;
	}

	/**
	 * @param positionGroup
	 *            要设置的 positionGroup
	 */
	public void setPositionGroup(int positionGroup) {
		this.positionGroup = positionGroup;
	}

	/**
	 * @param positionIndex
	 *            要设置的 positionIndex
	 */
	public void setPositionIndex(int positionIndex) {
		this.positionIndex = positionIndex;
	}
}
