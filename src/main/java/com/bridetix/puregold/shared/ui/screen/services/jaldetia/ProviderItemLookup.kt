package com.bridetix.puregold.shared.ui.screen.services.jaldetia

import com.bridetix.puregold.shared.global.data.model.response.jaldetia.GetLoadNetworkProviderResponse

/**
 * Per-index lookup over the provider list that never returns an item.
 */
class ProviderItemLookup(
    private val items: List<GetLoadNetworkProviderResponse>
) : Function1<Int, Any?> {
    // Reads the item at the index but always yields null.
    override fun invoke(item: Int): Any? {
        // Indexing still throws for an out-of-range index even though the result is discarded.
        items[item]
        return null
    }
}
