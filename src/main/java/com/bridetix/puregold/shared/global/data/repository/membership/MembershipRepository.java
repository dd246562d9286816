/*
 * Declares loyalty card operations. Remote calls return Flows of ApiResult-wrapped BaseResponse
 * values, while the suspending calls unlink a card or save its details. getLoyaltyCards emits
 * plain GetLoyaltyCardDetailsResponse values, the same type that saveLoyaltyCardDetails accepts.
 */
package com.bridetix.puregold.shared.global.data.repository.membership;

import com.bridetix.puregold.shared.global.data.model.params.membership.LinkLoyaltyCardParams;
import com.bridetix.puregold.shared.global.data.model.response.membership.GetLoyaltyCardDetailsResponse;

import api.endpoints.ApiResult;
import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface MembershipRepository {
    /**
     * A Unit payload means success carries no data, so the caller gets only the ApiResult outcome;
     * linkLoyaltyCard works the same way.
     */
    Flow<ApiResult<BaseResponse<Unit>>> removeLoyaltyCard();
    Flow<GetLoyaltyCardDetailsResponse> getLoyaltyCards();
    Flow<ApiResult<BaseResponse<GetLoyaltyCardDetailsResponse>>> getLoyaltyCardByNumber(String loyaltyCardNo);
    Object unlinkLoyaltyCard(Continuation continuation);
    Flow<ApiResult<BaseResponse<Unit>>> linkLoyaltyCard(LinkLoyaltyCardParams params);
    Object saveLoyaltyCardDetails(GetLoyaltyCardDetailsResponse getLoyaltyCardDetailsResponse, Continuation continuation);
}
