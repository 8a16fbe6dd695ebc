package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * Carries the validatedSession string from a code check. It stays null when none is filled in.
 */
public class CmasCheckVerifyCodeResult {

	@AutoJavadoc(desc = "", name = "已经验证过的会话")
	private String validatedSession;

	public String getValidatedSession() {
		return validatedSession;
	}
}
