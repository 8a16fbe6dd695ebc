/*
 * Declares the verification-code endpoints under /rest/VerifyService/. Two POST methods send a
 * code by e-mail or SMS for a given CmasVerifyCodeUsage and return a CmasSendVerifyCodeResult. A
 * GET method checks a code the user entered against a verify session. Every input arrives as a
 * path segment and none comes in a request body. The type-level @TerminalAccess applies to all
 * three methods, and each declares the checked ParseException, which any caller must catch or
 * declare.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import java.text.ParseException;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "验证码服务")
@TerminalAccess
@RequestMapping(value = "/rest/VerifyService/")
public interface CmasVerifyService {

	@AutoJavadoc(desc = "发验证码后，用户收到短信验证码，输入后进行校验", name = "校验验证码")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "checkVerifyCode/{verifySession}/{verifyCode}")
	@ResponseBody
	CmasControlResult<CmasCheckVerifyCodeResult> checkVerifyCode(@AutoJavadoc(desc = "", name = "验证会话") @PathVariable("verifySession") java.lang.String verifySession, @AutoJavadoc(desc = "", name = "验证码") @PathVariable("verifyCode") java.lang.String verifyCode) throws ParseException;

	@AutoJavadoc(desc = "", name = "发送验电子邮件证码")
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "sendVerifyEmail/{email}/{usage}")
	@ResponseBody
	CmasControlResult<CmasSendVerifyCodeResult> sendVerifyEmail(@AutoJavadoc(desc = "", name = "E-mail") @PathVariable("email") java.lang.String email, @AutoJavadoc(desc = "", name = "验证码用途") @PathVariable("usage") CmasVerifyCodeUsage usage) throws ParseException;

	@AutoJavadoc(desc = "注册时需要先验证手机号码的真实性，先发验证码", name = "发送短信验证码")
	@RequestMapping(method = RequestMethod.POST, produces = "application/json", value = "sendVerifySms/{mobile}/{usage}")
	@ResponseBody
	CmasControlResult<CmasSendVerifyCodeResult> sendVerifySms(@AutoJavadoc(desc = "", name = "手机号码") @PathVariable("mobile") java.lang.String mobile, @AutoJavadoc(desc = "", name = "验证码用途") @PathVariable("usage") CmasVerifyCodeUsage usage) throws ParseException;
}
