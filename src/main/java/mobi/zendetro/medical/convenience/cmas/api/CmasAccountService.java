/*
 * Declares the account REST contract as a Spring MVC interface mapped under /rest/AccountService/.
 * It covers reading and updating the profile, resetting or changing the password, changing the
 * mobile number or real name, and registering. Every method returns a CmasControlResult rendered
 * as JSON and carries the class-level @AuthenticationAccess, and resetPassword and registerAccount
 * also add @TerminalAccess. The reset, mobile-change and register calls need a validatedSession
 * path segment from an earlier verification step, so they must follow that step. @AutoJavadoc and
 * @AutoJavadocException hold the display names and the numbered error codes.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import java.text.ParseException;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 帐户服务。
 *
 */
@AutoJavadoc(desc = "", name = "帐户服务")
@AuthenticationAccess
@RequestMapping("/rest/AccountService/")
public interface CmasAccountService {
	// region - 获取、更新用户信息 -
	@AutoJavadoc(desc = "", name = "获取用户信息")
	@RequestMapping(value = "account", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasUserAccount> getAccount();
	
	/**
	 * Shares the account path with getAccount and differs from it only by using POST instead of
	 * GET; the whole CmasUserAccount is read from the JSON request body, and the wildcard result
	 * carries no typed payload.
	 */
	@AutoJavadoc(desc = "", name = "更新用户信息")
	@RequestMapping(value = "account", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> modifyAccount(@AutoJavadoc(desc = "", name = "用户信息") @RequestBody CmasUserAccount userAccount);
	// endregion
	
	// region - 重置密码 -
	@AutoJavadoc(desc = "", name = "重置用户密码")
	@AutoJavadocException({
		// In these exception entries len holds the numeric error code; reset codes use the 2005xxx
		// block, and because the session parameter notes a 30-minute validity, 2005002 documents a
		// session that is found but older than that.
		@AutoJavadoc(desc = "已验证会话未找到", len = 2005001, name = ""),
		@AutoJavadoc(desc = "注册会话已过期，请重新发送验证码校验", len = 2005002, name = ""),
		@AutoJavadoc(desc = "新密码和确认密码不一致", len = 2005003, name = "") })
	@TerminalAccess
	@RequestMapping(value = "password/{validatedSession}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> resetPassword(@AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", len = 40, name = "已经验证过的会话") @PathVariable("validatedSession") String validatedSession,
			@AutoJavadoc(desc = "", len = 20, name = "新密码") @RequestParam("newPassword") String newPassword,
			@AutoJavadoc(desc = "", len = 20, name = "确认密码") @RequestParam("repeatPassword") String repeatPassword)
			throws ParseException;
	// endregion
	
	// region - 更新用户密码 -
	@AutoJavadoc(desc = "", name = "更新用户密码")
	@AutoJavadocException({
		// Password change uses the 2004xxx block and needs no verified session; POST password and
		// POST password/{validatedSession} reach different methods only by their number of
		// segments, and all three fields are required request parameters.
		@AutoJavadoc(desc = "旧密码错误", len = 2004001, name = ""),
		@AutoJavadoc(desc = "新密码和确认密码不一致", len = 2004002, name = "") })
	@RequestMapping(value = "password", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> modifyPassword(@AutoJavadoc(desc = "", len = 20, name = "旧密码") @RequestParam("oldPassword") String oldPassword,
			@AutoJavadoc(desc = "", len = 20, name = "新密码") @RequestParam("newPassword") String newPassword,
			@AutoJavadoc(desc = "", len = 20, name = "确认密码") @RequestParam("repeatPassword") String repeatPassword);
	// endregion
	
	// region - 修改手机号码 -
	@AutoJavadoc(desc = "", name = "修改手机号码", version = "1.1")
	@AutoJavadocException({
		// Mobile-change codes use the 2007xxx block and follow the reset pair, session not found
		// and then session expired; the method declares throws Exception, so any checked failure
		// goes on to Spring's exception handling.
		@AutoJavadoc(desc = "修改会话未找到", len = 2007001, name = ""),
		@AutoJavadoc(desc = "修改会话已过期，请重新发送验证码校验", len = 2007002, name = "") })
	@RequestMapping(value = "mobile/{validatedSession}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> modifyMobile(@AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", len = 40, name = "已经验证过的会话") @PathVariable("validatedSession") String validatedSession,
			@AutoJavadoc(desc = "", len = 20, name = "手机号码") @RequestParam("mobile") String mobile)
			throws Exception;
	// endregion
	
	// region - 修改真实姓名 -
	@AutoJavadoc(desc = "", name = "修改真实姓名", version = "1.1")
	@RequestMapping(value = "realName", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<?> modifyRealName(@AutoJavadoc(desc = "", len = 20, name = "真实姓名") @RequestParam("realName") String realName);
	// endregion
	
	// region - 注册用户 -
	@AutoJavadoc(desc = "", name = "注册用户")
	@AutoJavadocException({
		// Registration codes use the 2001xxx block. Only validatedSession, realName and password
		// are required; repeatPassword may be absent and doLogin defaults to false. The three
		// terminal fields are documented as mandatory when doLogin is true, but all are required =
		// false, so Spring does not enforce that rule.
		@AutoJavadoc(desc = "注册会话未找到", len = 2001001, name = ""),
		@AutoJavadoc(desc = "注册会话已过期，请重新发送验证码校验", len = 2001002, name = ""),
		@AutoJavadoc(desc = "手机号已注册", len = 2001003, name = ""),
		@AutoJavadoc(desc = "密码不一致，请重新输入", len = 2001011, name = "") })
	@TerminalAccess
	@RequestMapping(value = "register/{validatedSession}", method = RequestMethod.POST, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasRegisterAccountResult> registerAccount(
			@AutoJavadoc(desc = "有效期30分钟，需要在30分钟内完成注册", name = "已经验证过的会话") @PathVariable("validatedSession") String validatedSession,
			@AutoJavadoc(desc = "", name = "真实姓名") @RequestParam("realName") String realName,
			@AutoJavadoc(desc = "", name = "密码") @RequestParam("password") String password,
			@AutoJavadoc(desc = "", name = "确认密码") @RequestParam(value = "repeatPassword", required = false) String repeatPassword,
			@AutoJavadoc(desc = "如果执行登录，则返回值中的session有值", name = "是否执行登录") @RequestParam(value = "doLogin", required = false, defaultValue = "false") Boolean doLogin,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "操作系统版本") @RequestParam(value = "terminalOsVersion", required = false) String terminalOsVersion,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "手机型号") @RequestParam(value = "terminalModel", required = false) String terminalModel,
			@AutoJavadoc(desc = "doLogin=true时必填", name = "应用版本") @RequestParam(value = "appVersion", required = false) String appVersion)
			throws ParseException;
	// endregion
}
