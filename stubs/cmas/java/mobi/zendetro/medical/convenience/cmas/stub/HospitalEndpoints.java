/*
 * CMAS stand-in (see CmasStandIn): the hospital configuration.
 */
package mobi.zendetro.medical.convenience.cmas.stub;

import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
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
}
