/*
 * Defines the contract for locally stored bills-payment data, pairing Flow observers of payments,
 * receipts, bills and the selected bill with Continuation-taking writers called from coroutine
 * code.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.bills;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel;
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse;

import coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Only receipt removal and bill clearing take a biller tag, while both save methods take a whole
 * response object and no separate key.
 */
public interface BillsPreferences {

    Flow observeBillsPayments();

    Flow observeBillsPayReceipt();

    Object saveBillsPayments(GetBillsPaymentsResponse billsPayments, Continuation continuation);

    Object saveBillsPayReceipt(BillsPayReceiptModel response, Continuation continuation);

    Flow observeBills();

    Flow observeSelectedBill();

    Object removeBillsPayReceipt(String billerTag, Continuation continuation);

    Object clearBill(String billerTag, Continuation continuation);
}
