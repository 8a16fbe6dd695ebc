package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasHospitalService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

/**
 * 医院配置接口
 */
@TargetCmasApi(CmasHospitalService.class)
public interface CmaHospitalService {

    /**
     * 获取医院详细信息
     */
    public void getHospitalDetail(CmaResult<CmasControlResult<CmasGetHospitalDetailResult>> result, String hospitalCode);
}
