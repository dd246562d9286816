package com.bridetix.puregold.shared.global.data.repository.guideline;

import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel;
import com.bridetix.puregold.shared.global.data.model.response.guidelines.GetFaqResponse;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Guideline content repository; remote fetches return Flows, while saves are suspend functions.
 */
public interface GuidelineRepository {
    Flow getDeliveryGuidelines();
    Flow getFaqs();
    Flow getTermsAndConditions();
    Flow getPrivacyPolicy();
    /**
     * Declared as a Kotlin suspend function: Java callers must supply a Continuation and may
     * receive COROUTINE_SUSPENDED instead of a result.
     */
    Object saveDeliveryGuideline(DeliveryGuidelineModel deliveryGuidelineModel, Continuation continuation);
    /**
     * Reads FAQs stored locally by saveFaqs rather than fetching them again.
     */
    Flow getCachedFaqs();
    Object saveFaqs(GetFaqResponse getFaqResponse, Continuation continuation);
    Flow getGuidelineUpdates();
}
