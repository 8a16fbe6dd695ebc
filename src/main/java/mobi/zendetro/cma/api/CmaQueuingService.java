package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasQueuingService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingDepartmentDoctor;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetQueuingStatusResult;

/**
 * 排队叫号接口
 */
@TargetCmasApi(CmasQueuingService.class)
public interface CmaQueuingService {

    /**
     * 获取排队状态
     */
    public void getQueuingStatus(CmaResult<CmasControlResult<CmasGetQueuingStatusResult>> result, CmasQueuingDepartmentDoctor[] departmentDoctors);
}
