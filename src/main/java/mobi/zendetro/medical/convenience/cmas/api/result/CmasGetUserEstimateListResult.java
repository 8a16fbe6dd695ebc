/*
 * Carries the list of user evaluations a query returns; the getter hands back the stored array, so
 * a caller's changes show through.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasUserEstimate;

public class CmasGetUserEstimateListResult {

	@AutoJavadoc(desc = "", name = "评价列表")
	private CmasUserEstimate[] estimates;

	public CmasUserEstimate[] getEstimates() {
		return estimates;
	}
}
