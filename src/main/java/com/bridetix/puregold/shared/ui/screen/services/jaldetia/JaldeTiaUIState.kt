/*
 * Immutable state for the load purchase screen: mobile numbers, balance, chosen load option,
 * loading and error flags, the selected regular or data load, and nested sub-states for data
 * loads, commercial loads, payment methods and network providers. Every field has a default, so a
 * no-argument call gives the starting state.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

/**
 * Nullable fields start null until a value is set, showLoading and enablePayButton start false,
 * and regularLoads defaults to six fixed amounts in ascending order.
 */
data class JaldeTiaUIState (
    val mobileNo: String? = null,
    val contactMobileNo: String? = null,
    val availableBalance: Double? = null,
    val loadType: JaldeTiaOption? = null,
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val loadOptions: List<JaldeTiaOption>? = null,
    val selectedRegularLoad: JaldeTiaAmount? = null,
    val selectedDataLoad: GetDataLoadResponse? = null,
    val regularLoadAmount: String? = null,
    val regularLoads: List<JaldeTiaAmount> = listOf(
        JaldeTiaAmount.Regular200,
        JaldeTiaAmount.Regular300,
        JaldeTiaAmount.Regular350,
        JaldeTiaAmount.Regular450,
        JaldeTiaAmount.Regular600,
        JaldeTiaAmount.Regular1000
    ),
    val dataLoadState: DataLoadState = DataLoadState(),
    val commercialLoadState: CommercialLoadState = CommercialLoadState(),
    val paymentMethodState: PaymentMethodState = PaymentMethodState(),
    val enablePayButton: Boolean = false,
    val loadTypes: List<String> = listOf("Mobile", "Broadband", "Meralco Load"),
    val selectedLoadType: String? = null,
    val networkProvidersState: LoadNetworkProvidersState = LoadNetworkProvidersState(),
    val selectedNetworkProvider: GetLoadNetworkProviderResponse? = null,
)
