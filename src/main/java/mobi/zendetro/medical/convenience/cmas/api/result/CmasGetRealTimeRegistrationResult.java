/*
 * Holds what a same-day registration query returns: today's bookable date, the doctor schedules
 * for that day and the user's medical cards, each read through its own getter. The class is
 * Serializable, so it can be written out with Java serialization, but that succeeds at runtime
 * only if the date, schedule and card types are Serializable too.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class CmasGetRealTimeRegistrationResult implements Serializable {

	/**
	 * Pinned so that serialized instances stay readable after rebuilds of this class, provided the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -5564698119207991736L;

	@AutoJavadoc(desc = "", name = "今日可挂号日期")
	private CmasAvailableDate todayAvailableDate;

	@AutoJavadoc(desc = "", name = "今日排班")
	private CmasDoctorSchedule[] doctorSchedules;

	@AutoJavadoc(desc = "", name = "用户的诊疗卡")
	private CmasMedicalCard[] medicalCards;

	public CmasAvailableDate getTodayAvailableDate() {
		return todayAvailableDate;
	}

	public CmasDoctorSchedule[] getDoctorSchedules() {
		return doctorSchedules;
	}

	public CmasMedicalCard[] getMedicalCards() {
		return medicalCards;
	}
}
