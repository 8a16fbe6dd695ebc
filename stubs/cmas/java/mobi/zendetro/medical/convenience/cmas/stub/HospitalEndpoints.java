/*
 * CMAS stand-in (see CmasStandIn): what the hospital publishes (its configuration, articles and
 * the report status of examination barcodes) and the suggestions that users send it.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasArticleHeader;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleCategory;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasArticleType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleContentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetArticleListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetHospitalDetailResult;

public class HospitalEndpoints {

	private final CmasData data;

	HospitalEndpoints(CmasData data) {
		this.data = data;
	}

	/** CmasHospitalService.getHospitalDetail */
	public CmasControlResult<CmasGetHospitalDetailResult> getHospitalDetail(String hospitalCode) {
		if (!data.seed.hospitalCode.equals(hospitalCode)) {
			return new CmasControlResult<CmasGetHospitalDetailResult>(404, "医院不存在：" + hospitalCode);
		}
		return new CmasControlResult<CmasGetHospitalDetailResult>(data.seed.hospital);
	}

	/** CmasArticleService.getArticleList: startIndex defaults to 0, pageSize to 100. */
	public CmasControlResult<CmasGetArticleListResult> getArticleList(CmasArticleCategory articleCategory, Integer startIndex, Integer pageSize) {
		List<CmasArticleHeader> headers = new ArrayList<CmasArticleHeader>();
		for (CmasData.Article article : data.seed.articles) {
			if (article.category == articleCategory) {
				headers.add(CmasData.bean(CmasArticleHeader.class, "articleId", article.articleId, "articleTitle", article.title));
			}
		}
		return new CmasControlResult<CmasGetArticleListResult>(CmasData.bean(CmasGetArticleListResult.class,
				"articles", CmasData.page(headers, startIndex, pageSize)));
	}

	/** CmasArticleService.getArticleContent */
	public CmasControlResult<CmasGetArticleContentResult> getArticleContent(String articleId, String widgetWidth, String widgetHeight) {
		for (CmasData.Article article : data.seed.articles) {
			if (article.articleId.equals(articleId)) {
				return content(article);
			}
		}
		return CmasStandIn.error(9002001);
	}

	/** CmasArticleService.getArticleContentByCategory: the category's first article. */
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByCategory(CmasArticleCategory articleCategory) {
		CmasData.Article article = data.article(articleCategory);
		return article == null ? CmasStandIn.<CmasGetArticleContentResult>error(9003001) : content(article);
	}

	/** CmasArticleService.getArticleContentByType */
	public CmasControlResult<CmasGetArticleContentResult> getArticleContentByType(CmasArticleCategory articleCategory, CmasArticleType articleType) {
		for (CmasData.Article article : data.seed.articles) {
			if (article.category == articleCategory && article.type == articleType) {
				return content(article);
			}
		}
		return CmasStandIn.error(9005001);
	}

	private static CmasControlResult<CmasGetArticleContentResult> content(CmasData.Article article) {
		return new CmasControlResult<CmasGetArticleContentResult>(CmasData.bean(CmasGetArticleContentResult.class,
				"articleContent", article.content));
	}

	/** CmasReportService.getReportsStatus */
	public CmasControlResult<CmagGetReportStatusResult> getReportsStatus(String scannedBarcode) {
		for (CmasData.Report report : data.seed.reports) {
			if (report.barcode.equals(scannedBarcode)) {
				return new CmasControlResult<CmagGetReportStatusResult>(CmasData.bean(CmagGetReportStatusResult.class,
						"notPrintedCount", report.notPrintedCount));
			}
		}
		return new CmasControlResult<CmagGetReportStatusResult>(7005001, "未查询到该条码的检查报告");
	}

	/** CmasAppService.submitSuggestion */
	public CmasControlResult<?> submitSuggestion(String suggestion) {
		data.suggestions.add(suggestion);
		return new CmasControlResult<Object>(null);
	}
}
