package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasVerifyService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasVerifyCodeUsage;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasCheckVerifyCodeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasSendVerifyCodeResult;

/**
 * 验证码接口
 */
@TargetCmasApi(CmasVerifyService.class)
public interface CmaVerifyService {

    /**
     * 发送短信验证码
     */
    public void sendVerifySms(CmaResult<CmasControlResult<CmasSendVerifyCodeResult>> result, String mobile, CmasVerifyCodeUsage usage);

    /**
     * 校验验证码
     */
    public void checkVerifyCode(CmaResult<CmasControlResult<CmasCheckVerifyCodeResult>> result, String verifySession, String verifyCode);
}
