package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasCardService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasCardType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasBindCardResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetCardListResult;

/**
 * 诊疗卡接口
 */
@TargetCmasApi(CmasCardService.class)
public interface CmaCardService {

    /**
     * 绑定诊疗卡
     */
    public void bindCard(CmaResult<CmasControlResult<CmasBindCardResult>> result, String idCardNo, CmasCardType cardType, String cardNo);

    /**
     * 获取诊疗卡列表
     */
    public void getCardList(CmaResult<CmasControlResult<CmasGetCardListResult>> result, String moduleCode);

    /**
     * 解除诊疗卡
     */
    public void removeCard(CmaResult<CmasControlResult<?>> result, String cardId);
}
