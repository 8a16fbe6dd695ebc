package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAuthenService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

/**
 * 认证的账户接口
 */
@TargetCmasApi(CmasAuthenService.class)
public interface CmaAuthenService {

    /**
     * 登录
     * @param result
     * @param mobile
     * @param password
     * @param terminalOsVersion
     */
    public void login(CmaResult<CmasControlResult<CmasLoginResult>> result, String mobile, String password, String terminalOsVersion,
                      String terminalModel, String appVersion,
                      String verifySession, String verifyCode);

    /**
     * 退出登录
     */
    public void logout(CmaResult<CmasControlResult<?>> result);



}
