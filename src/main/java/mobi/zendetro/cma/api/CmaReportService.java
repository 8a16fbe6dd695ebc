package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasReportService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmagGetReportStatusResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetImagingListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetInspectionListResult;

/**
 * 检验检查接口
 */
@TargetCmasApi(CmasReportService.class)
public interface CmaReportService {

    /**
     * 返回所有检验
     *
     * @param cardId
     */
    public void getInspectionList(CmaResult<CmasControlResult<CmasGetInspectionListResult>> result, String cardId);

    /**
     * 返回检验清单详细信息
     *
     * @param reportNo 检验报告编号
     */
    public void getInspectionDetail(CmaResult<CmasControlResult<CmasGetInspectionDetailResult>> result, String reportNo);

    /**
     * 返回所有检查
     *
     * @param cardId
     */
    public void getImagingList(CmaResult<CmasControlResult<CmasGetImagingListResult>> result, String cardId);

    /**
     * 返回检查清单详细信息
     *
     * @param reportNo 检查报告编号
     */
    public void getImagingDetail(CmaResult<CmasControlResult<CmasGetImagingDetailResult>> result, String reportNo);


    /**
     * 查询所有的报告（检验检查）的状态
     *
     * @param scannedBarcode
     */
    public void getReportsStatus(CmaResult<CmasControlResult<CmagGetReportStatusResult>> result, String scannedBarcode);
}
