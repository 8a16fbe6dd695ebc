/*
 * CMAS stand-in (see CmasStandIn): accounts, logins and SMS verify codes. The "SMS gateway" keeps
 * each code in CmasData.outbox and prints it.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import java.security.SecureRandom;
import java.util.UUID;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

public class AccountEndpoints {

	/** How long a validated session may be used, as the API documents. */
	private static final long VALIDATED_SESSION_MILLIS = 30 * 60 * 1000;

	private static final SecureRandom RANDOM = new SecureRandom();

	private final CmasData data;

	AccountEndpoints(CmasData data) {
		this.data = data;
	}

	/** CmasVerifyService.sendVerifySms */
	public CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(String mobile, CmasVerifyCodeUsage usage) {
		CmasData.VerifySession session = new CmasData.VerifySession();
		session.mobile = mobile;
		session.usage = usage;
		session.code = String.format("%06d", RANDOM.nextInt(1000000));
		String verifySession = UUID.randomUUID().toString();
		data.verifySessions.put(verifySession, session);
		data.outbox.add(new CmasData.Sms(mobile, session.code));
		System.out.println("[SMS to " + mobile + "] 验证码：" + session.code);
		return new CmasControlResult<CmasSendVerifyCodeResult>(CmasData.bean(CmasSendVerifyCodeResult.class, "verifySession", verifySession));
	}

	/** CmasVerifyService.checkVerifyCode: a right code validates the session once. */
	public CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(String verifySession, String verifyCode) {
		CmasData.VerifySession session = data.verifySessions.get(verifySession);
		if (session == null || session.validatedSession != null || !session.code.equals(verifyCode)) {
			return new CmasControlResult<CmasCheckVerifyCodeResult>(1001001, "验证码错误，请重新输入");
		}
		session.validatedSession = UUID.randomUUID().toString();
		session.validatedAt = System.currentTimeMillis();
		return new CmasControlResult<CmasCheckVerifyCodeResult>(CmasData.bean(CmasCheckVerifyCodeResult.class,
				"validatedSession", session.validatedSession));
	}

	/**
	 * @return the session of this usage that a code check validated, or null
	 */
	private CmasData.VerifySession validated(String validatedSession, CmasVerifyCodeUsage usage) {
		for (CmasData.VerifySession session : data.verifySessions.values()) {
			if (validatedSession.equals(session.validatedSession) && session.usage == usage) {
				return session;
			}
		}
		return null;
	}

	private static boolean expired(CmasData.VerifySession session) {
		return System.currentTimeMillis() - session.validatedAt > VALIDATED_SESSION_MILLIS;
	}

	/** CmasAccountService.registerAccount; the new user is not logged in. */
	public CmasControlResult<CmasRegisterAccountResult> registerAccount(String validatedSession, String realName, String password,
			String repeatPassword, Boolean doLogin, String terminalOsVersion, String terminalModel, String appVersion) {
		CmasData.VerifySession session = validated(validatedSession, CmasVerifyCodeUsage.REGISTRATION);
		if (session == null) {
			return CmasStandIn.error(2001001);
		}
		if (expired(session)) {
			return CmasStandIn.error(2001002);
		}
		if (data.account(session.mobile) != null) {
			return CmasStandIn.error(2001003);
		}
		if (repeatPassword != null && !repeatPassword.equals(password)) {
			return CmasStandIn.error(2001011);
		}
		CmasData.Account account = new CmasData.Account();
		account.userId = UUID.randomUUID().toString();
		account.mobile = session.mobile;
		account.password = password;
		account.realName = realName;
		data.seed.accounts.add(account);
		data.verifySessions.values().remove(session);
		return new CmasControlResult<CmasRegisterAccountResult>(new CmasRegisterAccountResult());
	}

	/** CmasAccountService.resetPassword */
	public CmasControlResult<?> resetPassword(String validatedSession, String newPassword, String repeatPassword) {
		CmasData.VerifySession session = validated(validatedSession, CmasVerifyCodeUsage.RESET_PASSWORD);
		CmasData.Account account = session == null ? null : data.account(session.mobile);
		if (account == null) {
			return CmasStandIn.error(2005001);
		}
		if (expired(session)) {
			return CmasStandIn.error(2005002);
		}
		if (!newPassword.equals(repeatPassword)) {
			return CmasStandIn.error(2005003);
		}
		account.password = newPassword;
		data.verifySessions.values().remove(session);
		return new CmasControlResult<Object>(null);
	}

	/** CmasAccountService.modifyPassword, for the logged-in user. */
	public CmasControlResult<?> modifyPassword(String oldPassword, String newPassword, String repeatPassword) {
		CmasData.Account account = data.currentAccount();
		if (!account.password.equals(oldPassword)) {
			return CmasStandIn.error(2004001);
		}
		if (!newPassword.equals(repeatPassword)) {
			return CmasStandIn.error(2004002);
		}
		account.password = newPassword;
		return new CmasControlResult<Object>(null);
	}

	/** CmasAuthenService.login: a new session replaces the user's last one. */
	public CmasControlResult<CmasLoginResult> login(String mobile, String password, String terminalOsVersion, String terminalModel,
			String appVersion, String verifySession, String verifyCode) {
		CmasData.Account account = data.account(mobile);
		if (account == null) {
			return CmasStandIn.error(3001001);
		}
		if (!account.password.equals(password)) {
			return CmasStandIn.error(3001002);
		}
		String session = UUID.randomUUID().toString();
		data.sessions.put(account.userId, session);
		return new CmasControlResult<CmasLoginResult>(CmasData.bean(CmasLoginResult.class, "userId", account.userId, "session", session));
	}

	/** CmasAuthenService.logout */
	public CmasControlResult<?> logout() {
		data.sessions.remove(CmasStandIn.currentUserId());
		return new CmasControlResult<Object>(null);
	}
}
