/*
 * Declares access to guideline content. The remote reads return Flows of ApiResult-wrapped
 * BaseResponse values carrying FAQ, terms, delivery guideline or privacy policy payloads, and the
 * return type of each method decides which payload it carries. saveFaqs and saveDeliveryGuideline
 * are suspending writes. Their argument types match what getFaqs and getGuidelineUpdates emit.
 */
package com.bridetix.puregold.shared.global.data.repository.guideline;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel;
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse;

import com.bridetix.puregold.shared.global.data.model.response.BaseResponse;
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetDeliveryGuidelineResponse;
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetPrivacyPolicyResponse;
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetTermsAndConditionsResponse;

import api.endpoints.ApiResult;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GuidelineRepository {
    /** The FAQ list. */
    Flow<ApiResult<BaseResponse<List<GetFaqResponse>>>> getDeliveryGuidelines();
    /** The FAQ saved by saveFaqs. */
    Flow<GetFaqResponse> getFaqs();
    /**
     * Emits the terms-and-conditions payload in the same ApiResult and BaseResponse wrapping as
     * the other remote reads.
     */
    Flow<ApiResult<BaseResponse<GetTermsAndConditionsResponse>>> getTermsAndConditions();
    /** The delivery guideline. */
    Flow<ApiResult<BaseResponse<GetDeliveryGuidelineResponse>>> getPrivacyPolicy();
    /**
     * Suspending call: the caller passes a Continuation, and the returned Object is either the
     * result or the coroutine suspension marker.
     */
    Object saveDeliveryGuideline(DeliveryGuidelineModel deliveryGuidelineModel, Continuation continuation);
    /**
     * The privacy policy.
     */
    Flow<ApiResult<BaseResponse<GetPrivacyPolicyResponse>>> getCachedFaqs();
    /**
     * Takes a single GetFaqResponse, whereas getDeliveryGuidelines emits a List of them.
     */
    Object saveFaqs(GetFaqResponse getFaqResponse, Continuation continuation);
    /**
     * Emits plain DeliveryGuidelineModel values with no ApiResult wrapper, so its items carry no
     * success or error outcome.
     */
    Flow<DeliveryGuidelineModel> getGuidelineUpdates();
}
