/*
 * Declares hospital configuration lookups under /rest/HospitalService/: the detail for one
 * hospital code, a list filtered by one or more visibility values, and the introduction of one
 * module. The interface carries @AgentAccess, and the introduction method adds @TerminalAccess of
 * its own. Every result comes back wrapped in CmasControlResult as JSON.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasHospitalVisibility;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "医院配置服务")
@AgentAccess
@RequestMapping(value = { "/rest/HospitalService/" })
public interface CmasHospitalService {
	@AutoJavadoc(desc = "", name = "获取医院详细信息")
	@RequestMapping(
		value = { "hospital/{hospitalCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(
			@AutoJavadoc(desc = "", name = "医院编号") @PathVariable("hospitalCode") String hospitalCode);
	
	// visibilities is an array bound from a single path segment, which Spring splits on commas.
	// hospitals/A,B yields two elements, and each one is converted to CmasHospitalVisibility.
	@AutoJavadoc(desc = "", name = "获取医院列表")
	@RequestMapping(
		value = { "hospitals/{visibilities}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetHospitalListResult> getHospitalList(
			@AutoJavadoc(desc = "", name = "医院可见程度") @PathVariable("visibilities") CmasHospitalVisibility... visibilities);
	
	// Returns the same result type as the article content call, so clients can reuse one handler.
	// The exception list names 3001 for a module with no introduction and 3002 for an introduction
	// not yet written.
	@AutoJavadoc(
		desc = "与“获取文章内容”接口返回值相同，客户端可以使用相同代码处理", 
		name = "获取模块简介信息"
	)
	@AutoJavadocException(
		{ @AutoJavadoc(desc = "模块无简介", len = 3001, name = ""), 
		
		@AutoJavadoc(desc = "简介未编写", len = 3002, name = "") }
	)
	@TerminalAccess
	@RequestMapping(
		value = { "introduce/{moduleCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetArticleContentResult> getModuleIntroduce(
			@AutoJavadoc(desc = "", name = "模块编码") @PathVariable("moduleCode") String moduleCode);
}
