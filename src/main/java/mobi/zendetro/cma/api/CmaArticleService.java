package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasArticleService;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

/**
 * 文章接口
 */
@TargetCmasApi(CmasArticleService.class)
public interface CmaArticleService {

    /**
     * 获取文章列表
     */
    public void getArticleList(CmaResult<CmasControlResult<CmasGetArticleListResult>> result, CmasArticleCategory articleCategory,
                               Integer startIndex, Integer pageSize);

    /**
     * 获取文章内容
     */
    public void getArticleContent(CmaResult<CmasControlResult<CmasGetArticleContentResult>> result, String articleId,
                                  String widgetWidth, String widgetHeight);

    /**
     * 根据文章分类获取文章内容
     */
    public void getArticleContentByCategory(CmaResult<CmasControlResult<CmasGetArticleContentResult>> result, CmasArticleCategory articleCategory);

    /**
     * 根据文章类型获取文章内容
     */
    public void getArticleContentByType(CmaResult<CmasControlResult<CmasGetArticleContentResult>> result, CmasArticleCategory articleCategory,
                                        CmasArticleType articleType);
}
