/*
 * Declares lazily built drawable descriptors for the Compose resources library and exposes them as
 * extension properties on Resources2.Drawables. Each private Lazy holder wraps one create
 * function, and a public property delegates to that holder. The first read of a property runs its
 * create function, and later reads return the cached DrawableResource. Each create function pairs
 * an id of the form drawable:name with one ResourceItem that points to a file under a single
 * generated resource directory. Nothing is read from disk here: the path is only recorded, and the
 * library opens it when the drawable is painted.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The holders are private, so other code reaches them only through the extension properties. lazy
 * uses the synchronized mode by default, so if several threads make the first read at once, the
 * create function still runs once and every thread gets the same instance.
 */
private val imgOnboardingTransfer: Lazy<DrawableResource> = lazy { createImgOnboardingTransfer() }
private val imgPaymentGcash: Lazy<DrawableResource> = lazy { createImgPaymentGcash() }
/**
 * Holders whose create function points at a .png or .jpg path describe bitmaps. Those whose path
 * ends in .xml describe vector drawables. The library picks the decoder from the file extension,
 * not from the img or vtr prefix of the name.
 */
private val imgPlaceholderItem: Lazy<DrawableResource> = lazy { createImgPlaceholderItem() }
private val imgPromoCarouselBannerPlaceholder: Lazy<DrawableResource> = lazy { createImgPromoCarouselBannerPlaceholder() }
private val imgBrandLogo: Lazy<DrawableResource> = lazy { createImgBrandLogo() }
private val imgBrandPerks: Lazy<DrawableResource> = lazy { createImgBrandPerks() }
private val imgBrandTnap: Lazy<DrawableResource> = lazy { createImgBrandTnap() }
private val imgQrCodePlaceholder: Lazy<DrawableResource> = lazy { createImgQrCodePlaceholder() }
/**
 * The create function for this holder points at a .jpg file. A change of image format must change
 * the extension in that path, because the extension controls decoding.
 */
private val imgSplashHalloween2025: Lazy<DrawableResource> = lazy { createImgSplashHalloween2025() }
private val imgSplashPlaceholder: Lazy<DrawableResource> = lazy { createImgSplashPlaceholder() }
private val imgTrustMark2025: Lazy<DrawableResource> = lazy { createImgTrustMark2025() }
private val imgWalletBannerBackground: Lazy<DrawableResource> = lazy { createImgWalletBannerBackground() }
/**
 * Unlike its neighbours, this holder's key and file name have neither the img_ nor the vtr_
 * prefix. The prefixes are only a naming habit; resolution depends on the full key string and path
 * alone.
 */
private val mobileAppLogo: Lazy<DrawableResource> = lazy { createMobileAppLogo() }
private val vtrAddToCart: Lazy<DrawableResource> = lazy { createVtrAddToCart() }
private val vtrBiometrics: Lazy<DrawableResource> = lazy { createVtrBiometrics() }
/**
 * The create function behind this holder registers the key drawable:vtr_buy_load. Lookups by key
 * use that string, not this property name, so renaming the property does not change which file is
 * loaded.
 */
private val vtrJaldeTia: Lazy<DrawableResource> = lazy { createVtrJaldeTia() }
private val vtrCancelled: Lazy<DrawableResource> = lazy { createVtrCancelled() }
private val vtrCardPayment: Lazy<DrawableResource> = lazy { createVtrCardPayment() }
private val vtrCashIn: Lazy<DrawableResource> = lazy { createVtrCashIn() }
private val vtrDataMissing: Lazy<DrawableResource> = lazy { createVtrDataMissing() }
private val vtrDelivery: Lazy<DrawableResource> = lazy { createVtrDelivery() }
private val vtrEmail: Lazy<DrawableResource> = lazy { createVtrEmail() }
private val vtrEmptyCart: Lazy<DrawableResource> = lazy { createVtrEmptyCart() }
private val vtrEnterPassword: Lazy<DrawableResource> = lazy { createVtrEnterPassword() }
/**
 * The create function behind this holder uses the key and file name vtr_home_header_holloween,
 * spelled as shown. The key and path must keep the same spelling as the file on disk. The Kotlin
 * name can change without touching either string.
 */
