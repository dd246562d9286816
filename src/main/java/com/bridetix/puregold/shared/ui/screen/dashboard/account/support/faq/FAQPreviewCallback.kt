/*
 * Groups the FAQ preview screen's four user-action handlers into one value.
 */
package com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq

internal data class FAQPreviewCallback(
    val onBackPressed: () -> Unit,
    val onClickOtherInquiry: () -> Unit,
    val onClickMessageUs: () -> Unit,
    val onClickSubmitReport: () -> Unit
)
