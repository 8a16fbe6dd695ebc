package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

/**
 * Wraps one CmasCacheHospitalDoctor. getDoctor returns null when no doctor was filled in.
 */
public class CmasGetDoctorDetailResult {

	@AutoJavadoc(desc = "", name = "医生")
	private CmasCacheHospitalDoctor doctor;

	public CmasCacheHospitalDoctor getDoctor() {
		return doctor;
	}
}
