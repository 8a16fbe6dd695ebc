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
     * @param patientId
     */
    public void getInspectionList(CmaResult<CmasControlResult<CmasGetInspectionListResult>> result, String patientId);

    /**
     * 返回检验清单详细信息
     *
     * @param reportId 检验报告编号
     */
    public void getInspectionDetail(CmaResult<CmasControlResult<CmasGetInspectionDetailResult>> result, String reportId);

    /**
     * 返回所有检查
     *
     * @param patientId
     */
    public void getImagingList(CmaResult<CmasControlResult<CmasGetImagingListResult>> result, String patientId);

    /**
     * 返回检查清单详细信息
     *
     * @param reportId 检查报告编号
     */
    public void getImagingDetail(CmaResult<CmasControlResult<CmasGetImagingDetailResult>> result, String reportId);


    /**
     * 查询所有的报告（检验检查）的状态
     *
     * @param patientId
     */
    public void getReportsStatus(CmaResult<CmasControlResult<CmagGetReportStatusResult>> result, String patientId);
}
