/*
 * Holds a department's code, name and position plus the code of its group. All fields are
 * read-only and filled only by reflection or deserialization.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * A department that takes registrations, within its group.
 */
public class CmasRegistrationDepartment implements Serializable {

	private static final long serialVersionUID = 1122643783709244383L;

	/**
	 * Matches CmasRegistrationGroup.groupCode by value only. Nothing here checks that the two
	 * agree.
	 */
	@AutoJavadoc(desc = "", name = "门诊编码")
	private String groupCode;

	@AutoJavadoc(desc = "", name = "科室编码")
	private String departmentCode;

	@AutoJavadoc(desc = "", name = "科室名称")
	private String departmentName;

	@AutoJavadoc(desc = "", name = "科室位置")
	private String departmentPosition;

	public String getGroupCode() {
		return groupCode;
	}

	public String getDepartmentCode() {
		return departmentCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public String getDepartmentPosition() {
		return departmentPosition;
	}
}
