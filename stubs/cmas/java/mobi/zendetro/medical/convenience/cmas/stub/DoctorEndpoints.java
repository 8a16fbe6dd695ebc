/*
 * CMAS stand-in (see CmasStandIn): the hospital's doctors and the users' ratings of them. A
 * booking with a doctor makes a visit to rate (see RegistrationEndpoints.lockRegistration).
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import java.util.ArrayList;
import java.util.List;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasCacheHospitalDoctor;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasRegistrationDepartment;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorDetailResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetDoctorListResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetUserEstimateListResult;

public class DoctorEndpoints {

	private final CmasData data;

	DoctorEndpoints(CmasData data) {
		this.data = data;
	}

	private CmasCacheHospitalDoctor cacheDoctor(CmasData.Doctor doctor) {
		CmasRegistrationDepartment department = data.department(doctor.departmentCode);
		return CmasData.bean(CmasCacheHospitalDoctor.class, "doctorId", doctor.doctorId, "doctorName", doctor.doctorName,
				"doctorPosition", doctor.doctorPosition, "doctorImgUrl", CmasStandIn.PHOTO_PATH + doctor.doctorId + ".png",
				"doctorAge", doctor.doctorAge, "departmentGroupName", data.group(department.getGroupCode()).getGroupName(),
				"departmentName", department.getDepartmentName(),
				"doctorSpecialty", doctor.doctorSpecialty, "doctorIntroduction", doctor.doctorIntroduction);
	}

	/** CmasDoctorService.getDoctorList: startIndex defaults to 0, pageSize to 100. */
	public CmasControlResult<CmasGetDoctorListResult> getDoctorList(String departmentCode, Integer startIndex, Integer pageSize) {
		List<CmasCacheHospitalDoctor> doctors = new ArrayList<CmasCacheHospitalDoctor>();
		for (CmasData.Doctor doctor : data.seed.doctors) {
			if (doctor.departmentCode.equals(departmentCode)) {
				doctors.add(cacheDoctor(doctor));
			}
		}
		return new CmasControlResult<CmasGetDoctorListResult>(CmasData.bean(CmasGetDoctorListResult.class, "doctors", CmasData.page(doctors, startIndex, pageSize)));
	}

	/** CmasDoctorService.getDoctorDetail: by the hospital's doctor code or the platform's id; "-1" is none. */
	public CmasControlResult<CmasGetDoctorDetailResult> getDoctorDetail(String hospitalDoctorCode, String doctorId) {
		for (CmasData.Doctor doctor : data.seed.doctors) {
			if (doctor.doctorCode.equals(hospitalDoctorCode) || doctor.doctorId.equals(doctorId)) {
				return new CmasControlResult<CmasGetDoctorDetailResult>(CmasData.bean(CmasGetDoctorDetailResult.class, "doctor", cacheDoctor(doctor)));
			}
		}
		return CmasStandIn.error(6001001);
	}

	/** CmasEstimateService.getUserEstimateList: the user's visits, rated or not as asked. */
	public CmasControlResult<CmasGetUserEstimateListResult> getUserEstimateList(boolean estimateStatus, Integer startIndex, Integer pageSize) {
		List<CmasUserEstimate> estimates = new ArrayList<CmasUserEstimate>();
		for (CmasData.Estimate estimate : data.estimates) {
			if (estimate.userId.equals(CmasStandIn.currentUserId()) && (estimate.starLevel != null) == estimateStatus) {
				estimates.add(CmasData.bean(CmasUserEstimate.class, "estimateId", estimate.estimateId,
						"doctor", cacheDoctor(data.doctor(estimate.doctorCode)), "visitFullDate", estimate.visitDate.toString()));
			}
		}
		return new CmasControlResult<CmasGetUserEstimateListResult>(CmasData.bean(CmasGetUserEstimateListResult.class,
				"estimates", CmasData.page(estimates, startIndex, pageSize)));
	}

	/** CmasEstimateService.setEstimate: rates one of the user's visits once. */
	public CmasControlResult<?> setEstimate(String estimateId, Integer starLevel, Boolean estimateType, String estimateComment) {
		for (CmasData.Estimate estimate : data.estimates) {
			if (estimate.estimateId.equals(estimateId) && estimate.userId.equals(CmasStandIn.currentUserId())) {
				if (estimate.starLevel != null) {
					return new CmasControlResult<Object>(8004002, "该次就诊已评价");
				}
				estimate.starLevel = starLevel;
				estimate.anonymous = estimateType;
				estimate.comment = estimateComment;
				return new CmasControlResult<Object>(null);
			}
		}
		return new CmasControlResult<Object>(8004001, "评价不存在");
	}
}
