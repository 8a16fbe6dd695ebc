package mobi.zendetro.medical.convenience.cmas.api.domain;

import java.io.Serializable;

import mobi.zendetro.javadoc.AutoJavadoc;

/**
 * A visit of the user to a doctor, rated or waiting for a rating.
 */
public class CmasUserEstimate implements Serializable {

	private static final long serialVersionUID = -7690767197105323426L;

	@AutoJavadoc(desc = "", name = "评价主键")
	private String estimateId;

	@AutoJavadoc(desc = "", name = "医生")
	private CmasCacheHospitalDoctor doctor;

	@AutoJavadoc(desc = "", name = "就诊日期")
	private String visitFullDate;

	public String getEstimateId() {
		return estimateId;
	}

	public CmasCacheHospitalDoctor getDoctor() {
		return doctor;
	}

	public String getVisitFullDate() {
		return visitFullDate;
	}
}