private val vtrHomeHeaderHalloween: Lazy<DrawableResource> = lazy { createVtrHomeHeaderHalloween() }
private val vtrHttpError: Lazy<DrawableResource> = lazy { createVtrHttpError() }
private val vtrIdOverview: Lazy<DrawableResource> = lazy { createVtrIdOverview() }
private val vtrNoMembership: Lazy<DrawableResource> = lazy { createVtrNoMembership() }
private val vtrNotice: Lazy<DrawableResource> = lazy { createVtrNotice() }
private val vtrOnReview: Lazy<DrawableResource> = lazy { createVtrOnReview() }
private val vtrOnboardingKycId: Lazy<DrawableResource> = lazy { createVtrOnboardingKycId() }
private val vtrOnboardingKycSelfie: Lazy<DrawableResource> = lazy { createVtrOnboardingKycSelfie() }
private val vtrOrderCancelled: Lazy<DrawableResource> = lazy { createVtrOrderCancelled() }
private val vtrOrderComplete: Lazy<DrawableResource> = lazy { createVtrOrderComplete() }
private val vtrOrderPacked: Lazy<DrawableResource> = lazy { createVtrOrderPacked() }
private val vtrOrderPlaced: Lazy<DrawableResource> = lazy { createVtrOrderPlaced() }
private val vtrPayBills: Lazy<DrawableResource> = lazy { createVtrPayBills() }
private val vtrPayOnline: Lazy<DrawableResource> = lazy { createVtrPayOnline() }
private val vtrPickerPacker: Lazy<DrawableResource> = lazy { createVtrPickerPacker() }
private val vtrPickingOrder: Lazy<DrawableResource> = lazy { createVtrPickingOrder() }
private val vtrPrintingInvoice: Lazy<DrawableResource> = lazy { createVtrPrintingInvoice() }
/**
 * The key and file name registered by this holder's create function do not follow the property
 * name. When the asset is renamed, the key and the path have to be edited together, or the id will
 * name one file while the item loads another.
 */
private val vtrMobileAppText: Lazy<DrawableResource> = lazy { createVtrMobileAppText() }
private val vtrPwallet: Lazy<DrawableResource> = lazy { createVtrPwallet() }
private val vtrReferralCode: Lazy<DrawableResource> = lazy { createVtrReferralCode() }
private val vtrReferralCodeRewards: Lazy<DrawableResource> = lazy { createVtrReferralCodeRewards() }
private val vtrScanQrcode: Lazy<DrawableResource> = lazy { createVtrScanQrcode() }
private val vtrSelfCheckout: Lazy<DrawableResource> = lazy { createVtrSelfCheckout() }
private val vtrSendMoney: Lazy<DrawableResource> = lazy { createVtrSendMoney() }
private val vtrServerError: Lazy<DrawableResource> = lazy { createVtrServerError() }
private val vtrSkipLines: Lazy<DrawableResource> = lazy { createVtrSkipLines() }
private val vtrStore: Lazy<DrawableResource> = lazy { createVtrStore() }
private val vtrUnverified: Lazy<DrawableResource> = lazy { createVtrUnverified() }
private val vtrVerified: Lazy<DrawableResource> = lazy { createVtrVerified() }
private val vtrWaitingPayment: Lazy<DrawableResource> = lazy { createVtrWaitingPayment() }

/**
 * The receiver is ignored, so any Resources2.Drawables value yields the one instance held by the
 * private vtrPrintingInvoice holder. No Drawables receiver is in scope in the delegate expression,
 * so it refers to the private Lazy of the same name. Delegation works because Lazy supplies a
 * getValue operator that returns its cached value.
 */
public val Resources2.Drawables.vtrPrintingInvoice: DrawableResource by vtrPrintingInvoice

/**
 * Builds the descriptor only; no bytes are read. The lazy holder calls it at most once. A direct
 * call from elsewhere would build a separate DrawableResource each time.
 */
private fun createVtrPrintingInvoice(): DrawableResource {
    // The first argument is the resource id, which identifies the drawable to the library. The set
    // holds the file variants. Only one variant is given here, so there is nothing to choose
    // between.
    val result = DrawableResource(
        "drawable:vtr_printing_invoice",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_printing_invoice.xml", -1, -1),
        )
    )
    // The instance returned here is the one lazy stores and hands to every later reader of the
    // matching extension property.
    return result
}

