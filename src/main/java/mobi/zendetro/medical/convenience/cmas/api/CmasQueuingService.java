/*
 * Declares the Spring MVC contract for queue lookups under /rest/QueuingService/, with each
 * endpoint returning JSON inside a CmasControlResult and carrying the type-level
 * @AuthenticationAccess marker. A caller can list the departments queued for a card, read one
 * queue position by clinic serial number through either of two detail mappings, or POST a batch of
 * CmasQueuingDepartmentDoctor entries to get their status. The two detail mappings differ only in
 * path shape, so the number of segments after queuingDetail/ decides which method Spring calls.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 排队服务
 *
 */
@AutoJavadoc(name = "排队叫号服务", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/QueuingService/")
public interface CmasQueuingService {

	/**
	 * The card ID is the only input, and it is taken from the path, so a request without it does
	 * not reach this mapping.
	 */
	@AutoJavadoc(name = "获取排队列表", desc = "取得患者当前排队科室")
	@RequestMapping(value = "queuingDepartment/{cardId}", method = RequestMethod.GET, produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetQueuingDepartmentResult> getQueuingDepartment(
			@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
			@PathVariable("cardId") String cardId);

	/**
	 * Only clinicSerialNo is mandatory; every query parameter is optional and binds to null when
	 * omitted. registrationType is converted from its text to a CmasRegistrationType constant by
	 * name, so a value that matches no constant fails binding instead of arriving as null. For
	 * example, queuingDetail/S1?departmentCode=D2 lands here with departmentCode D2 and all other
	 * parameters null.
	 */
	@AutoJavadoc(name = "获取排队详细", desc = "取得患者当前排队位置")
	@RequestMapping(value = "queuingDetail/{clinicSerialNo}", method = RequestMethod.GET, produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetQueuingDetailResult> getQueuingDetail(
			@AutoJavadoc(name = "就诊序号", desc = "", len = 30)
			@PathVariable("clinicSerialNo") String clinicSerialNo,			
			@AutoJavadoc(name = "科室编号", desc = "", len = 30)
			@RequestParam(value = "departmentCode", required = false) String departmentCode,			
			@AutoJavadoc(name = "科室名称", desc = "", len = 30)
			@RequestParam(value = "departmentName", required = false) String departmentName,			
			@AutoJavadoc(name = "患者ID", desc = "", len = 30)
			@RequestParam(value = "patientId", required = false) String patientId,			
			@AutoJavadoc(name = "患者姓名", desc = "", len = 30)
			@RequestParam(value = "patientName", required = false) String patientName,			
			@AutoJavadoc(name = "医生编码", desc = "", len = 30)
			@RequestParam(value = "doctorCode", required = false) String doctorCode,			
			@AutoJavadoc(name = "医生名称", desc = "", len = 30)
			@RequestParam(value = "doctorName", required = false) String doctorName,			
			@AutoJavadoc(name = "挂号类型", desc = "", len = 30)
			@RequestParam(value = "registrationType", required = false) CmasRegistrationType registrationType);

	/**
	 * Selected when a second segment follows the serial number. For example, queuingDetail/S1/D2
	 * binds departmentCode to D2, making the department code required as part of the path, and
	 * patientId is the only optional query parameter.
	 */
	@AutoJavadoc(name = "获取排队详细", desc = "取得患者当前排队位置", version = "1.0")
	@RequestMapping(value = "queuingDetail/{clinicSerialNo}/{departmentCode}", method = RequestMethod.GET, produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetQueuingDetailResult> getQueuingDetailV1_0(
			@PathVariable("clinicSerialNo") String clinicSerialNo,
			@PathVariable("departmentCode") String departmentCode,
			@RequestParam(value = "patientId", required = false) String patientId);

	/**
	 * Reads a JSON array from the POST body. The body is required by default, so a request without
	 * one is rejected before the method runs, while an empty array binds as a zero-length array.
	 */
	@AutoJavadoc(name = "获取排队状态", desc = "")
	@RequestMapping(value = "queuingStatus", method = RequestMethod.POST, produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetQueuingStatusResult> getQueuingStatus(
			@AutoJavadoc(name = "部门/专家列表", desc = "")
			@RequestBody CmasQueuingDepartmentDoctor[] departmentDoctors);
}
