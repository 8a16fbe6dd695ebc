/*
 * Describes one scheduled clinic: its schedule code, department, doctor, doctor title, specialty,
 * registration type, period, room and the number of slots left. All fields are read-only and
 * filled only by reflection or deserialization.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;

/**
 * One doctor's (or, for general outpatient, one department's) clinic on one day and period.
 */
public class CmasDoctorSchedule implements Serializable {

	/**
	 * Fixed so that serialized schedules stay readable across recompiles of this class.
	 */
	private static final long serialVersionUID = -2092847236807791358L;

	/**
	 * Opaque text that identifies this clinic entry; nothing here checks its format.
	 */
	@AutoJavadoc(desc = "", name = "排班标识")
	private String scheduleItemCode;

	@AutoJavadoc(desc = "", name = "科室编码")
	private String departmentCode;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	@AutoJavadoc(desc = "", name = "医生编码")
	private String doctorCode;

	@AutoJavadoc(desc = "", name = "医生姓名")
	private String doctorName;

	/**
	 * The title is held both as a code and as display text, and nothing here keeps the two
	 * consistent.
	 */
	@AutoJavadoc(desc = "", name = "医生职称编码")
	private String doctorTitleCode;

	@AutoJavadoc(desc = "", name = "医生职称")
	private String doctorTitleName;

	@AutoJavadoc(desc = "", name = "医生专长")
	private String doctorSpecialty;

	@AutoJavadoc(desc = "", name = "挂号类型")
	private CmasRegistrationType registrationType;

	@AutoJavadoc(desc = "", name = "就诊时段")
	private CmasClinicPeriod clinicPeriod;

	@AutoJavadoc(desc = "", name = "出诊地点")
	private String clinicRoomName;

	/**
	 * A primitive int, so an absent value reads as 0, the same as a fully booked clinic. No check
	 * keeps it from going negative.
	 */
	@AutoJavadoc(desc = "", name = "剩余号源")
	private int availableCount;

	public String getScheduleItemCode() {
		return scheduleItemCode;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDoctorCode() {
		return doctorCode;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getDoctorTitleCode() {
		return doctorTitleCode;
	}

	public String getDoctorTitleName() {
		return doctorTitleName;
	}

	public String getDoctorSpecialty() {
		return doctorSpecialty;
	}

	public CmasRegistrationType getRegistrationType() {
		return registrationType;
	}

	public CmasClinicPeriod getClinicPeriod() {
		return clinicPeriod;
	}

	public String getClinicRoomName() {
		return clinicRoomName;
	}

	public int getAvailableCount() {
		return availableCount;
	}
}