public val Resources2.Drawables.vtrMobileAppText: DrawableResource by vtrMobileAppText

/**
 * Builds the descriptor behind vtrMobileAppText. Its id and path end in a name that differs from
 * the Kotlin property, so a search for the property name will not find the asset file.
 */
private fun createVtrMobileAppText(): DrawableResource {
    // The id suffix after drawable: matches the file name in the path without its .xml extension.
    // The other create functions here follow the same pairing, and editing one string without the
    // other breaks that pairing.
    val result = DrawableResource(
        "drawable:vtr_puregold_mobile_text",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_puregold_mobile_text.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrPwallet: DrawableResource by vtrPwallet

/**
 * Same pattern as the other vector entries: a single variant with an empty qualifier set, so it is
 * used for every locale, theme and density.
 */
private fun createVtrPwallet(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_pwallet",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_pwallet.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrReferralCode: DrawableResource by vtrReferralCode

/**
 * The item passes -1 for both offset and size. The library reads those as having no byte range, so
 * it loads the whole file at the path instead of a slice of a packed file.
 */
private fun createVtrReferralCode(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_referral_code",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_referral_code.xml", -1, -1),
        )
    )
    return result
}

/**
 * Its key drawable:vtr_referral_code_rewards is a different string from
 * drawable:vtr_referral_code. Keys are matched whole, so the two never resolve to each other
 * despite the shared start.
 */
private fun createVtrReferralCodeRewards(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_referral_code_rewards",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_referral_code_rewards.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrScanQrcode: DrawableResource by vtrScanQrcode

/**
 * Worked trace: the first read of Resources2.Drawables.vtrScanQrcode calls getValue on the private
 * holder. That runs this function, which builds id drawable:vtr_scan_qrcode with one item at
 * drawable/vtr_scan_qrcode.xml under the shared directory. The holder caches the result, and a
 * second read returns it without calling this function again.
 */
private fun createVtrScanQrcode(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_scan_qrcode",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_scan_qrcode.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrSelfCheckout: DrawableResource by vtrSelfCheckout

private fun createVtrSelfCheckout(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_self_checkout",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_self_checkout.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrSendMoney: DrawableResource by vtrSendMoney

/**
 * The path is relative to the packaged resource root, not to the source tree. The composeResources
 * prefix and the generated directory name must match where the build places the files.
 */
private fun createVtrSendMoney(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_send_money",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_send_money.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrServerError: DrawableResource by vtrServerError

/**
 * Vector asset: the .xml ending makes the library parse it as a vector drawable and scale it
 * without resampling, unlike the .png and .jpg entries.
 */
private fun createVtrServerError(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_server_error",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_server_error.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrSkipLines: DrawableResource by vtrSkipLines

private fun createVtrSkipLines(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_skip_lines",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_skip_lines.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrStore: DrawableResource by vtrStore

/**
 * Example of the naming rule: id drawable:vtr_store goes with file drawable/vtr_store.xml. The
 * suffix vtr_store appears in both, and the directory under the shared root is drawable.
 */
private fun createVtrStore(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_store",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_store.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrUnverified: DrawableResource by vtrUnverified

/**
 * vtr_unverified and vtr_verified, built a few functions below, are separate keys and separate
 * files. Neither create function depends on the other, and either holder can be read first.
 */
private fun createVtrUnverified(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_unverified",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_unverified.xml", -1, -1),
        )
    )
    return result
}

/**
 * Despite the img prefix, the path ends in .xml, so the library treats this asset as a vector and
 * not a bitmap.
 */
private fun createImgOnboardingTransfer(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_onboarding_transfer",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_transfer.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrVerified: DrawableResource by vtrVerified

/**
 * The placement of create functions and accessors in the file does not matter. Every holder is
 * declared at the top and refers to its function by name, and each function runs only when its
 * holder is first read.
 */
private fun createVtrVerified(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_verified",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_verified.xml", -1, -1),
        )
    )
    return result
}

/**
 * Bitmap asset: the .png ending makes the library decode it as a raster image at its stored pixel
 * size, which then scales with the layout.
 */
private fun createImgPaymentGcash(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_payment_gcash",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_payment_gcash.png", -1, -1),
        )
    )
    return result
}

