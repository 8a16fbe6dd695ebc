package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;

/**
 * Wraps doctors as an array of CmasCacheHospitalDoctor, returned as stored and possibly null.
 */
public class CmasGetDoctorListResult {

	@AutoJavadoc(desc = "", name = "医生列表")
	private CmasCacheHospitalDoctor[] doctors;

	public CmasCacheHospitalDoctor[] getDoctors() {
		return doctors;
	}
}
