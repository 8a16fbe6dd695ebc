package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasHospitalModule;

/**
 * Carries a hospital's name and its modules as a CmasHospitalModule array. Both are read-only, and
 * the array is returned as stored and may be null.
 */
public class CmasGetHospitalDetailResult {

	@AutoJavadoc(desc = "", name = "医院名称")
	private String hospitalName;

	@AutoJavadoc(desc = "", name = "医院模块")
	private CmasHospitalModule[] modules;

	public String getHospitalName() {
		return hospitalName;
	}

	public CmasHospitalModule[] getModules() {
		return modules;
	}
}