private fun createVtrWaitingPayment(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_waiting_payment",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_waiting_payment.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.imgPlaceholderItem: DrawableResource by imgPlaceholderItem

/**
 * Backs the public imgPlaceholderItem property. The descriptor records only the .png path, and
 * decoding is left to the library at paint time.
 */
private fun createImgPlaceholderItem(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_placeholder_item",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_placeholder_item.png", -1, -1),
        )
    )
    return result
}

/**
 * The only change from the .png entries is the .jpg extension. The library chooses a decoder from
 * the extension, so a file converted to another format needs this path updated too.
 */
private fun createImgPromoCarouselBannerPlaceholder(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_promo_carousel_banner_placeholder",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_promo_carousel_banner_placeholder.jpg", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.imgBrandLogo: DrawableResource by imgBrandLogo

/**
 * The id and path name the asset differently from imgBrandLogo. Consumers refer to the property,
 * and the library sees only the key and path strings.
 */
private fun createImgBrandLogo(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_puregold_logo",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_puregold_logo.png", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.imgBrandPerks: DrawableResource by imgBrandPerks

private fun createImgBrandPerks(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_puregold_perks",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_puregold_perks.png", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.imgBrandTnap: DrawableResource by imgBrandTnap

/**
 * Same single-variant raster pattern. Adding density-specific variants would mean more
 * ResourceItem entries in this set, each with its own qualifiers.
 */
private fun createImgBrandTnap(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_puregold_tnap",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_puregold_tnap.png", -1, -1),
        )
    )
    return result
}

private fun createImgQrCodePlaceholder(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_qr_code_placeholder",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_qr_code_placeholder.png", -1, -1),
        )
    )
    return result
}

/**
 * Raster .jpg entry with a single default variant, built only when its lazy holder is first read.
 */
private fun createImgSplashHalloween2025(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_splash_halloween_2025",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_splash_halloween_2025.jpg", -1, -1),
        )
    )
    return result
}

private fun createImgSplashPlaceholder(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_splash_placeholder",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_splash_placeholder.png", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.imgTrustMark2025: DrawableResource by imgTrustMark2025

/**
 * Backs the public imgTrustMark2025 property. Its key and file name carry the same suffix,
 * img_trust_mark_2025.
 */
private fun createImgTrustMark2025(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_trust_mark_2025",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_trust_mark_2025.png", -1, -1),
        )
    )
    return result
}

private fun createImgWalletBannerBackground(): DrawableResource {
    val result = DrawableResource(
        "drawable:img_wallet_banner_background",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_wallet_banner_background.png", -1, -1),
        )
    )
    return result
}

/**
 * Its id and file name have no img_ or vtr_ prefix, which has no effect on loading. The .png
 * extension still selects bitmap decoding.
 */
private fun createMobileAppLogo(): DrawableResource {
    val result = DrawableResource(
        "drawable:puregold_mobile_logo",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/puregold_mobile_logo.png", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrAddToCart: DrawableResource by vtrAddToCart

private fun createVtrAddToCart(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_add_to_cart",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_add_to_cart.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrBiometrics: DrawableResource by vtrBiometrics

/**
 * Worked trace: reading vtrBiometrics twice calls this function once. The first getValue builds
 * drawable:vtr_biometrics with one item, and the second returns the stored object.
 */
private fun createVtrBiometrics(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_biometrics",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_biometrics.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrJaldeTia: DrawableResource by vtrJaldeTia

/**
 * Registers the key drawable:vtr_buy_load and file vtr_buy_load.xml for the property vtrJaldeTia.
 * The strings and the Kotlin name differ, and only the strings take part in resolution.
 */
private fun createVtrJaldeTia(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_buy_load",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_buy_load.xml", -1, -1),
        )
    )
    return result
}

private fun createVtrCancelled(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_cancelled",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_cancelled.xml", -1, -1),
        )
    )
    return result
}

