/*
 * Exposes read-only GET lookups under /rest/DiagnosisService/ that narrow in stages: all body
 * parts, then the diseases for one body part code, then the detail of one issue code. None of the
 * methods takes a request body, and every later call is keyed by a code sent as a single path
 * segment. Results come back wrapped in CmasControlResult as JSON.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetBodyPartListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDiseaseListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetIssueDetailResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "诊断服务")
@TerminalAccess
@RequestMapping(value = { "/rest/DiagnosisService/" })
public interface CmasDiagnosisService {
	// Has no parameters, so every GET on parts reaches this method.
	@AutoJavadoc(desc = "", name = "获取身体部位列表")
	@RequestMapping(
		value = { "parts" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetBodyPartListResult> getBodyPartList();
	
	// bodyPartCode fills exactly one path segment, so a code that contains a slash would not match
	// this pattern.
	@AutoJavadoc(desc = "", name = "获取病症列表")
	@RequestMapping(
		value = { "diseases/{bodyPartCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetDiseaseListResult> getDiseaseList(
			@AutoJavadoc(desc = "", name = "身体部位编码") @PathVariable("bodyPartCode") String bodyPartCode);
	
	// Like the disease lookup, this one is keyed by a single path segment, here the issue code.
	@AutoJavadoc(desc = "", name = "获取问题详细")
	@RequestMapping(
		value = { "issue/{issueCode}" }, 
		method = { org.springframework.web.bind.annotation.RequestMethod.GET }, 
		produces = { "application/json" }
	)
	@ResponseBody
	public CmasControlResult<CmasGetIssueDetailResult> getIssueDetail(
			@AutoJavadoc(desc = "", name = "问题编码") @PathVariable("issueCode") String issueCode);
}
