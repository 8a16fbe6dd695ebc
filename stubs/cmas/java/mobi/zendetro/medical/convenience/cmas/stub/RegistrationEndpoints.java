/*
 * CMAS stand-in (see CmasStandIn): departments, clinic schedules and bookings. Bookable dates and
 * places are computed from the weekly schedules in cmas-data.json, today's date and the bookings.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasDoctorSchedule;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingPosition;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationGroup;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasDayOfWeek;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

public class RegistrationEndpoints {

	/** Clinics can be booked from tomorrow on, this many days ahead. */
	private static final int BOOKABLE_DAYS = 7;

	private final CmasData data;

	RegistrationEndpoints(CmasData data) {
		this.data = data;
	}

	/**
	 * CmasRegistrationService.getRegistrationDepartment: with realTime, only the departments with a
	 * clinic today. The shortcuts list the seed's shortcut departments among them.
	 */
	public CmasControlResult<CmasGetRegistrationDepartmentResult> getRegistrationDepartment(Boolean realTime) {
		List<CmasRegistrationGroup> groups = new ArrayList<CmasRegistrationGroup>();
		List<CmasRegistrationDepartment> shortcuts = new ArrayList<CmasRegistrationDepartment>();
		for (CmasRegistrationGroup group : data.seed.groups) {
			List<CmasRegistrationDepartment> departments = new ArrayList<CmasRegistrationDepartment>();
			for (CmasRegistrationDepartment department : group.getDepartments()) {
				if (!Boolean.TRUE.equals(realTime) || !schedules(department.getDepartmentCode(), LocalDate.now(), null, null).isEmpty()) {
					departments.add(department);
					if (data.seed.shortcutDepartments.contains(department.getDepartmentCode())) {
						shortcuts.add(department);
					}
				}
			}
			if (!departments.isEmpty()) {
				groups.add(CmasData.bean(CmasRegistrationGroup.class, "groupCode", group.getGroupCode(), "groupName", group.getGroupName(),
						"departments", departments));
			}
		}
		return new CmasControlResult<CmasGetRegistrationDepartmentResult>(CmasData.bean(CmasGetRegistrationDepartmentResult.class,
				"groups", groups, "shortcuts", List.of(CmasData.bean(CmasRegistrationGroup.class, "groupCode", "SHORTCUT",
						"groupName", "常用科室", "departments", shortcuts))));
	}

	/**
	 * @return the indexes of the department's schedules that open on that date, in that period
	 *         (any when null) and of those types (any when none is given or ALL is)
	 */
	List<Integer> schedules(String departmentCode, LocalDate date, CmasClinicPeriod period, CmasRegistrationType[] types) {
		List<Integer> found = new ArrayList<Integer>();
		for (int i = 0; i < data.seed.schedules.size(); i++) {
			CmasData.Schedule schedule = data.seed.schedules.get(i);
			if (schedule.departmentCode.equals(departmentCode) && schedule.opens(date, period) && ofType(schedule, types)) {
				found.add(i);
			}
		}
		return found;
	}

	private static boolean ofType(CmasData.Schedule schedule, CmasRegistrationType[] types) {
		if (types == null) {
			return true;
		}
		for (CmasRegistrationType type : types) {
			if (type == CmasRegistrationType.ALL || type == schedule.registrationType) {
				return true;
			}
		}
		return false;
	}

	static CmasAvailableDate availableDate(LocalDate date, CmasClinicPeriod period, CmasRegistrationType type) {
		return CmasData.bean(CmasAvailableDate.class, "availableFullDate", date.toString(),
				"availableDay", CmasDayOfWeek.valueOf(date.getDayOfWeek().name()), "clinicPeriod", period, "registrationType", type);
	}

	/** CmasRegistrationService.getAvailableDate: one entry per date, period and type that opens. */
	public CmasControlResult<CmasGetAvailableDateResult> getAvailableDate(String departmentCode) {
		Map<String, CmasAvailableDate> dates = new LinkedHashMap<String, CmasAvailableDate>();
		for (int day = 1; day <= BOOKABLE_DAYS; day++) {
			LocalDate date = LocalDate.now().plusDays(day);
			for (CmasClinicPeriod period : new CmasClinicPeriod[] { CmasClinicPeriod.AM, CmasClinicPeriod.PM }) {
				for (int i : schedules(departmentCode, date, period, null)) {
					CmasRegistrationType type = data.seed.schedules.get(i).registrationType;
					dates.put(date + "_" + period + "_" + type, availableDate(date, period, type));
				}
			}
		}
		return new CmasControlResult<CmasGetAvailableDateResult>(CmasData.bean(CmasGetAvailableDateResult.class,
				"availableDates", dates.values()));
	}

	/**
	 * A schedule on one date and period; its item code, "index_date_period", names the place to
	 * book.
	 */
	CmasDoctorSchedule doctorSchedule(int index, LocalDate date, CmasClinicPeriod period) {
		CmasData.Schedule schedule = data.seed.schedules.get(index);
		CmasData.Doctor doctor = schedule.doctorCode == null ? new CmasData.Doctor() : data.doctor(schedule.doctorCode);
		return CmasData.bean(CmasDoctorSchedule.class, "scheduleItemCode", index + "_" + date + "_" + period,
				"departmentCode", schedule.departmentCode, "departmentName", data.department(schedule.departmentCode).getDepartmentName(),
				"doctorCode", schedule.doctorCode, "doctorName", doctor.doctorName, "doctorTitleCode", doctor.doctorTitleCode,
				"doctorTitleName", doctor.doctorPosition, "doctorSpecialty", doctor.doctorSpecialty,
				"registrationType", schedule.registrationType, "clinicPeriod", period, "clinicRoomName", schedule.clinicRoomName,
				"availableCount", data.placesLeft(index, date, period));
	}

	List<CmasDoctorSchedule> doctorSchedules(String departmentCode, LocalDate date, CmasClinicPeriod period, CmasRegistrationType... types) {
		List<CmasDoctorSchedule> found = new ArrayList<CmasDoctorSchedule>();
		for (CmasClinicPeriod each : period == null ? new CmasClinicPeriod[] { CmasClinicPeriod.AM, CmasClinicPeriod.PM }
				: new CmasClinicPeriod[] { period }) {
			for (int i : schedules(departmentCode, date, each, types)) {
				found.add(doctorSchedule(i, date, each));
			}
		}
		return found;
	}

	/** CmasRegistrationService.getDoctorSchedule */
	public CmasControlResult<CmasGetDoctorScheduleResult> getDoctorSchedule(CmasRegistrationType registrationType,
			String registrationFullDate, CmasClinicPeriod clinicPeriod, String departmentCode) {
		return new CmasControlResult<CmasGetDoctorScheduleResult>(CmasData.bean(CmasGetDoctorScheduleResult.class, "doctorSchedules",
				doctorSchedules(departmentCode, LocalDate.parse(registrationFullDate), clinicPeriod, registrationType)));
	}

	/**
	 * CmasRegistrationService.getRealTimeRegistration: today's clinics of those types and the
	 * user's cards. Without a clinic today there is no available date.
	 */
	public CmasControlResult<CmasGetRealTimeRegistrationResult> getRealTimeRegistration(String departmentCode,
			CmasRegistrationType... registrationTypes) {
		if (data.department(departmentCode) == null) {
			return CmasStandIn.error(5007001);
		}
		List<CmasDoctorSchedule> today = doctorSchedules(departmentCode, LocalDate.now(), null, registrationTypes);
		return new CmasControlResult<CmasGetRealTimeRegistrationResult>(CmasData.bean(CmasGetRealTimeRegistrationResult.class,
				"todayAvailableDate", today.isEmpty() ? null : availableDate(LocalDate.now(), CmasClinicPeriod.DAY, registrationTypes[0]),
				"doctorSchedules", today, "medicalCards", data.currentCards()));
	}

	/** CmasRegistrationService.lockRegistration: books a place for the patient. */
	public CmasControlResult<CmasRegisterRegistrationResult> lockRegistration(String scheduleItemCode,
			CmasLockRegistrationParams registrationParams) {
		if (registrationParams.getIdCardNo() == null || !registrationParams.getIdCardNo().matches("\\d{15}|\\d{17}[\\dXx]")) {
			return CmasStandIn.error(5004001);
		}
		if (registrationParams.getMobile() == null || !registrationParams.getMobile().matches("1\\d{10}")) {
			return CmasStandIn.error(5004002);
		}
		CmasData.Reservation reservation = new CmasData.Reservation();
		try {
			String[] item = scheduleItemCode.split("_");
			reservation.schedule = Integer.parseInt(item[0]);
			reservation.date = LocalDate.parse(item[1]);
			reservation.period = CmasClinicPeriod.valueOf(item[2]);
			if (!data.seed.schedules.get(reservation.schedule).opens(reservation.date, reservation.period)
					|| reservation.date.isBefore(LocalDate.now())) {
				return CmasStandIn.error(5004101);
			}
		} catch (RuntimeException e) {
			return CmasStandIn.error(5004101);
		}
		if (data.placesLeft(reservation.schedule, reservation.date, reservation.period) <= 0) {
			return new CmasControlResult<CmasRegisterRegistrationResult>(5004102, "该时段号源已满，请选择其他时段");
		}
		reservation.reservationId = "R" + (1000 + ++data.bookings);
		reservation.userId = CmasStandIn.currentUserId();
		reservation.params = registrationParams;
		data.reservations.add(reservation);
		String doctorCode = data.seed.schedules.get(reservation.schedule).doctorCode;
		if (doctorCode != null) {
			CmasData.Estimate estimate = new CmasData.Estimate();
			estimate.estimateId = "E" + data.bookings;
			estimate.userId = reservation.userId;
			estimate.doctorCode = doctorCode;
			estimate.visitDate = reservation.date;
			data.estimates.add(estimate);
		}
		return new CmasControlResult<CmasRegisterRegistrationResult>(new CmasRegisterRegistrationResult());
	}

	/**
	 * CmasRegistrationService.getReservation: the bookings for the card's holder, by identity card
	 * number, from 91 days ago to 91 days ahead unless the dates are given.
	 */
	public CmasControlResult<CmasGetReservationResult> getReservation(String cardId, String beginFullDate, String endFullDate) {
		CmasMedicalCard card = data.currentCard(cardId);
		if (card == null) {
			return new CmasControlResult<CmasGetReservationResult>(5005001, "诊疗卡不存在");
		}
		LocalDate begin = beginFullDate == null ? LocalDate.now().minusDays(91) : LocalDate.parse(beginFullDate);
		LocalDate end = endFullDate == null ? LocalDate.now().plusDays(91) : LocalDate.parse(endFullDate);
		List<CmasReservation> found = new ArrayList<CmasReservation>();
		for (CmasData.Reservation reservation : data.reservations) {
			if (reservation.params.getIdCardNo().equalsIgnoreCase(card.getIdCardNo()) && !reservation.date.isBefore(begin)
					&& !reservation.date.isAfter(end)) {
				CmasDoctorSchedule schedule = doctorSchedule(reservation.schedule, reservation.date, reservation.period);
				found.add(CmasData.bean(CmasReservation.class, "reservationId", reservation.reservationId,
						"patientName", reservation.params.getPatientName(), "availableFullDate", reservation.date.toString(),
						"clinicPeriod", reservation.period, "departmentName", schedule.getDepartmentName(),
						"doctorName", schedule.getDoctorName(), "registrationType", schedule.getRegistrationType()));
			}
		}
		return new CmasControlResult<CmasGetReservationResult>(CmasData.bean(CmasGetReservationResult.class, "reservations", found));
	}

	/** CmasRegistrationService.cancelReservation: frees the place of a booking of the user. */
	public CmasControlResult<?> cancelReservation(String orderNo) {
		for (CmasData.Reservation reservation : data.reservations) {
			if (reservation.reservationId.equals(orderNo) && reservation.userId.equals(CmasStandIn.currentUserId())) {
				data.reservations.remove(reservation);
				return new CmasControlResult<Object>(null);
			}
		}
		return new CmasControlResult<Object>(5006001, "预约不存在");
	}

	/**
	 * CmasQueuingService.getQueuingStatus: for each department (and doctor, for experts), today's
	 * bookings make the queue; the first is being seen and the others wait.
	 */
	public CmasControlResult<CmasGetQueuingStatusResult> getQueuingStatus(CmasQueuingDepartmentDoctor[] departmentDoctors) {
		List<CmasQueuingPosition> positions = new ArrayList<CmasQueuingPosition>();
		for (CmasQueuingDepartmentDoctor asked : departmentDoctors) {
			int booked = 0;
			for (CmasData.Reservation reservation : data.reservations) {
				CmasData.Schedule schedule = data.seed.schedules.get(reservation.schedule);
				if (reservation.date.equals(LocalDate.now()) && schedule.departmentCode.equals(asked.getDepartmentCode())
						&& schedule.registrationType == asked.getRegistrationType()
						&& (schedule.doctorCode == null || schedule.doctorCode.equals(asked.getDoctorCode()))) {
					booked++;
				}
			}
			positions.add(CmasData.bean(CmasQueuingPosition.class, "departmentCode", asked.getDepartmentCode(),
					"doctorCode", asked.getDoctorCode(), "registrationType", asked.getRegistrationType(),
					"callingNumber", Math.min(booked, 1), "waitingCount", Math.max(booked - 1, 0)));
		}
		return new CmasControlResult<CmasGetQueuingStatusResult>(CmasData.bean(CmasGetQueuingStatusResult.class, "queuingPositions", positions));
	}
}
