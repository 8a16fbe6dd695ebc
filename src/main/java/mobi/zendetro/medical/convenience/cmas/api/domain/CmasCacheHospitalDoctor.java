/*
 * Carries a doctor's profile: id, name, title, photo link, age, outpatient group name, department
 * name, specialty and introduction. All fields are read-only and filled only by reflection or
 * deserialization.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * A doctor of the hospital as the platform keeps it.
 */
public class CmasCacheHospitalDoctor implements Serializable {

	/**
	 * Fixed so that serialized instances stay readable across recompiles; changing it breaks
	 * reading older data.
	 */
	private static final long serialVersionUID = 251758561569135297L;

	@AutoJavadoc(desc = "", name = "平台医生主键")
	private String doctorId;

	@AutoJavadoc(desc = "", name = "医生姓名")
	private String doctorName;

	@AutoJavadoc(desc = "", name = "医生职称")
	private String doctorPosition;

	@AutoJavadoc(desc = "", name = "医生照片地址")
	private String doctorImgUrl;

	/**
	 * Integer rather than int, so a missing age stays null instead of reading as 0; callers must
	 * check for null before unboxing.
	 */
	@AutoJavadoc(desc = "", name = "医生年龄")
	private Integer doctorAge;

	@AutoJavadoc(desc = "", name = "门诊名称")
	private String departmentGroupName;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	@AutoJavadoc(desc = "", name = "医生专长")
	private String doctorSpecialty;

	@AutoJavadoc(desc = "", name = "医生简介")
	private String doctorIntroduction;

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDoctorPosition() {
		return doctorPosition;
	}

	public String getDoctorImgUrl() {
		return doctorImgUrl;
	}

	public Integer getDoctorAge() {
		return doctorAge;
	}

	public String getDepartmentGroupName() {
		return departmentGroupName;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorSpecialty() {
		return doctorSpecialty;
	}

	public String getDoctorIntroduction() {
		return doctorIntroduction;
	}
}
