/*
 * Declares the article REST contract under /rest/ArticleService/. It lists classifies by module,
 * fetches one article by id, by category or by category plus type, and pages lists by category,
 * classify id or read status. The class-level @TerminalAccess applies to every method, and only
 * the read-status list adds @AuthenticationAccess. Category and type are bound from path segments
 * to enum constants, and paging relies on the optional startIndex and pageSize values.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.javadoc.AutoJavadocException;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleClassifyResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;

import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 文章服务。
 *
 */
@AutoJavadoc(desc = "", name = "文章服务")
@TerminalAccess
@RequestMapping("/rest/ArticleService/")
public interface CmasArticleService {
	/**
	 * The module code is a single required path segment, and unlike the content lookups this
	 * method declares no numbered error code.
	 */
	@AutoJavadoc(desc = "", name = "根据模块编码获取文章分类")
	@RequestMapping(value = "classifies/module/{moduleCode}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleClassifyResult> getArticleClassifyByModule(@AutoJavadoc(desc = "", name = "模块名称") @PathVariable(value = "moduleCode") String moduleCode);
	
	/**
	 * widgetWidth and widgetHeight are optional strings, so either one may be null and any numeric
	 * parsing happens in the implementation; 9002001 is the not-found code for a lookup by id.
	 */
	@AutoJavadoc(desc = "", name = "获取文章内容")
	@AutoJavadocException(@AutoJavadoc(desc = "文章未找到", len = 9002001, name = ""))
	@RequestMapping(value = "article/{articleId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleContentResult> getArticleContent(@AutoJavadoc(desc = "", name = "文章ID") @PathVariable(value = "articleId") String articleId,
			@AutoJavadoc(desc = "", name = "控件宽度") @RequestParam(value = "widgetWidth", required = false) String widgetWidth,
			@AutoJavadoc(desc = "", name = "控件宽度") @RequestParam(value = "widgetHeight", required = false) String widgetHeight);
	
	/**
	 * The category segment is bound to CmasArticleCategory by constant name, so a value that
	 * matches no constant fails conversion before the call; 9003001 covers a valid category that
	 * has no article.
	 */
	@AutoJavadoc(desc = "", name = "根据文章分类获取文章内容")
	@AutoJavadocException(@AutoJavadoc(desc = "文章未找到", len = 9003001, name = ""))
	@RequestMapping(value = "content/{articleCategory}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleContentResult> getArticleContentByCategory(@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory);

	/**
	 * Adds an enum segment for the type after the category route, which keeps this mapping apart
	 * from content/{articleCategory}; its not-found code is 9005001.
	 */
	@AutoJavadoc(desc = "", name = "根据文章类型获取文章内容", version = "1.1")
	@AutoJavadocException(@AutoJavadoc(desc = "文章未找到", len = 9005001, name = ""))
	@RequestMapping(value = "content/{articleCategory}/{articleType}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleContentResult> getArticleContentByType(
			@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
			@AutoJavadoc(desc = "", name = "文章类型") @PathVariable("articleType") CmasArticleType articleType);
	
	/**
	 * startIndex and pageSize are Integer with no defaultValue, so a missing parameter arrives as
	 * null and the documented defaults of 0 and 100 fall to the implementation. For example, a
	 * request with no query string reaches the method with both values null, which by those
	 * defaults means the first 100 records.
	 */
	@AutoJavadoc(desc = "", name = "获取文章列表")
	@RequestMapping(value = "articles/{articleCategory}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleListResult> getArticleList(@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize);
	
	/**
	 * A path such as articles/classify/x also matches articles/{articleCategory}/{readStatus}.
	 * Spring chooses this mapping because it has one URI variable instead of two, so the literal
	 * classify segment wins. Paging follows the same rule as getArticleList, where null means the
	 * default.
	 */
	@AutoJavadoc(desc = "", name = "获取文章列表")
	@RequestMapping(value = "articles/classify/{articleClassifyId}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleListResult> getArticleListByClassify(@AutoJavadoc(desc = "", name = "文章分类ID") @PathVariable("articleClassifyId") String articleClassifyId,
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize);

	@AutoJavadoc(desc = "按已读/未读状态获取文章列表", name = "按读取状态获取文章列表")
	@AuthenticationAccess
	@RequestMapping(value = "articles/{articleCategory}/{readStatus}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	@ResponseBody
	CmasControlResult<CmasGetArticleListResult> getArticleListWithReadStatus(
			@AutoJavadoc(desc = "", name = "文章分类") @PathVariable("articleCategory") CmasArticleCategory articleCategory,
			@AutoJavadoc(desc = "true: 已读; false: 未读", name = "已读/未读状态") @PathVariable("readStatus") boolean readStatus,
			@AutoJavadoc(desc = "分页用，默认值：0", name = "开始记录位置") @RequestParam(value = "startIndex", required = false) Integer startIndex,
			@AutoJavadoc(desc = "分页用，默认值：100", name = "单页内记录数") @RequestParam(value = "pageSize", required = false) Integer pageSize);
}
