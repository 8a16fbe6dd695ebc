package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAccountService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserAccount;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterAccountResult;

/**
 * 客户端调用的账户接口
 */
@TargetCmasApi(CmasAccountService.class)
public interface CmaAccountService {

    /**
     * 修改用户信息
     */
    public void modifyAccount(CmaResult<CmasControlResult<?>> result, CmasUserAccount account);

    /**
     * 获取用户信息
     */
    public void getAccount(CmaResult<CmasControlResult<CmasUserAccount>> result);

    /**
     * 新用户注册接口
     */
    public void registerAccount(CmaResult<CmasControlResult<CmasRegisterAccountResult>> result, String validatedSession,
                                                        String realName, String password,
                                                        String repeatPassword, Boolean doLogin, String terminalOsVersion,
                                                        String terminalModel, String appVersion);

    /**
     * 修改密码
     */
    public void modifyPassword(CmaResult<CmasControlResult<?>> result, String oldPassword,
                               String newPassword,
                               String repeatPassword);

    /**
     * 重置密码
     */
    public void resetPassword(CmaResult<CmasControlResult<?>> result, String validatedSession,
                              String newPassword,
                              String repeatPassword);

    /**
     * 修改手机号码
     */
    public void modifyMobile(CmaResult<CmasControlResult<?>> result, String validatedSession, String mobile);

    /**
     * 修改用户名
     */
    public void modifyRealName(CmaResult<CmasControlResult<?>> result, String realName);

}
