package com.bridetix.puregold.shared.global.data.local.preferences.jaldetia;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaModel;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.JaldeTiaReceiptModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Buy-load store. The receipt and the load request are saved separately, and each has its own
 * Flow.
 */
public interface JaldeTiaPreferences {
    Object saveJaldeTiaReceipt(JaldeTiaReceiptModel jaldeTiaReceiptModel, Continuation continuation);

    Object saveJaldeTia(JaldeTiaModel jaldeTiaModel, Continuation continuation);

    Flow observeJaldeTia();

    Flow observeJaldeTiaReceipt();

}
