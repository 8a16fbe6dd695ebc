package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasEstimateService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;

/**
 * 医生评价接口
 */
@TargetCmasApi(CmasEstimateService.class)
public interface CmaEstimateService {

    /**
     * 获取用户评价列表
     *
     * @param estimateStatus 是否已评价
     */
    public void getUserEstimateList(CmaResult<CmasControlResult<CmasGetUserEstimateListResult>> result, Boolean estimateStatus,
                                    Integer startIndex, Integer pageSize);

    /**
     * 添加评价
     *
     * @param estimateType 是否匿名
     */
    public void setEstimate(CmaResult<CmasControlResult<?>> result, String estimateId, Integer starLevel, Boolean estimateType,
                            String estimateComment);
}
