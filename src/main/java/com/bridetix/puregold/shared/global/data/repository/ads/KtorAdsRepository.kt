/*
 * Implements AdsRepository on one shared Ktor HttpClient, building a new request object on each
 * call.
 */
package com.bridetix.puregold.shared.global.data.repository.ads

import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.flow

class KtorAdsRepository(
    private val httpClient: HttpClient,
) : AdsRepository {
    override fun observeAds(id: Int) = flow {
        // Passing the collector lets the request emit into this cold flow each time it is
        // collected.
        CarouselAdDetailRequest(httpClient, id)(this)
    }

    override fun observeAdsBanners() = flow {
        CarouselAdsSafeRequest(httpClient)(this)
    }

    override fun observeAdsPopups() = flow {
        SplashAdsFetchFlow(httpClient).run { invoke() }
    }

    /**
     * Built and invoked when called, not deferred inside a flow builder.
     */
    override fun observeAdsSettings() = GetCampaignAdsFlow(httpClient)()
}
