/*
 * Declares the Spring MVC contract for appointment registration under /rest/RegistrationService/,
 * with every endpoint returning JSON in a CmasControlResult. The parameters chain: a department
 * code feeds the date and schedule lookups, and a schedule item code feeds both the time-slot
 * lookup and the lock request. Five lookup endpoints add @TerminalAccess, while the other five
 * repeat @AuthenticationAccess on top of the type-level marker. Two operations have a second
 * mapping suffixed V1_0 whose path carries a different number of segments.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorTimeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 预约服务
 *
 */
@AutoJavadoc(name = "预约挂号服务", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/RegistrationService/")
public interface CmasRegistrationService {
	
	/**
	 * registrationTypes is a varargs enum array bound from one path segment. Spring splits the
	 * text on commas and converts each part by constant name, so a segment holding two
	 * comma-separated constant names yields a two-element array. Any part that names no
	 * CmasRegistrationType constant fails binding.
	 */
	@AutoJavadoc(name = "获取实时挂号信息", desc = "")
	@AutoJavadocException({
		// Each entry pairs a message with a number in the len attribute and leaves name empty.
		@AutoJavadoc(name = "", desc = "此科室暂无挂号信息", len = 5007001)
	})
	@AuthenticationAccess
	@RequestMapping(method = RequestMethod.GET, value = "realtime/{departmentCode}/{registrationTypes}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetRealTimeRegistrationResult> getRealTimeRegistration(
			@AutoJavadoc(name = "科室编码", desc = "")
			@PathVariable("departmentCode") String departmentCode,			
			@AutoJavadoc(name = "挂号类型", desc = "")
			@PathVariable("registrationTypes") CmasRegistrationType ... registrationTypes);
	

	/**
	 * realTime is a boxed Boolean, so an omitted parameter binds to null rather than failing as a
	 * primitive boolean with required = false would. The implementation therefore sees three
	 * cases: true, false and null.
	 */
	@AutoJavadoc(name = "查询挂号科室", desc = "查询挂号科室列表，科室可分级查询")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, value = "department", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetRegistrationDepartmentResult> getRegistrationDepartment(
			@AutoJavadoc(name = "是否是实时预约", desc = "")
			@RequestParam(value = "realTime", required = false) Boolean realTime);

	/**
	 * The department code comes from the path, so this mapping only matches when a non-empty
	 * segment follows availableDate/.
	 */
	@AutoJavadoc(name = "查询可预约日期", desc = "获取对应科室的可约日期")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, value = "availableDate/{departmentCode}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetAvailableDateResult> getAvailableDate(
			@AutoJavadoc(name = "科室编码", desc = "")
			@PathVariable("departmentCode") String departmentCode);
	
	/**
	 * Two of the four segments bind to enums by constant name, while registrationFullDate stays a
	 * plain String with no format checked at binding. The four-segment path keeps this apart from
	 * getDoctorScheduleV1_0: two segments after doctor/ go to that method, and four come here.
	 */
	@AutoJavadoc(name = "查询挂号医生", desc = "查询医生排班列表")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, value = "doctor/{registrationType}/{registrationFullDate}/{clinicPeriod}/{departmentCode}", produces = { "application/json" })
	@ResponseBody
	public CmasControlResult<CmasGetDoctorScheduleResult> getDoctorSchedule(
			@AutoJavadoc(name = "挂号类型", desc = "")
			@PathVariable("registrationType") CmasRegistrationType registrationType,
			@AutoJavadoc(name = "挂号日期", desc = "")
			@PathVariable("registrationFullDate") String registrationFullDate,
			@AutoJavadoc(name = "就诊时段", desc = "")
			@PathVariable("clinicPeriod") CmasClinicPeriod clinicPeriod,
			@AutoJavadoc(name = "科室编码", desc = "")
			@PathVariable("departmentCode") String departmentCode);
	
	/**
	 * Binds only the date and the department, leaving registration type and clinic period out of
	 * the request, and its parameters carry no AutoJavadoc metadata.
	 */
	@AutoJavadoc(name = "查询挂号医生", desc = "查询医生排班列表", version = "1.0")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, value = "doctor/{registrationFullDate}/{departmentCode}", produces = { "application/json" })
	@ResponseBody
	public CmasControlResult<CmasGetDoctorScheduleResult> getDoctorScheduleV1_0(
			@PathVariable("registrationFullDate") String registrationFullDate,
			@PathVariable("departmentCode") String departmentCode);

	/**
	 * Both segments are required; scheduleItemCode is the same key that lockRegistration takes in
	 * its path.
	 */
	@AutoJavadoc(name = "获取排版医生出诊时间段", desc = "获取该医生出诊的时间段，提供用户可选择就诊时间")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, value = "doctorTime/{scheduleItemCode}/{doctorCode}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetDoctorTimeResult> getDoctorTime(
			@AutoJavadoc(name = "排班标识", desc = "")
			@PathVariable("scheduleItemCode") String scheduleItemCode,
			@AutoJavadoc(name = "医生编码", desc = "")
			@PathVariable("doctorCode") String doctorCode);

	/**
	 * The request body is required by default, so a POST without a JSON body is rejected before
	 * the method runs, and the single path segment names the schedule item to lock.
	 */
	@AutoJavadoc(name = "挂号锁号", desc = "挂号锁号，判断用户是否有预约挂号资格，\n如可支付，提供锁定号源防止支付过程号源被占用。")
	@AutoJavadocException({
		// Four error entries are listed, and the last uses a placeholder message rather than fixed
		// text.
		@AutoJavadoc(name = "", desc = "身份证号格式有误", len = 5004001),
		@AutoJavadoc(name = "", desc = "手机号格式有误", len = 5004002),
		@AutoJavadoc(name = "", desc = "挂号锁号失败", len = 5004101),
		@AutoJavadoc(name = "", desc = "<医院返回的错误提示>", len = 5004102)
	})
	@AuthenticationAccess
	@RequestMapping(method = RequestMethod.POST, value = "registration/{scheduleItemCode}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasRegisterRegistrationResult> lockRegistration(
			@AutoJavadoc(name = "排班标识", desc = "")
			@PathVariable("scheduleItemCode") String scheduleItemCode,
			@AutoJavadoc(name = "挂号详细参数", desc = "")
			@RequestBody CmasLockRegistrationParams registrationParams);

	/**
	 * Differs from lockRegistration in three ways: the card ID is a path segment, the path has two
	 * segments after registration/ instead of one, and the body is optional. A POST with no body
	 * therefore reaches the method with registrationParams null.
	 */
	@AutoJavadoc(name = "挂号锁号", desc = "挂号锁号，判断用户是否有预约挂号资格，\n如可支付，提供锁定号源防止支付过程号源被占用。", version = "1.0")
	@AuthenticationAccess
	@RequestMapping(method = RequestMethod.POST, value = "registration/{cardId}/{scheduleItemCode}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasRegisterRegistrationResult> lockRegistrationV1_0(
			@PathVariable("cardId") String cardId,
			@PathVariable("scheduleItemCode") String scheduleItemCode,
			@RequestBody(required = false) CmasLockRegistrationParams registrationParams);
	
	/**
	 * Both dates are optional Strings, so an omitted one arrives as null, and binding accepts any
	 * text. Any default or yyyy-MM-dd check has to happen in the implementation.
	 */
	@AutoJavadoc(name = "获取预约记录列表", desc = "根据时间段查询用户预约的情况")
	@AuthenticationAccess
	@RequestMapping(method = RequestMethod.GET, value = "reservation/{cardId}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetReservationResult> getReservation(
			@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
			@PathVariable("cardId") String cardId, 
			@AutoJavadoc(name = "预约开始日期", desc = "yyyy-MM-dd，默认值：今天-91天", len = 40)
			@RequestParam(value = "beginFullDate", required = false) String beginFullDate, 
			@AutoJavadoc(name = "预约结束日期", desc = "yyyy-MM-dd，默认值：今天+91天", len = 40)
			@RequestParam(value = "endFullDate", required = false) String endFullDate);
	
	/**
	 * Shares the reservation/{segment} shape with getReservation but is reached only by DELETE, so
	 * the HTTP method alone decides whether the segment is read as a card ID or an order number.
	 * The wildcard result type leaves the payload type unspecified to callers.
	 */
	@AutoJavadoc(name = "取消预约", desc = "接口描述 针对未支付成功的预约用户，可取消预约，\n已支付的需要线下到柜台窗口办理退款。")
	@AuthenticationAccess
	@RequestMapping(method = RequestMethod.DELETE, value = "reservation/{orderNo}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<?> cancelReservation(@AutoJavadoc(name = "预约标识", desc = "") 
			@PathVariable("orderNo") String orderNo);
}
