/*
 * Holds four prebuilt composable lambdas for a mobile-number sign-in screen: a header image, a
 * promo title and a promo description, each taking a LazyItemScope so it can serve as lazy-list
 * item content, plus a preview that renders MobileAuthScreen. Each lambda is made once by
 * ComposableLambdaKt.composableLambdaInstance with a fixed numeric key and kept in a var on the
 * object. Every body takes the same path: composer.shouldExecute decides whether to run, a trace
 * event opens under ComposerKt.H(), the content is drawn, and ComposerKt.O() follows under the
 * same check; otherwise composer.K() is called. The preview wires the no-op functions at the end
 * of the file into a MobileAuthCallback.
 */
package com.bridetix.puregold.shared.ui.screen.auth.mobile

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.C_2
import androidx.compose.ui.text.style.j_2

import resources.Drawables
import resources.Res

import com.bridetix.puregold.shared.global.data.model.response.products.ProductItem
import com.bridetix.puregold.shared.ui.components.AppTextKt

import org.jetbrains.compose.resources.q_2

import theme.AppColors

/**
 * The fields are vars, so they can be reassigned, and each lambda is built when the object is
 * first accessed.
 */
internal object MobileAuthComposableSingletons {
    /**
     * The key -2089136666 is repeated in traceEventStart below. The body runs only when
     * composer.shouldExecute accepts (changed and 0x11 != 16, changed and 1): for changed = 16 the
     * first argument is false, while for changed = 17 or 0 it is true.
     */
    var headerImage: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -2089136666,
        false
    ) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute(
                changed and 0x11 != 16, changed and 1
            )
        ) {
            // traceEventStart runs only when ComposerKt.H() is true; its label names the lambda's
            // location in MobileAuthScreen.kt.
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -2089136666,
                    changed,
                    -1,
                    "com.bridetix.puregold.shared.ui.screen.auth.mobile.ComposableSingletons\$MobileAuthScreenKt.lambda\$-2089136666.<anonymous> (MobileAuthScreen.kt:136)"
                )
            }
            // Each call receives the previous modifier and its result replaces it, so these calls
            // are applied in the order written.
            var modifier: Modifier = Modifier.c
            modifier = SizeKt.h(modifier, 0.0f, 1, null)
            modifier = AspectRatioKt.b(modifier, 1.0f, false, 2, null)
            // Image's first argument is built from Drawables.mobileAuthImage(Res.drawable) through
            // q_2.r; contentDescription is null, so accessibility services get no text for this
            // image.
            ImageKt.Image(
                q_2.r(
                    Drawables.mobileAuthImage(Res.drawable),
                    composer,
                    0
                ),
                null,
                modifier,
                null,
                ContentScale.a.b(),
                0.0f,
                null,
                composer,
                25008,
                104
            )
            // Guarded by the same ComposerKt.H() check as traceEventStart, so the two calls stay
            // paired.
            if (ComposerKt.H()) {
                ComposerKt.O()
            }
        } else {
            // Reached when shouldExecute declines; the image is not drawn on this pass.
            composer.K()
        }
    }

    /**
     * Uses the same run-or-skip test as headerImage, but shows a fixed English headline instead of
     * a resource string from Res.
     */
    var promoTitle: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -1161705185,
        false
    ) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute(
                changed and 0x11 != 16, changed and 1
            )
        ) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -1161705185,
                    changed,
                    -1,
                    "com.bridetix.puregold.shared.ui.screen.auth.mobile.ComposableSingletons\$MobileAuthScreenKt.lambda\$-1161705185.<anonymous> (MobileAuthScreen.kt:231)"
                )
            }
            // AppColors.horizontalPadding() and AppColors.verticalSpacing() feed the nested
            // PaddingKt calls, so changing those helpers also moves promoDescription, which uses
            // the same values.
            AppTextKt.TitleText(
                PaddingKt.m(
                    PaddingKt.k(
                        SizeKt.h(Modifier.c, 0.0f, 1, null),
                        AppColors.horizontalPadding(),
                        0.0f,
                        2,
                        null
                    ),
                    0.0f,
                    AppColors.verticalSpacing(),
                    0.0f,
                    0.0f,
                    13,
                    null
                ),
                "Unlock exclusive promos and discounts!",
                C_2.b.h(),
                MaterialTheme.a.a(composer, MaterialTheme.b)
                    .I(),
                0,
                j_2.b.a(),
                null,
                0,
                composer,
                438,
                208
            )
            if (ComposerKt.H()) {
                ComposerKt.O()
            }
        } else {
            composer.K()
        }
    }

    /**
     * Has the same structure as promoTitle; it differs only in using DescriptionText, the body
     * text and the style arguments passed.
     */
    var promoDescription: (LazyItemScope, Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -1556109024,
        false
    ) { itemScope: LazyItemScope, composer: Composer, changed: Int ->
        if (composer.shouldExecute(
                changed and 0x11 != 16, changed and 1
            )
        ) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -1556109024,
                    changed,
                    -1,
                    "com.bridetix.puregold.shared.ui.screen.auth.mobile.ComposableSingletons\$MobileAuthScreenKt.lambda\$-1556109024.<anonymous> (MobileAuthScreen.kt:243)"
                )
            }
            // The feature list lives in this literal, so changing the features shown means editing
            // the string here.
            AppTextKt.DescriptionText(
                PaddingKt.k(
                    PaddingKt.k(
                        SizeKt.h(Modifier.c, 0.0f, 1, null),
                        AppColors.horizontalPadding(),
                        0.0f,
                        2,
                        null
                    ),
                    0.0f,
                    AppColors.verticalSpacing(),
                    1,
                    null
                ),
                "Enter your mobile number to register or log in. You'll also get access to P-Wallet, credit/debit card payments, Loyalty Card overview, Buy Load, Bills Pay, and many other features.",
                C_2.b.g(),
                0L,
                0,
                j_2.b.a(),
                0,
                null,
                composer,
                438,
                216
            )
            if (ComposerKt.H()) {
                ComposerKt.O()
            }
        } else {
            composer.K()
        }
    }

    /**
     * Takes no LazyItemScope and tests changed and 0x3 != 2: changed = 2 makes the first argument
     * false, while changed = 3 or 0 makes it true.
     */
    var preview: (Composer, Int) -> Unit = ComposableLambdaKt.composableLambdaInstance(
        -65714078,
        false
    ) { composer: Composer, changed: Int ->
        if (composer.shouldExecute(
                changed and 0x3 != 2, changed and 1
            )
        ) {
            if (ComposerKt.H()) {
                ComposerKt.traceEventStart(
                    -65714078,
                    changed,
                    -1,
                    "com.bridetix.puregold.shared.ui.screen.auth.mobile.ComposableSingletons\$MobileAuthScreenKt.lambda\$-65714078.<anonymous> (MobileAuthScreen.kt:381)"
                )
            }
            // Each of the seven handlers follows the same steps. composer.C() is read, and only
            // when it returns the very object Composer.a.a() is a new lambda made and passed to
            // composer.t; otherwise the returned object is used as is. The seven checks run in a
            // fixed order and none is skipped.
            var onEnterMobileNo: Any? = composer.C()
            if (onEnterMobileNo === Composer.a.a()) {
                // Wraps the private no-op so that the stored value has the (String) -> Unit shape
                // MobileAuthCallback expects.
                onEnterMobileNo = { it: String ->
                    previewOnEnterMobileNo(it)
                }
                composer.t(onEnterMobileNo)
            }
            var onClickContinue: Any? = composer.C()
            if (onClickContinue === Composer.a.a()) {
                onClickContinue = { previewOnClickContinue() }
                composer.t(onClickContinue)
            }
            var onClickTermsAndConditions: Any? = composer.C()
            if (onClickTermsAndConditions === Composer.a.a()) {
                onClickTermsAndConditions = { previewOnClickTermsAndConditions() }
                composer.t(onClickTermsAndConditions)
            }
            var onClickPrivacyPolicy: Any? = composer.C()
            if (onClickPrivacyPolicy === Composer.a.a()) {
                onClickPrivacyPolicy = { previewOnClickPrivacyPolicy() }
                composer.t(onClickPrivacyPolicy)
            }
            var onClickViewAll: Any? = composer.C()
            if (onClickViewAll === Composer.a.a()) {
                onClickViewAll = { it: String ->
                    previewOnClickViewAll(it)
                }
                composer.t(onClickViewAll)
            }
            var onClickItem: Any? = composer.C()
            if (onClickItem === Composer.a.a()) {
                // Typed ProductItem? to match onClickItem, so the preview handler also takes a
                // null item.
                onClickItem = { it: ProductItem? ->
                    previewOnClickItem(it)
                }
                composer.t(onClickItem)
            }
            var onClickCampaignAd: Any? = composer.C()
            if (onClickCampaignAd === Composer.a.a()) {
                onClickCampaignAd = { it: String ->
                    previewOnClickCampaignAd(it)
                }
                composer.t(onClickCampaignAd)
            }
            // The handlers are held as Any? and cast back. Because of type erasure these casts
            // check only that each object is a function of the right arity, not its parameter
            // types. MobileAuthUIState() is built with its defaults.
            MobileAuthScreen(
                MobileAuthCallback(
                    onEnterMobileNo
                        as (String) -> Unit,
                    onClickContinue
                        as () -> Unit,
                    onClickTermsAndConditions
                        as () -> Unit,
                    onClickPrivacyPolicy
                        as () -> Unit,
                    onClickViewAll
                        as (String) -> Unit,
                    onClickItem
                        as (ProductItem?) -> Unit,
                    onClickCampaignAd
                        as (String) -> Unit
                ),
                MobileAuthUIState(),
                composer,
                0
            )
            if (ComposerKt.H()) {
                ComposerKt.O()
            }
        } else {
            composer.K()
        }
    }
}

// No-op callbacks used by the preview.
private fun previewOnEnterMobileNo(mobileNo: String) {
}

/**
 * Each helper below ignores its argument and only supplies the signature that its callback slot
 * needs.
 */
private fun previewOnClickViewAll(it: String) {
}

private fun previewOnClickContinue() {
}

private fun previewOnClickItem(item: ProductItem?) {
}

private fun previewOnClickTermsAndConditions() {
}

private fun previewOnClickCampaignAd(campaignId: String) {
}

private fun previewOnClickPrivacyPolicy() {
}
