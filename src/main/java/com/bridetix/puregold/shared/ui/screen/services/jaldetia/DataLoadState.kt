/*
 * Holds one data load fetch: a loading flag, the loaded list, and optional error text.
 */
package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetDataLoadResponse

data class DataLoadState (
    val loading: Boolean = false,
    val dataLoads: List<GetDataLoadResponse>? = null,
    val error: String? = null
)
