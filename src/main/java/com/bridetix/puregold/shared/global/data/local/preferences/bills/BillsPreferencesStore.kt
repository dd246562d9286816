/*
 * Persists bills state in a Preferences DataStore under four string keys, pairing each suspend
 * writer with an observer of the same key. Model objects are stored as JSON text through the
 * injected Json instance and decoded on read. Every observer follows one pattern: an IOException
 * while reading is replaced by empty preferences, so plain strings read as empty and models read
 * as null, while other errors propagate.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.bills

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.bridetix.puregold.shared.global.data.model.preferencemodel.BillsPayReceiptModel
import com.bridetix.puregold.shared.global.data.model.response.bills.GetBillsPaymentsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.IOException

class BillsPreferencesStore(
    private val dataStore: DataStore<Preferences>,
    private val json: Json
):BillsPreferences {

    /**
     * Reads the value written by clearBill; orEmpty turns a missing key into an empty string, so
     * this flow never emits null.
     */
    override fun observeBills(): Flow<String?> {
       return dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map { preference ->
            preference[PreferenceKeys.categoryKey].orEmpty()
        }
    }

    /**
     * Overwrites categoryKey with the given text rather than removing it; edit applies the change
     * atomically and suspends until it is persisted.
     */
    override suspend fun clearBill(billsData: String) {
       dataStore.edit { preference ->
            preference[PreferenceKeys.categoryKey] = billsData
        }
    }

    override fun observeBillsPayReceipt(): Flow<GetBillsPaymentsResponse?> {
        return dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map {
            // A missing key and a stored empty string both give null without calling the decoder;
            // malformed JSON throws from map, which runs after catch and so is not caught by it.
            val value = it[PreferenceKeys.paymentDetailKey].orEmpty()
            if (value.isNotEmpty()) {
                json.decodeFromString<GetBillsPaymentsResponse?>(value)
            } else {
                null
            }
        }
    }

    /**
     * Stores the given text under billerTagKey, the key that observeBillsPayments reads.
     */
    override suspend fun removeBillsPayReceipt(billsDropDown: String) {
        dataStore.edit { preference ->
            preference[PreferenceKeys.billerTagKey] = billsDropDown
        }
    }

    /**
     * Encoding with the nullable type turns null data into the JSON text null, which is not empty,
     * so observeBillsPayReceipt decodes it back to null.
     */
    override suspend fun saveBillsPayments(data: GetBillsPaymentsResponse?) {
        dataStore.edit { preference ->
            preference[PreferenceKeys.paymentDetailKey] = json.encodeToString<GetBillsPaymentsResponse?>(
                data)
        }
    }

    override fun observeBillsPayments(): Flow<String?>{
        return dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map {
            it[PreferenceKeys.billerTagKey].orEmpty()
        }
    }

    override fun observeSelectedBill(): Flow<BillsPayReceiptModel?> {
        return dataStore.data.catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }.map {
            // Uses the same empty check as observeBillsPayReceipt, against the key that
            // saveBillsPayReceipt writes.
            val value = it[PreferenceKeys.paymentReceiptKey].orEmpty()
            if (value.isNotEmpty()) {
                json.decodeFromString<BillsPayReceiptModel?>(value)
            } else {
                null
            }
        }
    }

    override suspend fun saveBillsPayReceipt(data: BillsPayReceiptModel) {
        dataStore.edit {
            it[PreferenceKeys.paymentReceiptKey] = json.encodeToString(
                data
            )
        }
    }

    /**
     * These names are the keys stored on disk, so renaming one leaves values saved earlier unread.
     */
    private object PreferenceKeys {
        val categoryKey = stringPreferencesKey("bills_category")
        val billerTagKey = stringPreferencesKey("biller_tag")
        val paymentReceiptKey = stringPreferencesKey("bills_payment_receipt_key")
        val paymentDetailKey = stringPreferencesKey("bills_payment_detail_key")
    }
}
