/*
 * Declares the JaldeTia transaction steps: processing a transaction, looking one up by its trxn
 * string, posting a GCash payment, and checking status by trxn and source. All four methods return
 * raw Flows.
 */
package com.bridetix.puregold.shared.global.data.repository.jaldetia;

import com.bridetix.puregold.shared.global.data.model.params.jaldetia.PostJaldeTiaGCashPaymentParams;
import com.bridetix.puregold.shared.global.data.model.params.jaldetia.ProcessJaldeTiaParams;

import kotlinx.coroutines.flow.Flow;

public interface JaldeTiaRepository {
    Flow processJaldeTia(ProcessJaldeTiaParams params);
    Flow getJaldeTiaTransaction(String trxn);
    Flow postJaldeTiaGCashPayment(PostJaldeTiaGCashPaymentParams params);
    Flow checkJaldeTiaStatus(String trxn, String source);
}
