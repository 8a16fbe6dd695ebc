/*
 * Declares the doctor-review endpoints under /rest/EstimateService/: listing the reviews of one
 * doctor, listing the current user's reviews by status, counting the reviews not yet written, and
 * submitting a review. The two list methods page with startIndex and pageSize, and their defaults
 * are set in the binding. @AuthenticationAccess is placed on the whole interface, and every result
 * is wrapped in CmasControlResult.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasDoctorEstimateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasUserNoEstimateNumResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "医生评价服务")
@AuthenticationAccess
@RequestMapping(value = { "/rest/EstimateService/" })
public interface CmasEstimateService {
	// Every optional parameter except starLevel has a binding default. GET doctorEstimateList/42
	// calls the method with (42, null, "createDateTime", "desc", 0, 100). The sortField and
	// sortType strings are passed through unchecked by the binding.
	@AutoJavadoc(desc = "", name = "获取医生评价列表")
	@RequestMapping(
		value = { "doctorEstimateList/{doctorId}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasDoctorEstimateResult> getDoctorEstimateList(
			@AutoJavadoc(desc = "", name = "医生Id") @PathVariable("doctorId") String doctorId, 
			@AutoJavadoc(desc = "", name = "星级") @RequestParam(value = "starLevel", required = false) Integer starLevel, 
			@AutoJavadoc(desc = "createDateTime:时间，startLevel :星级", name = "排序字段") @RequestParam(value = "sortField", defaultValue = "createDateTime", required = false) String sortField, 
			@AutoJavadoc(desc = "desc:倒序，asc：正序", name = "排序方式") @RequestParam(value = "sortType", defaultValue = "desc", required = false) String sortType, 
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", defaultValue = "0", required = false) Integer startIndex, 
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", defaultValue = "100", required = false) Integer pageSize);
	
	// estimateStatus is a primitive boolean taken from the path. If its segment cannot be
	// converted, binding fails before the method runs. Paging defaults to startIndex 0 and
	// pageSize 100.
	@AutoJavadoc(desc = "", name = "获取用户评价列表")
	@RequestMapping(
		value = { "userEstimateList/{estimateStatus}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetUserEstimateListResult> getUserEstimateList(
			@AutoJavadoc(desc = "", name = "是否评价") @PathVariable("estimateStatus") boolean estimateStatus, 
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", defaultValue = "0", required = false) Integer startIndex, 
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", defaultValue = "100", required = false) Integer pageSize);
	
	// Has no parameters, so the count must come from the caller's context instead of the request.
	@AutoJavadoc(desc = "", name = "获取用户未评价数量")
	@RequestMapping(
		value = { "userNoEstimateNum" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasUserNoEstimateNumResult> getUserNoEstimateNum();
	
	// All four values travel in the path, so the review text must be percent-encoded and must not
	// contain a raw slash. starLevel and estimateType bind as boxed types converted from their
	// segments.
	@AutoJavadoc(desc = "", name = "添加评价")
	@RequestMapping(
		value = { "estimate/{estimateId}/{starLevel}/{estimateType}/{estimateComment}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.POST }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<?> setEstimate(
			@AutoJavadoc(desc = "", name = "评价主键") @PathVariable("estimateId") String estimateId, 
			@AutoJavadoc(desc = "", name = "星级") @PathVariable("starLevel") Integer starLevel, 
			@AutoJavadoc(desc = "", name = "是否匿名") @PathVariable("estimateType") Boolean estimateType, 
			@AutoJavadoc(desc = "", name = "评价内容") @PathVariable("estimateComment") String estimateComment);
}
