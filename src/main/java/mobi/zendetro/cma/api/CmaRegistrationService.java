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
     * @param realTime 是否是实时预约
     */
    public void getRegistrationDepartment(CmaResult<CmasControlResult<CmasGetRegistrationDepartmentResult>> result, Boolean realTime);


    /**
     * 查询此科此时段此类型下的医生列表
     *
     * @param registrationType     预约类型
     * @param registrationFullDate
     * @param clinicPeriod
     * @param departmentCode       科室编码
     */
    public void getDoctorSchedule(CmaResult<CmasControlResult<CmasGetDoctorScheduleResult>> result, CmasRegistrationType registrationType, String registrationFullDate, CmasClinicPeriod clinicPeriod, String departmentCode);

    /**
     * 查询此科此类型下的实时挂号列表
     *
     * @param departmentCode
     * @param registrationTypes
     */
    public void getRealTimeRegistration(CmaResult<CmasControlResult<CmasGetRealTimeRegistrationResult>> result, String departmentCode, CmasRegistrationType... registrationTypes);

    /**
     * 返回医生在指定日期下的诊期
     *
     * @param scheduleItemCode
     * @param doctorCode
     */
    public void getDoctorTime(CmaResult<CmasControlResult<CmasGetDoctorTimeResult>> result, String scheduleItemCode,
                              String doctorCode);

    /**
     * 将预约排班锁定
     *
     * @param scheduleItemCode   排班标识
     * @param registrationParams 锁定排班的参数
     */
    public void lockRegistration(CmaResult<CmasControlResult<CmasRegisterRegistrationResult>> result, String scheduleItemCode, CmasLockRegistrationParams registrationParams);

    /**
     * 根据患者查询预约清单
     *
     * @param cardId
     * @param beginFullDate
     * @param endFullDate
     */
    public void getReservation(CmaResult<CmasControlResult<CmasGetReservationResult>> result, String cardId, String beginFullDate, String endFullDate);

    /**
     * 取消挂号
     */
    public void cancelReservation(CmaResult<CmasControlResult<?>> result, String orderNo);
    /**
     * 查看可用日期
     */
    public void getAvailableDate(CmaResult<CmasControlResult<CmasGetAvailableDateResult>> result, String departmentCode);


}
