/*
 * Backs membership card operations with an HTTP client for card requests and a preferences cache
 * for the stored card. Reads of the linked cards come from the cache, while unlinking and saving
 * only touch the cache. Network calls sit inside cold flows, so they run each time a collector
 * starts.
 */
package com.bridetix.puregold.shared.global.data.repository.membership

import com.bridetix.puregold.shared.global.data.local.preferences.membership.MembershipPreferences
import com.bridetix.puregold.shared.global.data.model.params.membership.LinkLoyaltyCardParams
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse

import io.ktor.client.HttpClient

import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class MembershipRepositoryImpl(
    private val httpClient: HttpClient,
    private val cache: MembershipPreferences
) : MembershipRepository {

    /**
     * Forwards every value of the request flow, so collectors see its emissions in order.
     */
    override fun removeLoyaltyCard() = flow {
        emitAll(httpClient.MembershipSafeRequest())
    }

    override fun getLoyaltyCards() = cache.observeMembership()

    override fun getLoyaltyCardByNumber(cardNo: String) =
        flow {
            LoyaltyCardDetailsRequest(httpClient, cardNo)
        }

    /**
     * Touches only the local cache; no request is sent here.
     */
    override suspend fun unlinkLoyaltyCard() {
        cache.clearMembership()
    }

    override fun linkLoyaltyCard(body: LinkLoyaltyCardParams) = flow {
        linkLoyaltyCard(httpClient, body)
    }

    override suspend fun saveLoyaltyCardDetails(response: GetLoyaltyCardDetailsResponse) {
        cache.saveLoyaltyCardDetails(response)
    }

}
