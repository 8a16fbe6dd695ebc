package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasAvailableDate;

/**
 * Wraps the bookable dates as an array of CmasAvailableDate. The getter returns the stored array
 * itself, which may be null.
 */
public class CmasGetAvailableDateResult {

	@AutoJavadoc(desc = "", name = "可预约日期")
	private CmasAvailableDate[] availableDates;

	public CmasAvailableDate[] getAvailableDates() {
		return availableDates;
	}
}
