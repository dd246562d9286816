/*
 * Contract only: both saves suspend and take non-null models, while both observe calls return
 * Flows typed nullable, so collectors must handle a null value.
 */
package com.bridetix.puregold.shared.global.data.local.preferences.jaldetia

import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaModel
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel

import kotlinx.coroutines.flow.Flow

/**
 * Buy-load store. The receipt and the load request are saved separately, and each has its own
 * Flow.
 */
interface JaldeTiaPreferences {
    suspend fun saveJaldeTiaReceipt(jaldeTiaReceiptModel: JaldeTiaReceiptModel)

    suspend fun saveJaldeTia(jaldeTiaModel: JaldeTiaModel)

    fun observeJaldeTia(): Flow<JaldeTiaModel?>

    fun observeJaldeTiaReceipt(): Flow<JaldeTiaReceiptModel?>

}
