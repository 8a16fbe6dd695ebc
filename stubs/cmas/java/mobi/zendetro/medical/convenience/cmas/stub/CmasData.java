/*
 * State of the CMAS stand-in (see CmasStandIn): the hospital's data, seeded from cmas-data.json,
 * and what the app's users do with it.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class CmasData {

	private static final Gson GSON = new Gson();

	/** The seed file's content. */
	static class Seed {
		String hospitalCode;
		CmasGetHospitalDetailResult hospital;
	}

	final Seed seed;

	/** Session token of each logged-in user id. */
	final Map<String, String> sessions = new HashMap<String, String>();

	CmasData() {
		try (Reader reader = new InputStreamReader(CmasData.class.getResourceAsStream("/cmas-data.json"), StandardCharsets.UTF_8)) {
			seed = GSON.fromJson(reader, Seed.class);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @return the user id when the token is that user's session, else null
	 */
	String sessionUser(String userId, String token) {
		return token != null && token.equals(sessions.get(userId)) ? userId : null;
	}
}
