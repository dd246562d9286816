/*
 * Holds the guidelines screen state, which by default is not loading, has no error or guideline
 * yet, and leaves the checkbox unchecked.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.delivery

import com.bridetix.puregold.shared.global.data.model.preferencemodel.DeliveryGuidelineModel

data class DeliveryGuidelinesUIState(
    val showLoading: Boolean = false,
    val errorMessage: String? = null,
    val guidelines: DeliveryGuidelineModel? = null,
    val dontShowAgain: Boolean = false
)
