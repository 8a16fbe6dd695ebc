/*
 * Collects what a registration lock sends: the patient's name, id card number and mobile, plus the
 * chosen date, group, department, doctor, registration type and clinic period. The three patient
 * fields have getters and setters. The clinic fields have setters only, so only reflection or
 * serialization reads them back. Unlike the Serializable domain types, this class does not
 * implement Serializable.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * The patient and the chosen clinic sent with a registration lock.
 */
public class CmasLockRegistrationParams {

	/**
	 * Only these three patient fields can be read back through getters, so code can prefill or
	 * check them before the lock is sent.
	 */
	@AutoJavadoc(desc = "", name = "患者姓名")
	private String patientName;

	/**
	 * Held as plain text, with no format or checksum check here.
	 */
	@AutoJavadoc(desc = "", name = "身份证号")
	private String idCardNo;

	@AutoJavadoc(desc = "", name = "手机号码")
	private String mobile;

	/**
	 * From here down the fields have setters only. Nothing in this class checks them or requires
	 * any of them to be set before a lock.
	 */
	@AutoJavadoc(desc = "", name = "就诊日期")
	private String availableFullDate;

	/**
	 * Group and department are each sent as a code and a name. Nothing keeps a pair consistent, so
	 * set both values of a pair from the same source object.
	 */
	@AutoJavadoc(desc = "", name = "门诊编码")
	private String groupCode;

	@AutoJavadoc(desc = "", name = "门诊名称")
	private String groupName;

	@AutoJavadoc(desc = "", name = "科室编码")
	private String departmentCode;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	@AutoJavadoc(desc = "", name = "科室位置")
	private String departmentPosition;

	@AutoJavadoc(desc = "", name = "医生编码")
	private String doctorCode;

	@AutoJavadoc(desc = "", name = "医生姓名")
	private String doctorName;

	@AutoJavadoc(desc = "", name = "医生职称")
	private String doctorTitleName;

	/**
	 * The title name and title code are set separately. Setting only one of them leaves the other
	 * null.
	 */
	@AutoJavadoc(desc = "", name = "医生职称编码")
	private String doctorTitleCode;

	@AutoJavadoc(desc = "", name = "医生专长")
	private String doctorSpecialty;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	@AutoJavadoc(desc = "", name = "就诊时段")
	private CmasClinicPeriod clinicPeriod;

	public String getPatientName() {
		return patientName;
	}

	public void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAvailableFullDate(String availableFullDate) {
		this.availableFullDate = availableFullDate;
	}

	public void setGroupCode(String groupCode) {
		this.groupCode = groupCode;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public void setDepartmentCode(String departmentCode) {
		this.departmentCode = departmentCode;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public void setDepartmentPosition(String departmentPosition) {
		this.departmentPosition = departmentPosition;
	}

	public void setDoctorCode(String doctorCode) {
		this.doctorCode = doctorCode;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setDoctorTitleName(String doctorTitleName) {
		this.doctorTitleName = doctorTitleName;
	}

	public void setDoctorTitleCode(String doctorTitleCode) {
		this.doctorTitleCode = doctorTitleCode;
	}

	public void setDoctorSpecialty(String doctorSpecialty) {
		this.doctorSpecialty = doctorSpecialty;
	}

	public void setRegistrationType(CmasRegistrationType registrationType) {
		this.registrationType = registrationType;
	}

	public void setClinicPeriod(CmasClinicPeriod clinicPeriod) {
		this.clinicPeriod = clinicPeriod;
	}
}
