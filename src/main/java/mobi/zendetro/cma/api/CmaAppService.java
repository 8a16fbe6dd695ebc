package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasAppService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;

/**
 * 应用接口
 */
@TargetCmasApi(CmasAppService.class)
public interface CmaAppService {

    /**
     * 提交建议
     */
    public void submitSuggestion(CmaResult<CmasControlResult<?>> result, String suggestion);
}
