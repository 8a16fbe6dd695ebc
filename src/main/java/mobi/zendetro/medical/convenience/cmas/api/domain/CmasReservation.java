/*
 * Describes one booked clinic: reservation id, patient name, date, period, department name, doctor
 * name and registration type. All fields are read-only and filled only by reflection or
 * deserialization.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * One booked clinic of a patient.
 */
public class CmasReservation implements Serializable {

	/**
	 * Fixed so that serialized reservations stay readable after this class is recompiled.
	 */
	private static final long serialVersionUID = 7556704829801375993L;

	@AutoJavadoc(desc = "", name = "预约标识")
	private String reservationId;

	@AutoJavadoc(desc = "", name = "患者姓名")
	private String patientName;

	/**
	 * Held as text, like availableFullDate in CmasAvailableDate and CmasLockRegistrationParams.
	 * These values compare as strings only when both sides use one format.
	 */
	@AutoJavadoc(desc = "", name = "就诊日期")
	private String availableFullDate;

	@AutoJavadoc(desc = "", name = "就诊时段")
	private CmasClinicPeriod clinicPeriod;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	@AutoJavadoc(desc = "", name = "医生姓名")
	private String doctorName;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	public String getReservationId() {
		return reservationId;
	}

	public String getPatientName() {
		return patientName;
	}

	public String getAvailableFullDate() {
		return availableFullDate;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}
}
