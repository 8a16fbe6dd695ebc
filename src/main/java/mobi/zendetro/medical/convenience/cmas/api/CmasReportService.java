/*
 * Declares the report endpoints as a Spring MVC interface: each method maps a GET under
 * /rest/ReportService/ with one path variable and returns a CmasControlResult wrapping a
 * method-specific result, written to the body as JSON. The two list methods take a card ID and the
 * two detail methods take a report number, split between imaging and inspection. A fifth method
 * looks up status by a scanned barcode. The type carries @AuthenticationAccess, and
 * getReportsStatus adds @TerminalAccess.
 */
package mobi.zendetro.medical.convenience.cmas.api;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.access.AuthenticationAccess;
import mobi.zendetro.medical.convenience.cmas.api.access.TerminalAccess;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@AutoJavadoc(desc = "", name = "查检报告服务")
@AuthenticationAccess
@RequestMapping(value = "/rest/ReportService/")
public interface CmasReportService {

	@AutoJavadoc(desc = "查看化验结果", name = "获取影像报告详细")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "imaging/{reportNo}")
	@ResponseBody
	CmasControlResult<CmasGetImagingDetailResult> getImagingDetail(@AutoJavadoc(name = "申请序号", desc = "唯一标识", len = 20) @PathVariable("reportNo") java.lang.String reportNo);

	@AutoJavadoc(desc = "根据患者信息取得患者一个阶段时间内的检查报告列表", name = "获取影像报告列表")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "imagings/{cardId}")
	@ResponseBody
	CmasControlResult<CmasGetImagingListResult> getImagingList(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40) @PathVariable("cardId") java.lang.String cardId);

	@AutoJavadoc(desc = "查看化验结果", name = "获取报告报告详细")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "inspection/{reportNo}")
	@ResponseBody
	CmasControlResult<CmasGetInspectionDetailResult> getInspectionDetail(@AutoJavadoc(name = "申请序号", desc = "唯一标识", len = 20) @PathVariable("reportNo") java.lang.String reportNo);

	@AutoJavadoc(desc = "根据患者信息取得患者一个阶段时间内的检查报告列表", name = "获取检查报告列表")
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "inspections/{cardId}")
	@ResponseBody
	CmasControlResult<CmasGetInspectionListResult> getInspectionList(@AutoJavadoc(name = "诊疗卡ID", desc = "在问诊宝系统中的诊疗卡ID", len = 40) @PathVariable("cardId") java.lang.String cardId);

	@AutoJavadoc(desc = "", name = "获取未打印报告的数目")
	@TerminalAccess
	@RequestMapping(method = RequestMethod.GET, produces = "application/json", value = "reports/status/{scannedBarcode}")
	@ResponseBody
	CmasControlResult<CmagGetReportStatusResult> getReportsStatus(@AutoJavadoc(name = "扫描的条形码", desc = "", len = 30) @PathVariable("scannedBarcode") java.lang.String scannedBarcode);
}
