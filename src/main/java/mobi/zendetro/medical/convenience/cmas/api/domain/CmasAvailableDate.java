/*
 * Describes one bookable slot as a date string plus weekday, clinic period and registration type
 * enums. All four fields are read-only, so only reflection or deserialization can fill them.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasDayOfWeek;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * One bookable day, period and registration type of a department.
 */
public class CmasAvailableDate implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable after the class is recompiled; changing it
	 * makes older serialized data fail to load.
	 */
	private static final long serialVersionUID = 1786598204651765004L;

	/**
	 * Kept as text, so its format is whatever the sender writes; nothing here parses or checks it.
	 */
	@AutoJavadoc(desc = "", name = "可预约日期")
	private String availableFullDate;

	@AutoJavadoc(desc = "", name = "星期")
	private CmasDayOfWeek availableDay;

	@AutoJavadoc(desc = "", name = "就诊时段")
	private CmasClinicPeriod clinicPeriod;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	public String getAvailableFullDate() {
		return availableFullDate;
	}

	public CmasDayOfWeek getAvailableDay() {
		return availableDay;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}
}
