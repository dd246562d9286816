/*
 * Holds the onboarding screen's state: a page index and an ordered list of seven feature slides,
 * each pairing a drawable with a title and a description string resource. The defaults supply the
 * whole slide set, so a no-argument instance starts at page 0 of the full list, and changing page
 * or slides means copying with new values.
 */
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
 * pageNumber defaults to 0, the first entry of appFeatures. Nothing in this class bounds it to the
 * list, so any code that indexes appFeatures with it must keep it within 0 through 6 for the
 * default seven entries. List order is slide order, and each entry's drawable, title and
 * description are set independently.
 */
data class OnboardingUIState(
    val pageNumber: Int = 0,
    val appFeatures: List<OnboardingContentGraphics> = listOf(
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_pwallet,
            feature = Res.string.PWallet,
            description = Res.string.sentence_onboarding_pwallet
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_cash_in,
            feature = Res.string.CashIn,
            description = Res.string.sentence_onboarding_cash_in
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_self_checkout,
            feature = Res.string.label_transfer,
            description = Res.string.onboarding_send_money
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_scan_qrcode,
            feature = Res.string.label_self_checkout,
            description = Res.string.onboarding_self_checkout
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_delivery,
            feature = Res.string.grocery_delivery_pick_up,
            description = Res.string.sentence_onboarding_grocery_delivery_pick_up
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_buy_load,
            feature = Res.string.JaldeTia,
            description = Res.string.sentence_onboarding_buy_load
        ),
        OnboardingContentGraphics(
            featureGraphics = Res.drawable.vtr_pay_online,
            feature = Res.string.payBills,
            description = Res.string.sentence_onboarding_pay_bills
        )
    )
)
