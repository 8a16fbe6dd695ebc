/*
 * Declares the app-level REST contract under /rest/AppService/, guarded by the class-level
 * @AgentAccess: a version check that reads all its input from the path, and a suggestion
 * submission sent as a request parameter.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AgentAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckNewVersionResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 应用服务。
 *
 */
@AutoJavadoc(desc = "", name = "应用服务")
@AgentAccess
@RequestMapping("/rest/AppService/")
public interface CmasAppService {
	/**
	 * All three values are required path segments; versionCode binds to an int, so a non-numeric
	 * segment such as version/abc/1.0/x fails Spring's type conversion before the method runs.
	 */
	@AutoJavadoc(desc = "", name = "检查新版本")
	@RequestMapping(value = "version/{versionCode}/{versionName}/{distributionChannel}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasCheckNewVersionResult> checkNewVersion(
			@AutoJavadoc(desc = "", len = 11, name = "版本编号") @PathVariable("versionCode") int versionCode,
			@AutoJavadoc(desc = "", len = 20, name = "版本名称") @PathVariable("versionName") String versionName,
			@AutoJavadoc(desc = "", len = 500, name = "发布渠道") @PathVariable("distributionChannel") String distributionChannel);

	/**
	 * The suggestion text is a required request parameter, not a JSON body, declared with len 500.
	 */
	@AutoJavadoc(desc = "", name = "提交建议")
	@RequestMapping(value = "suggestion", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> submitSuggestion(@AutoJavadoc(desc = "", len = 500, name = "建议内容") @RequestParam("suggestion") String suggestion);
}
