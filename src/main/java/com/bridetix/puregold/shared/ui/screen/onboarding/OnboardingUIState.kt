package com.bridetix.puregold.shared.ui.screen.onboarding

import resources.JaldeTia
import resources.CashIn
import resources.PWallet
import resources.Res
import resources.grocery_delivery_pick_up
import resources.label_self_checkout
import resources.label_transfer
import resources.onboarding_self_checkout
import resources.onboarding_send_money
import resources.payBills
import resources.sentence_onboarding_buy_load
import resources.sentence_onboarding_cash_in
import resources.sentence_onboarding_grocery_delivery_pick_up
import resources.sentence_onboarding_pay_bills
import resources.sentence_onboarding_pwallet
import resources.vtr_buy_load
import resources.vtr_cash_in
import resources.vtr_delivery
import resources.vtr_pay_online
import resources.vtr_pwallet
import resources.vtr_scan_qrcode
import resources.vtr_self_checkout

/**
 * Onboarding pager state; pageNumber indexes appFeatures, so its valid range is 0 until
 * appFeatures.size (0..6 with the default seven pages). The list order is the page order shown to
 * the user, so inserting or reordering entries shifts which page each index points to. Each entry
 * pairs a drawable with a title and a sentence; the image and title names do not always match, so
 * check all three when editing one page.
 */
data class OnboardingUIState(
    val pageNumber: Int = 0,
    val appFeatures: List<OnboardingContentGraphics> = listOf(
        OnboardingContentGraphics(
            image = Res.drawable.vtr_pwallet,
            title = Res.string.PWallet,
            label = Res.string.sentence_onboarding_pwallet
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_cash_in,
            title = Res.string.CashIn,
            label = Res.string.sentence_onboarding_cash_in
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_self_checkout,
            title = Res.string.label_transfer,
            label = Res.string.onboarding_send_money
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_scan_qrcode,
            title = Res.string.label_self_checkout,
            label = Res.string.onboarding_self_checkout
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_delivery,
            title = Res.string.grocery_delivery_pick_up,
            label = Res.string.sentence_onboarding_grocery_delivery_pick_up
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_buy_load,
            title = Res.string.JaldeTia,
            label = Res.string.sentence_onboarding_buy_load
        ),
        OnboardingContentGraphics(
            image = Res.drawable.vtr_pay_online,
            title = Res.string.payBills,
            label = Res.string.sentence_onboarding_pay_bills
        )
    )
)
