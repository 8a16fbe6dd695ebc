package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasRegistrationService;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasLockRegistrationParams;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasClinicPeriod;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasRegistrationType;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetAvailableDateResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorScheduleResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorTimeResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRealTimeRegistrationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetRegistrationDepartmentResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetReservationResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasRegisterRegistrationResult;

/**
 * 挂号预约接口
 */
@TargetCmasApi(CmasRegistrationService.class)
public interface CmaRegistrationService {

    /**
     * 查询出所有的科室
     *
     * @param includeAll 是否包含全部科室
     */
    public void getRegistrationDepartment(CmaResult<CmasControlResult<CmasGetRegistrationDepartmentResult>> result, Boolean includeAll);


    /**
     * 查询此科此时段此类型下的医生列表
     *
     * @param regType      预约类型
     * @param serDeptId
     * @param clinicPeriod
     * @param deptId       科室序列号
     */
    public void getDoctorSchedule(CmaResult<CmasControlResult<CmasGetDoctorScheduleResult>> result, CmasRegistrationType regType, String serDeptId, CmasClinicPeriod clinicPeriod, String deptId);

    /**
     * 查询此科此类型下的实时挂号列表
     *
     * @param deptCode
     * @param types
     */
    public void getRealTimeRegistration(CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> result, String deptCode, CmasRegistrationType... types);

    /**
     * 返回医生在指定日期下的诊期
     *
     * @param deptCouCode
     * @param outTreatDate
     */
    public void getDoctorTime(CmaResult<CmasControlResult<CmasGetDoctorTimeResult>> result, String deptCouCode,
                              String outTreatDate);

    /**
     * 将预约排班锁定
     *
     * @param registrationId 排班标识
     * @param params         锁定排班的参数
     */
    public void lockRegistration(CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> result, String registrationId, CmasLockRegistrationParams params);

    /**
     * 根据患者查询预约清单
     *
     * @param patientId
     * @param fromDate
     * @param endDate
     */
    public void getReservation(CmaResult<CmasControlResult<CmasGetReservationResult>> result, String patientId, String fromDate, String endDate);

    /**
     * 取消挂号
     */
    public void cancelReservation(CmaResult<CmasControlResult<?>> result, String reservationId);
    /**
     * 查看可用日期
     */
    public void getAvailableDate(CmaResult<CmasControlResult<CmasGetAvailableDateResult>> result, String deptCouCode);


}
