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
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCardConfig;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class CmasData {

	private static final Gson GSON = new Gson();

	/** The seed file's content. */
	public static class Seed {
		String hospitalCode;
		public CmasGetHospitalDetailResult hospital;
		public List<Article> articles;
		List<Account> accounts;
		List<CmasRegistrationGroup> groups;
		List<String> shortcutDepartments;
		List<Doctor> doctors;
		public List<Schedule> schedules;
		List<CmasMedicalCard> patientCards;
		List<CmasCardConfig> cardConfigs;
		List<Report> reports;
	}

	/** The reports of one examination form's barcode. */
	static class Report {
		String barcode;
		int notPrintedCount;
	}

	static class Doctor {
		String doctorId;
		String doctorCode;
		String doctorName;
		String doctorPosition;
		String doctorTitleCode;
		Integer doctorAge;
		String departmentCode;
		String doctorSpecialty;
		String doctorIntroduction;
	}

	/**
	 * A weekly clinic: on its days (every day when none are given), in each of its periods, it has
	 * this many places. A general outpatient clinic names no doctor.
	 */
	public static class Schedule {
		String departmentCode;
		String doctorCode;
		CmasRegistrationType registrationType;
		List<DayOfWeek> days;
		List<CmasClinicPeriod> periods;
		public int places;
		String clinicRoomName;

		boolean opens(LocalDate date, CmasClinicPeriod period) {
			return (days == null || days.contains(date.getDayOfWeek())) && (period == null || periods.contains(period));
		}
	}

	/** A booked place of a schedule on one date and period. */
	public static class Reservation {
		String reservationId;
		String userId;
		int schedule;
		LocalDate date;
		CmasClinicPeriod period;
		CmasLockRegistrationParams params;
	}

	/** A user of the app; the password is kept as the MD5 digest that the app sends. */
	static class Account {
		String userId;
		String mobile;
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

	/** The cards that each user has bound, by user id. */
	final Map<String, List<CmasMedicalCard>> boundCards = new HashMap<String, List<CmasMedicalCard>>();

	/** A visit to a doctor, made by a booking, and its rating once given. */
	public static class Estimate {
		String estimateId;
		String userId;
		String doctorCode;
		LocalDate visitDate;
		public Integer starLevel;
		public Boolean anonymous;
		public String comment;
	}

	/** The visits to rate and rated, oldest first. */
	public final List<Estimate> estimates = new ArrayList<Estimate>();

	/** The bookings that have not been cancelled. */
	public final List<Reservation> reservations = new ArrayList<Reservation>();

	/** How many bookings have been made, cancelled ones too. */
	int bookings;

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
	 * One page of a list: from startIndex (0 when null), at most pageSize (100 when null) items.
	 */
	static <T> List<T> page(List<T> all, Integer startIndex, Integer pageSize) {
		int from = Math.min(startIndex == null ? 0 : startIndex, all.size());
		return all.subList(from, Math.min(from + (pageSize == null ? 100 : pageSize), all.size()));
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
	 * @return the first article of the category, or null
	 */
	Article article(CmasArticleCategory category) {
		for (Article article : seed.articles) {
			if (article.category == category) {
				return article;
			}
		}
		return null;
	}

	/** The logged-in user's bound cards. */
	List<CmasMedicalCard> currentCards() {
		return boundCards.computeIfAbsent(CmasStandIn.currentUserId(), userId -> new ArrayList<CmasMedicalCard>());
	}

	CmasMedicalCard currentCard(String cardId) {
		for (CmasMedicalCard card : currentCards()) {
			if (card.getCardId().equals(cardId)) {
				return card;
			}
		}
		return null;
	}

	CmasRegistrationDepartment department(String departmentCode) {
		for (CmasRegistrationGroup group : seed.groups) {
			for (CmasRegistrationDepartment department : group.getDepartments()) {
				if (department.getDepartmentCode().equals(departmentCode)) {
					return department;
				}
			}
		}
		return null;
	}

	CmasRegistrationGroup group(String groupCode) {
		for (CmasRegistrationGroup group : seed.groups) {
			if (group.getGroupCode().equals(groupCode)) {
				return group;
			}
		}
		return null;
	}

	Doctor doctor(String doctorCode) {
		for (Doctor doctor : seed.doctors) {
			if (doctor.doctorCode.equals(doctorCode)) {
				return doctor;
			}
		}
		return null;
	}

	/**
	 * @return the places of the schedule still free on that date and period
	 */
	int placesLeft(int schedule, LocalDate date, CmasClinicPeriod period) {
		int left = seed.schedules.get(schedule).places;
		for (Reservation reservation : reservations) {
			if (reservation.schedule == schedule && reservation.date.equals(date) && reservation.period == period) {
				left--;
			}
		}
		return left;
	}

	/**
	 * @return the user id when the token is that user's session, else null
	 */
	String sessionUser(String userId, String token) {
		return token != null && token.equals(sessions.get(userId)) ? userId : null;
	}
}
