package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import i7.a_2
import i7.l_2

/**
 * Callbacks are typed only as a_2 and l_2, so the compiler cannot catch swapped handlers; keep
 * each name matched to its call.
 */
data class JaldeTiaCallback(
    val onBackPressed: a_2,
    val onClickNext: a_2,
    val onChangeMobileNo: l_2,
    val onChangeLoadType: l_2,
    val onSelectRegularLoad: l_2,
    val onSelectCommercialLoad: l_2,
    val onEnterRegularLoad: l_2,
    val onSelectDataLoad: l_2,
    val onRefreshDataLoad: a_2,
    val onClickTryAgain: a_2,
    val onSelectLoadType: l_2,
    val onSelectLoadNetworkProvider: l_2,
    val onAddressBookClick: a_2
)
