/*
 * Groups seven event handlers into one value; the preview builds it from no-op lambdas and passes
 * it to MobileAuthScreen.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem

data class MobileAuthCallback(
    val onEnterMobileNo: (String) -> Unit, val onClickContinue: () -> Unit, val onClickTermsAndConditions: () -> Unit, val onClickPrivacyPolicy: () -> Unit, val onClickViewAll: (String) -> Unit, val onClickItem: (ProductItem?) -> Unit, val onClickCampaignAd: (String) -> Unit
)
