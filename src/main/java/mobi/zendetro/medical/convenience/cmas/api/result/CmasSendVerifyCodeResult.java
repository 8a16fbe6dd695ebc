/*
 * Holds the single verification-session string that sending a verify code returns, read through
 * its getter.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasSendVerifyCodeResult {

	@AutoJavadoc(desc = "", name = "验证会话")
	private String verifySession;

	public String getVerifySession() {
		return verifySession;
	}
}
