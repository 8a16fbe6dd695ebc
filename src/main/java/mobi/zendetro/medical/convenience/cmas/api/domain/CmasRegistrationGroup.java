/*
 * Holds a group code and name together with its departments as an array. All three are read-only.
 */
package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * A group of departments, such as an outpatient building or a shortcut list.
 */
public class CmasRegistrationGroup implements Serializable {

	private static final long serialVersionUID = -3283041340928383991L;

	@AutoJavadoc(desc = "", name = "门诊编码")
	private String groupCode;

	@AutoJavadoc(desc = "", name = "门诊名称")
	private String groupName;

	@AutoJavadoc(desc = "", name = "科室列表")
	private CmasRegistrationDepartment[] departments;

	public String getGroupCode() {
		return groupCode;
	}

	public String getGroupName() {
		return groupName;
	}

	/**
	 * Returns the stored array itself, so a caller's writes change this object. It is null when no
	 * departments were filled in.
	 */
	public CmasRegistrationDepartment[] getDepartments() {
		return departments;
	}
}
