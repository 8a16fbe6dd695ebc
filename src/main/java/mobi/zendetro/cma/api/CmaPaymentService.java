/*
 * Declares one client call that lists payments for a card id, delivering a CmasControlResult
 * holding CmasGetPaymentListResult to the CmaResult passed first.
 */
package mobi.zendetro.cma.api;

import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.TargetCmasApi;
import mobi.zendetro.medical.convenience.cmas.api.CmasPaymentService;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetPaymentListResult;

@TargetCmasApi(CmasPaymentService.class)
public interface CmaPaymentService {

    public void getPaymentList(CmaResult<CmasControlResult<CmasGetPaymentListResult>> result, String cardId);
}
