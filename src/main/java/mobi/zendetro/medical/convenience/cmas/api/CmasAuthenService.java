/*
 * Declares login and logout under /rest/AuthenService/. There is no class-level access annotation,
 * so each method carries its own: login needs only @TerminalAccess, and logout needs
 * @AuthenticationAccess, so logging in comes first.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 认证服务。
 *
 */
@AutoJavadoc(desc = "", name = "认证服务")
@RequestMapping("/rest/AuthenService/")
public interface CmasAuthenService {
	/**
	 * Mobile, password and the three terminal description fields are required request parameters,
	 * and a missing one fails binding before the method runs.
	 */
	@AutoJavadoc(desc = "", name = "登录")
	@AutoJavadocException({
		// Login codes use the 3001xxx block. They move from an unregistered mobile and a wrong
		// password to a required SMS code after repeated attempts (3001003) and a locked account
		// (3001004). verifySession and verifyCode are optional and, per their notes, are sent
		// together once more than five attempts have failed.
		@AutoJavadoc(desc = "手机未注册，请注册", len = 3001001, name = ""),
		@AutoJavadoc(desc = "密码不正确", len = 3001002, name = ""),
		@AutoJavadoc(desc = "连续登录尝试次数过多，请输入短信验证码", len = 3001003, name = ""),
		@AutoJavadoc(desc = "帐号已锁定，请联系管理员", len = 3001004, name = "") })
	@TerminalAccess
	@RequestMapping(value = "login", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasLoginResult> login(@AutoJavadoc(desc = "", name = "手机号码") @RequestParam("mobile") String mobile,
			@AutoJavadoc(desc = "", name = "密码") @RequestParam("password") String password,
			@AutoJavadoc(desc = "", name = "操作系统版本") @RequestParam("terminalOsVersion") String terminalOsVersion,
			@AutoJavadoc(desc = "", name = "手机型号") @RequestParam("terminalModel") String terminalModel,
			@AutoJavadoc(desc = "", name = "应用版本") @RequestParam("appVersion") String appVersion,
			@AutoJavadoc(desc = "配合1011003异常码\n发送验证码返回的验证会话，有效期10分", name = "验证会话") @RequestParam(value = "verifySession", required = false) String verifySession,
			@AutoJavadoc(desc = "配合1011003异常码\n连续尝试登录起过5次，需要用短信验证码登录", name = "验证码") @RequestParam(value = "verifyCode", required = false) String verifyCode);
	
	/**
	 * Maps to HTTP DELETE on logout and takes no arguments, so no request parameter names the
	 * session to end.
	 */
	@AutoJavadoc(desc = "", name = "登出")
	@AuthenticationAccess
	@RequestMapping(value = "logout", method = RequestMethod.DELETE, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> logout();
}
