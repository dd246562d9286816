package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse
import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

/**
 * The buy load form's actions, one lambda each; keep each name matched to its call.
 */
data class JaldeTiaCallback(
    val onBackPressed: () -> Unit,
    val onClickNext: () -> Unit,
    val onChangeMobileNo: (String) -> Unit,
    val onChangeLoadType: (JaldeTiaOption) -> Unit,
    val onSelectRegularLoad: (JaldeTiaAmount) -> Unit,
    val onSelectCommercialLoad: (LoadAmount) -> Unit,
    val onEnterRegularLoad: (String) -> Unit,
    val onSelectDataLoad: (GetDataLoadResponse) -> Unit,
    val onRefreshDataLoad: () -> Unit,
    val onClickTryAgain: () -> Unit,
    val onSelectLoadType: (String) -> Unit,
    val onSelectLoadNetworkProvider: (GetLoadNetworkProviderResponse) -> Unit,
    val onAddressBookClick: () -> Unit
)
