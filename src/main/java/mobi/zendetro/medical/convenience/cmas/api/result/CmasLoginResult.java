/*
 * Holds the outcome of a login: the user ID and the session string, both read only through
 * getters.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;

public class CmasLoginResult {

	@AutoJavadoc(desc = "", name = "用户ID")
	private String userId;

	@AutoJavadoc(desc = "", name = "登录会话")
	private String session;

	public String getUserId() {
		return userId;
	}

	public String getSession() {
		return session;
	}
}
