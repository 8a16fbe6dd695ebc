/*
 * Declares doctor lookups under /rest/DoctorService/: the department list, the detail for one
 * doctor, and a paged list of doctors in one department. Callers reach the doctor list through a
 * department code, and the detail call can name a doctor through either of two optional keys.
 * Results are wrapped in CmasControlResult and produced as JSON.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDepartmentListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "医生服务")
@TerminalAccess
@RequestMapping(value = { "/rest/DoctorService/" })
public interface CmasDoctorService {
	// Has no parameters, so every GET on departments returns the full list.
	@AutoJavadoc(desc = "", name = "获取科室列表")
	@RequestMapping(
		value = { "departments" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetDepartmentListResult> getDepartmentList();
	
	// Both query parameters are optional and default to the string "-1". A key left out of the
	// request therefore reaches the implementation as "-1", not as null. The exception list names
	// 6001001 for a doctor that is not found.
	@AutoJavadoc(desc = "", name = "获取医生详细信息")
	@AutoJavadocException(
		{ @AutoJavadoc(desc = "未查询到医生", len = 6001001, name = "") }
	)
	@RequestMapping(
		value = { "doctor" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetDoctorDetailResult> getDoctorDetail(
			@AutoJavadoc(desc = "", name = "医院医生主键") @RequestParam(value = "hospitalDoctorCode", defaultValue = "-1", required = false) String hospitalDoctorCode, 
			@AutoJavadoc(desc = "", name = "平台医生主键") @RequestParam(value = "doctorId", defaultValue = "-1", required = false) String doctorId);
	
	// startIndex and pageSize set no defaultValue, so when they are omitted they bind as null. The
	// binding does not apply the 0 and 100 given in their descriptions.
	@AutoJavadoc(desc = "", name = "获取医生列表")
	@RequestMapping(
		value = { "doctors/{departmentCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetDoctorListResult> getDoctorList(
			@AutoJavadoc(desc = "", name = "科室编码") @PathVariable("departmentCode") String departmentCode, 
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex, 
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize);
}
