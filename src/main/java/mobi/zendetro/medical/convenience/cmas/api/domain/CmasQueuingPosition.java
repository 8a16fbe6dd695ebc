/*
 * Reports a queue snapshot keyed by department code, doctor code and registration type, with the
 * number now being called and how many are waiting. All fields are read-only.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * The queue of one department or doctor today.
 */
public class CmasQueuingPosition {

	@AutoJavadoc(desc = "", name = "科室编码")
	private String departmentCode;

	@AutoJavadoc(desc = "", name = "医生编码")
	private String doctorCode;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	/**
	 * Both counts are primitive ints, so missing values read as 0 and nothing keeps them from
	 * going negative.
	 */
	@AutoJavadoc(desc = "", name = "当前就诊号")
	private int callingNumber;

	@AutoJavadoc(desc = "", name = "排队人数")
	private int waitingCount;

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public int getCallingNumber() {
		return callingNumber;
	}

	public int getWaitingCount() {
		return waitingCount;
	}
}
