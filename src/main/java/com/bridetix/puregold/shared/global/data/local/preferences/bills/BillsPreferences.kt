/*
 * Declares a bills key-value contract in which each observe method returns a Flow of one stored
 * value and each suspend method writes one value; which write feeds which observer is set by the
 * implementing class.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.bills

import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import kotlinx.coroutines.flow.Flow

interface BillsPreferences {
    fun observeBills(): Flow<String?>
    suspend fun clearBill(billsData: String)
    fun observeBillsPayReceipt(): Flow<GetBillsPaymentsResponse?>
    suspend fun removeBillsPayReceipt(billsDropDown: String)
    suspend fun saveBillsPayments(data: GetBillsPaymentsResponse?)
    fun observeBillsPayments(): Flow<String?>

    fun observeSelectedBill(): Flow<BillsPayReceiptModel?>
    suspend fun saveBillsPayReceipt(data: BillsPayReceiptModel)
}
