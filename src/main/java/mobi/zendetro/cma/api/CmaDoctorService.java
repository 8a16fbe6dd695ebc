/*
 * Declares the client calls for doctor data: a paged doctor list for a department and the details
 * of one doctor. Each method takes a CmaResult first, typed to the CmasControlResult payload it
 * expects, and returns nothing.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasDoctorService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;

/**
 * The paging arguments are boxed Integers, so null can be passed for either.
 */
@TargetCmasApi(CmasDoctorService.class)
public interface CmaDoctorService {

    /**
     * 根据科室ID获取其下的所有医生
     * @param departmentCode
     */
    public void getDoctorList(CmaResult<CmasControlResult<CmasGetDoctorListResult>> result, String departmentCode, Integer startIndex, Integer pageSize);


    /**
     * 根据医生ID获取医生信息
     */
    public void getDoctorDetail(CmaResult<CmasControlResult<CmasGetDoctorDetailResult>> result, String hospitalDoctorCode, String doctorId);

}
