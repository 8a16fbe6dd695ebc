/*
 * Carries the department data a registration-department query returns: the full outpatient group
 * list and a separate array of shortcut departments, both of the same group type.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;

public class CmasGetRegistrationDepartmentResult {

	@AutoJavadoc(desc = "", name = "门诊列表")
	private CmasRegistrationGroup[] groups;

	/**
	 * Kept apart from groups; nothing here ties a shortcut to an entry in the group list.
	 */
	@AutoJavadoc(desc = "", name = "快捷科室")
	private CmasRegistrationGroup[] shortcuts;

	public CmasRegistrationGroup[] getGroups() {
		return groups;
	}

	public CmasRegistrationGroup[] getShortcuts() {
		return shortcuts;
	}
}
