/*
 * Declares the Spring MVC contract for reading prescription data over HTTP. Both GET endpoints sit
 * under /rest/PrescriptionService/, carry the type-level @AuthenticationAccess marker and return
 * JSON wrapped in a CmasControlResult. The two paths share the prescription/{cardId} prefix and
 * are told apart only by the extra prescriptionNo segment.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPrescriptionListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 处方医嘱服务
 *
 */
@AutoJavadoc(name = "处方医嘱服务", desc = "")
@AuthenticationAccess
@RequestMapping("/rest/PrescriptionService/")
public interface CmasPrescriptionService {

	/**
	 * A request such as GET prescription/C1/P9 binds cardId to C1 and prescriptionNo to P9; a path
	 * with only one segment after prescription/ goes to getPrescriptionList instead.
	 */
	@AutoJavadoc(name = "获取处方详细", desc = "根据处方号查询具体处方信息")
	@RequestMapping(method = RequestMethod.GET, value = "prescription/{cardId}/{prescriptionNo}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetPrescriptionDetailResult> getPrescriptionDetail(
			@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
			@PathVariable("cardId") String cardId, 
			@AutoJavadoc(name = "处方号", desc = "", len = 40)
			@PathVariable("prescriptionNo") String prescriptionNo);

	/**
	 * No query parameters are bound, so the card ID from the path is the only input a request can
	 * pass to narrow the list.
	 */
	@AutoJavadoc(name = "获取处方列表", desc = "根据日期获取医嘱信息列表")
	@RequestMapping(method = RequestMethod.GET, value = "prescription/{cardId}", produces = {"application/json"})
	@ResponseBody
	public CmasControlResult<CmasGetPrescriptionListResult> getPrescriptionList(
			@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40)
			@PathVariable("cardId") String cardId);
	
}
