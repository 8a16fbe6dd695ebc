/*
 * Carries the reservation records a query returns, read only through a getter that hands back the
 * stored array itself.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasReservation;

public class CmasGetReservationResult {

	@AutoJavadoc(desc = "", name = "预约记录")
	private CmasReservation[] reservations;

	public CmasReservation[] getReservations() {
		return reservations;
	}
}
