package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;

/**
 * Wraps schedule entries as a CmasDoctorSchedule array. The getter returns that array itself,
 * which may be null.
 */
public class CmasGetDoctorScheduleResult {

	@AutoJavadoc(desc = "", name = "医生排班")
	private CmasDoctorSchedule[] doctorSchedules;

	public CmasDoctorSchedule[] getDoctorSchedules() {
		return doctorSchedules;
	}
}
