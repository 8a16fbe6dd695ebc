/*
 * State of the CMAS stand-in (see CmasStandIn): the hospital's data, seeded from cmas-data.json,
 * and what the app's users do with it.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class CmasData {

	private static final Gson GSON = new Gson();

	/** The seed file's content. */
	public static class Seed {
		public String hospitalCode;
		public CmasGetHospitalDetailResult hospital;
		public List<Article> articles;
		public List<Account> accounts;
	}

	/** A user of the app; the password is kept as the MD5 digest that the app sends. */
	public static class Account {
		public String userId;
		public String mobile;
		String password;
		String realName;
	}

	/** A code sent by SMS, and the session that checking it validated. */
	static class VerifySession {
		String mobile;
		CmasVerifyCodeUsage usage;
		String code;
		String validatedSession;
		long validatedAt;
	}

	/** A message of the SMS gateway. */
	public static class Sms {
		public final String mobile;
		public final String code;

		Sms(String mobile, String code) {
			this.mobile = mobile;
			this.code = code;
		}
	}

	public static class Article {
		String articleId;
		CmasArticleCategory category;
		CmasArticleType type;
		String title;
		String content;
	}

	public final Seed seed;

	/** Session token of each logged-in user id. */
	public final Map<String, String> sessions = new HashMap<String, String>();

	/** Verify codes sent, by their verify session. */
	final Map<String, VerifySession> verifySessions = new HashMap<String, VerifySession>();

	/** What the SMS gateway has sent, oldest first. */
	public final List<Sms> outbox = new ArrayList<Sms>();

	/** The suggestions that users have sent. */
	public final List<String> suggestions = new ArrayList<String>();

	CmasData() {
		try (Reader reader = new InputStreamReader(CmasData.class.getResourceAsStream("/cmas-data.json"), StandardCharsets.UTF_8)) {
			seed = GSON.fromJson(reader, Seed.class);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Makes an API object from field names and values, as a client would read it from JSON.
	 */
	static <T> T bean(Class<T> type, Object... namesAndValues) {
		Map<String, Object> fields = new HashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			fields.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return GSON.fromJson(GSON.toJsonTree(fields), type);
	}

	Account account(String mobile) {
		for (Account account : seed.accounts) {
			if (account.mobile.equals(mobile)) {
				return account;
			}
		}
		return null;
	}

	Account currentAccount() {
		for (Account account : seed.accounts) {
			if (account.userId.equals(CmasStandIn.currentUserId())) {
				return account;
			}
		}
		return null;
	}

	/**
	 * @return the user id when the token is that user's session, else null
	 */
	String sessionUser(String userId, String token) {
		return token != null && token.equals(sessions.get(userId)) ? userId : null;
	}
}