private fun createVtrCardPayment(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_card_payment",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_card_payment.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrCashIn: DrawableResource by vtrCashIn

/**
 * The qualifier set is empty, so this single variant is chosen whatever the device configuration.
 */
private fun createVtrCashIn(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_cash_in",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_cash_in.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrDataMissing: DrawableResource by vtrDataMissing

private fun createVtrDataMissing(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_data_missing",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_data_missing.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrDelivery: DrawableResource by vtrDelivery

private fun createVtrDelivery(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_delivery",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_delivery.xml", -1, -1),
        )
    )
    return result
}

/**
 * A plain vector entry with the same shape as its neighbours. Only the id and file name change
 * between create functions.
 */
private fun createVtrEmail(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_email",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_email.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrEmptyCart: DrawableResource by vtrEmptyCart

private fun createVtrEmptyCart(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_empty_cart",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_empty_cart.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrEnterPassword: DrawableResource by vtrEnterPassword

private fun createVtrEnterPassword(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_enter_password",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_enter_password.xml", -1, -1),
        )
    )
    return result
}

/**
 * The key and path both use the spelling holloween. Correcting one without the other would leave
 * the id and the file name out of step.
 */
private fun createVtrHomeHeaderHalloween(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_home_header_holloween",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_home_header_holloween.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrHttpError: DrawableResource by vtrHttpError

private fun createVtrHttpError(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_http_error",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_http_error.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrIdOverview: DrawableResource by vtrIdOverview

/**
 * The id string is what the library uses to identify the drawable. Two create functions that
 * produced the same id would make two properties name the same resource.
 */
private fun createVtrIdOverview(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_id_overview",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_id_overview.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrNoMembership: DrawableResource by vtrNoMembership

private fun createVtrNoMembership(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_no_membership",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_no_membership.xml", -1, -1),
        )
    )
    return result
}

private fun createVtrNotice(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_notice",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_notice.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrOnReview: DrawableResource by vtrOnReview

/**
 * Backs the public vtrOnReview property and follows the shared pattern: one .xml item, no
 * qualifiers, offset and size of -1.
 */
private fun createVtrOnReview(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_on_review",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_on_review.xml", -1, -1),
        )
    )
    return result
}

private fun createVtrOnboardingKycId(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_onboarding_kyc_id",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_onboarding_kyc_id.xml", -1, -1),
        )
    )
    return result
}

/**
 * The selfie and ID onboarding vectors are separate keys and files. Each builds its own descriptor
 * independently when its holder is first read.
 */
private fun createVtrOnboardingKycSelfie(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_onboarding_kyc_selfie",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_onboarding_kyc_selfie.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrOrderCancelled: DrawableResource by vtrOrderCancelled

private fun createVtrOrderCancelled(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_order_cancelled",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_order_cancelled.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrOrderComplete: DrawableResource by vtrOrderComplete

/**
 * The order-state vectors (placed, picking, packed, complete, cancelled) each have their own id
 * and file. None of these create functions reads from another.
 */
private fun createVtrOrderComplete(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_order_complete",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_order_complete.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrOrderPacked: DrawableResource by vtrOrderPacked

private fun createVtrOrderPacked(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_order_packed",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_order_packed.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrOrderPlaced: DrawableResource by vtrOrderPlaced

private fun createVtrOrderPlaced(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_order_placed",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_order_placed.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrPayBills: DrawableResource by vtrPayBills

/**
 * The path is recorded exactly as written, so a missing or misnamed file shows up only when the
 * drawable is painted, not when this descriptor is built.
 */
private fun createVtrPayBills(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_pay_bills",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_pay_bills.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrPayOnline: DrawableResource by vtrPayOnline

private fun createVtrPayOnline(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_pay_online",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_pay_online.xml", -1, -1),
        )
    )
    return result
}

private fun createVtrPickerPacker(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_picker_packer",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_picker_packer.xml", -1, -1),
        )
    )
    return result
}

public val Resources2.Drawables.vtrPickingOrder: DrawableResource by vtrPickingOrder

/**
 * Backs the public vtrPickingOrder property. The first read builds drawable:vtr_picking_order
 * pointing at drawable/vtr_picking_order.xml, and later reads reuse that instance.
 */
private fun createVtrPickingOrder(): DrawableResource {
    val result = DrawableResource(
        "drawable:vtr_picking_order",
        setOf(
            ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_picking_order.xml", -1, -1),
        )
    )
    return result
}
