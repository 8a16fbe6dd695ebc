/*
 * Declares one authenticated GET endpoint under /rest/PaymentService/ that returns the payment
 * details for a single card, wrapped in CmasControlResult.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPaymentListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "缴费明细服务")
@AuthenticationAccess
@RequestMapping(value = { "/rest/PaymentService/" })
public interface CmasPaymentService {
	// cardId is the platform's own card id, and its annotation gives len 40. A request such as GET
	// payments/{cardId} maps here.
	@AutoJavadoc(desc = "", name = "获取缴费明细列表")
	@RequestMapping(
		value = { "payments/{cardId}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetPaymentListResult> getPaymentList(
			@AutoJavadoc(desc = "在问诊宝系统中的诊疗卡ID", name = "诊疗卡ID", len = 40) @PathVariable("cardId") String cardId);
}
