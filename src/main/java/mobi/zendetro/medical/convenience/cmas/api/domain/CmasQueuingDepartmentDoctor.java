/*
 * Names a department, a doctor and a registration type. The codes and the type have getters and
 * setters. The names have setters only, so only reflection or serialization reads them.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * A department, or a department's doctor, whose queue is asked for.
 */
public class CmasQueuingDepartmentDoctor {

	@AutoJavadoc(desc = "", name = "科室编码")
	private String departmentCode;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	/**
	 * Nothing requires the doctor fields, so a department-only request just leaves them null.
	 */
	@AutoJavadoc(desc = "", name = "医生编码")
	private String doctorCode;

	@AutoJavadoc(desc = "", name = "医生姓名")
	private String doctorName;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	public String getDepartmentCode() {
		return departmentCode;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	/**
	 * There is no matching getter; once set, the name is visible only to reflection or
	 * serialization.
	 */
	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}
}
