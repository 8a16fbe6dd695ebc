/*
 * Carries the queue positions that a queuing-status query returns, read only through a getter that
 * hands back the array itself.
 */
package mobi.zendetro.medical.convenience.cmas.api.result;

import mobi.zendetro.javadoc.AutoJavadoc;
import mobi.zendetro.medical.convenience.cmas.api.domain.CmasQueuingPosition;

public class CmasGetQueuingStatusResult {

	@AutoJavadoc(desc = "", name = "排队状态")
	private CmasQueuingPosition[] queuingPositions;

	public CmasQueuingPosition[] getQueuingPositions() {
		return queuingPositions;
	}
}
