/*
 * Declares handles for the app's drawables. Each handle is a DrawableResource whose id and single
 * ResourceItem point at one file under the composeResources drawable folder: a vector .xml or a
 * raster .png/.jpg. Module-visible entries are extension properties on Resources2.Drawables
 * delegated to lazy, so reading Resources2.Drawables.icPlus builds the object on the first read
 * and returns it on later reads. Private entries hold the Lazy wrapper itself and are built only
 * when code in this file reads its value. Building an entry never opens its file; the id and path
 * are only data, which the Compose resources library resolves when the drawable is loaded, for
 * example through painterResource. JvmName fixes the JVM facade class name for these top-level
 * declarations, and the file-wide OptIn lets every entry use InternalResourceApi members without
 * opting in one by one.
 */
@file:JvmName("Drawables")
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

// Each drawable is created lazily on first use; only the drawables in use have accessors.
internal val Resources2.Drawables.icOutlineStar by lazy {
    // The id is "drawable:" followed by the file stem. The only ResourceItem has an empty
    // qualifier set, so every locale, theme and density resolves to this one path. The two -1
    // arguments are the offset and size, which mark the item as a whole file rather than a byte
    // range inside one.
    DrawableResource(
        "drawable:ic_outline_star",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_outline_star.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This holds the Lazy wrapper itself rather than delegating to it, so its type is
 * Lazy<DrawableResource>. Code in this file has to read .value, and that first read runs the block
 * below.
 */
private val icPasswordFilled = lazy {
    // Apart from how it is reached, this is built like the extension entries: the id
    // "drawable:ic_password_filled" maps to the path ending in drawable/ic_password_filled.xml.
    DrawableResource(
        "drawable:ic_password_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_password_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Being private, this is visible only inside this file. An extension delegated with by lazy, in
 * the form of the module-visible entries, is what makes a drawable reachable as
 * Resources2.Drawables.<name>.
 */
private val icPay = lazy {
    // It shares the ic_pay prefix with the next three entries but names its own file,
    // drawable/ic_pay.xml, and its own id.
    DrawableResource(
        "drawable:ic_pay",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pay.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The getter goes through the delegate's value. The first read builds the resource, and every
 * later read returns that same instance. One delegate backs this extension for all receivers, so
 * the receiver does not change the result.
 */
internal val Resources2.Drawables.icPayBills by lazy {
    // Worked path: the stem ic_pay_bills comes after "drawable:" in the id, and the same stem plus
    // ".xml" comes after "drawable/" in the path.
    DrawableResource(
        "drawable:ic_pay_bills",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pay_bills.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * lazy is called without a thread-safety mode, so it is synchronized: concurrent first reads still
 * build only one DrawableResource.
 */
internal val Resources2.Drawables.icPayInStore by lazy {
    DrawableResource(
        "drawable:ic_pay_in_store",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pay_in_store.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * ic_pay_in_store comes before ic_payment because '_' sorts before 'm'. All entries in this file
 * run in ascending order of their id strings.
 */
internal val Resources2.Drawables.icPayment by lazy {
    DrawableResource(
        "drawable:ic_payment",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_payment.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The outline peso icon and the filled variant below are separate files with separate ids. Neither
 * refers to the other, and each is built on its own first .value read.
 */
private val icPeso = lazy {
    DrawableResource(
        "drawable:ic_peso",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_peso.xml",
                -1,
                -1,
            ),
        ),
    )
}

private val icPesoFilled = lazy {
    DrawableResource(
        "drawable:ic_peso_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_peso_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property spells the name PickUp, while the stem is ic_pick_up. The ic_shopping_pickup
 * entries further down are different files.
 */
internal val Resources2.Drawables.icPickUp by lazy {
    DrawableResource(
        "drawable:ic_pick_up",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pick_up.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * For example, the id "drawable:ic_plus" gives the stem ic_plus and the path ending in
 * drawable/ic_plus.xml. The .xml suffix makes painterResource load it as a vector, not as a
 * bitmap.
 */
internal val Resources2.Drawables.icPlus by lazy {
    DrawableResource(
        "drawable:ic_plus",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_plus.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Private like the other filled entries in this file, so only code in this file can reach it,
 * through .value.
 */
private val icPolicyFilled = lazy {
    DrawableResource(
        "drawable:ic_policy_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_policy_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor: reading it from another file in the module builds this resource on first
 * access.
 */
internal val Resources2.Drawables.icPrivacyPolicy by lazy {
    DrawableResource(
        "drawable:ic_privacy_policy",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_privacy_policy.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Held as a Lazy, so the DrawableResource does not exist until .value is read.
 */
private val icPromoBadge = lazy {
    DrawableResource(
        "drawable:ic_promo_badge",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_promo_badge.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property name is shorter than the stem. Both the id and the path use ic_pure_treats, so a
 * search for the property name will not find the file.
 */
private val icTreats = lazy {
    DrawableResource(
        "drawable:ic_pure_treats",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pure_treats.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property name differs from the file stem here as well. The id string and the path, not the
 * property name, tie this entry to its file.
 */
private val icBrandLogo = lazy {
    DrawableResource(
        "drawable:ic_puregold_logo",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_puregold_logo.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The two logo-text entries are different files. The logo_text_white id comes before the text_logo
 * id because 'l' sorts before 't' at the first character where they differ.
 */
private val icBrandLogoTextWhite = lazy {
    DrawableResource(
        "drawable:ic_puregold_logo_text_white",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_puregold_logo_text_white.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy like the previous two entries. Building one of the three logo resources does not
 * build the others.
 */
private val icBrandTextLogo = lazy {
    DrawableResource(
        "drawable:ic_puregold_text_logo",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_puregold_text_logo.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Module-visible, built on first read and shared afterwards.
 */
internal val Resources2.Drawables.icPwallet by lazy {
    DrawableResource(
        "drawable:ic_pwallet",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pwallet.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem is the short form ic_pwd, used the same way in the id and the path.
 */
private val icPwd = lazy {
    DrawableResource(
        "drawable:ic_pwd",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pwd.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The file is a vector .xml, so painterResource gives a vector painter rather than decoding a
 * bitmap.
 */
internal val Resources2.Drawables.icQrCode by lazy {
    DrawableResource(
        "drawable:ic_qr_code",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_qr_code.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The id and path use the stem ic_real_state, exactly as the property name spells it.
 */
private val icRealState = lazy {
    DrawableResource(
        "drawable:ic_real_state",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_real_state.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The outline receipt is exposed as an extension, while its filled variant below is private, so
 * other files can reach only the outline form.
 */
internal val Resources2.Drawables.icReceipt by lazy {
    DrawableResource(
        "drawable:ic_receipt",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_receipt.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Private filled variant of the receipt icon. It is reachable only through .value in this file.
 */
private val icReceiptFilled = lazy {
    DrawableResource(
        "drawable:ic_receipt_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_receipt_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy whose stem, ic_receive, is separate from ic_referral_receive further down.
 */
private val icReceive = lazy {
    DrawableResource(
        "drawable:ic_receive",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_receive.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor built on first access.
 */
internal val Resources2.Drawables.icRedeem by lazy {
    DrawableResource(
        "drawable:ic_redeem",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_redeem.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The five referral entries (invite, perks, receive, reward and signup) are independent accessors.
 * Each is built on its own first read, and they share nothing but the common path prefix.
 */
internal val Resources2.Drawables.icReferralInvite by lazy {
    DrawableResource(
        "drawable:ic_referral_invite",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_invite.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Same shape as the other referral entries; only the stem, perks, differs.
 */
internal val Resources2.Drawables.icReferralPerks by lazy {
    DrawableResource(
        "drawable:ic_referral_perks",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_perks.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Not the same file as ic_receive above, even though both names contain "receive".
 */
internal val Resources2.Drawables.icReferralReceive by lazy {
    DrawableResource(
        "drawable:ic_referral_receive",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_receive.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built once on first read, then returned from the delegate on every later read.
 */
internal val Resources2.Drawables.icReferralReward by lazy {
    DrawableResource(
        "drawable:ic_referral_reward",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_reward.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This is the last referral entry; refund comes next in id order.
 */
internal val Resources2.Drawables.icReferralSignup by lazy {
    DrawableResource(
        "drawable:ic_referral_signup",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_signup.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor pointing at drawable/ic_refund.xml.
 */
internal val Resources2.Drawables.icRefund by lazy {
    DrawableResource(
        "drawable:ic_refund",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_refund.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built on first read, like every by lazy entry here.
 */
internal val Resources2.Drawables.icReorder by lazy {
    DrawableResource(
        "drawable:ic_reorder",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_reorder.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy, reachable only through .value in this file.
 */
private val icReplace = lazy {
    DrawableResource(
        "drawable:ic_replace",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_replace.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A vector file, loaded through the vector path because of the .xml suffix.
 */
internal val Resources2.Drawables.icRightArrow by lazy {
    DrawableResource(
        "drawable:ic_right_arrow",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_right_arrow.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem ic_round_refresh appears unchanged in both the id and the path.
 */
internal val Resources2.Drawables.icRoundRefresh by lazy {
    DrawableResource(
        "drawable:ic_round_refresh",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_round_refresh.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Exposed as an extension and built lazily.
 */
internal val Resources2.Drawables.icSaleRounded by lazy {
    DrawableResource(
        "drawable:ic_sale_rounded",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_sale_rounded.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy; nothing is constructed until .value is read.
 */
private val icSaveEdit = lazy {
    DrawableResource(
        "drawable:ic_save_edit",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_save_edit.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The two scan entries, barcode and pay, are separate files with separate ids.
 */
internal val Resources2.Drawables.icScanBarcode by lazy {
    DrawableResource(
        "drawable:ic_scan_barcode",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan_barcode.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built independently of the scan-barcode entry.
 */
internal val Resources2.Drawables.icScanPay by lazy {
    DrawableResource(
        "drawable:ic_scan_pay",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan_pay.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor pointing at drawable/ic_schedule.xml.
 */
internal val Resources2.Drawables.icSchedule by lazy {
    DrawableResource(
        "drawable:ic_schedule",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_schedule.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built on first read and shared afterwards.
 */
internal val Resources2.Drawables.icSearch by lazy {
    DrawableResource(
        "drawable:ic_search",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_search.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * ic_send and ic_send_money are different files; reading one does not build the other.
 */
internal val Resources2.Drawables.icSend by lazy {
    DrawableResource(
        "drawable:ic_send",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_send.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Sorts after ic_send because the shorter id is a prefix of this one.
 */
internal val Resources2.Drawables.icSendMoney by lazy {
    DrawableResource(
        "drawable:ic_send_money",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_send_money.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for the ic_senior file.
 */
private val icSenior = lazy {
    DrawableResource(
        "drawable:ic_senior",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_senior.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor built on first read.
 */
internal val Resources2.Drawables.icShare by lazy {
    DrawableResource(
        "drawable:ic_share",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_share.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy. Its stem, ic_shopping, is a prefix of the six shopping entries that follow, but
 * it is its own file.
 */
private val icShopping = lazy {
    DrawableResource(
        "drawable:ic_shopping",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Delivery, pickup and treats each come as an icon plus a matching _background file with its own
 * id. Reading one accessor does not build its partner.
 */
internal val Resources2.Drawables.icShoppingDelivery by lazy {
    DrawableResource(
        "drawable:ic_shopping_delivery",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_delivery.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The background partner of the delivery icon: same stem with _background appended.
 */
internal val Resources2.Drawables.icShoppingDeliveryBackground by lazy {
    DrawableResource(
        "drawable:ic_shopping_delivery_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_delivery_background.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem here is ic_shopping_pickup, without the underscore in the ic_pick_up entry.
 */
internal val Resources2.Drawables.icShoppingPickup by lazy {
    DrawableResource(
        "drawable:ic_shopping_pickup",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_pickup.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The background partner of the pickup icon.
 */
internal val Resources2.Drawables.icShoppingPickupBackground by lazy {
    DrawableResource(
        "drawable:ic_shopping_pickup_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_pickup_background.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property says Treats while the id and the path use ic_shopping_puretreats. Search by the
 * stem to find the file.
 */
internal val Resources2.Drawables.icShoppingTreats by lazy {
    DrawableResource(
        "drawable:ic_shopping_puretreats",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_puretreats.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The background partner of the treats icon, keyed by the same stem plus _background.
 */
internal val Resources2.Drawables.icShoppingTreatsBackground by lazy {
    DrawableResource(
        "drawable:ic_shopping_puretreats_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_puretreats_background.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The plain star is private, while the filled star below and the outline star at the top of the
 * file are extensions.
 */
private val icStar = lazy {
    DrawableResource(
        "drawable:ic_star",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_star.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Exposed as an extension, so other files can reach the filled star directly.
 */
internal val Resources2.Drawables.icStarFilled by lazy {
    DrawableResource(
        "drawable:ic_star_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_star_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor built on first read.
 */
internal val Resources2.Drawables.icStore by lazy {
    DrawableResource(
        "drawable:ic_store",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_store.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for drawable/ic_support.xml.
 */
private val icSupport = lazy {
    DrawableResource(
        "drawable:ic_support",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_support.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy; the stem ic_telco is used as it stands.
 */
private val icTelco = lazy {
    DrawableResource(
        "drawable:ic_telco",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_telco.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This entry and the filled variant below spell their stems differently, so the two do not appear
 * next to each other in a name search.
 */
internal val Resources2.Drawables.icTermsAndConditions by lazy {
    DrawableResource(
        "drawable:ic_terms_and_conditions",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_terms_and_conditions.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem is ic_terms_n_condition_filled, which differs from ic_terms_and_conditions by more than
 * a _filled suffix.
 */
private val icTermsNConditionFilled = lazy {
    DrawableResource(
        "drawable:ic_terms_n_condition_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_terms_n_condition_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor pointing at a vector file.
 */
internal val Resources2.Drawables.icTiktok by lazy {
    DrawableResource(
        "drawable:ic_tiktok",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_tiktok.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built once on first read.
 */
internal val Resources2.Drawables.icTime by lazy {
    DrawableResource(
        "drawable:ic_time",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_time.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem ic_top_up appears unchanged in both the id and the path.
 */
internal val Resources2.Drawables.icTopUp by lazy {
    DrawableResource(
        "drawable:ic_top_up",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_top_up.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The plain transaction icon is private here, while its filled variant below is an extension. This
 * is the reverse of the receipt pair.
 */
private val icTransaction = lazy {
    DrawableResource(
        "drawable:ic_transaction",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_transaction.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Exposed as an extension, unlike the plain transaction icon above.
 */
internal val Resources2.Drawables.icTransactionFilled by lazy {
    DrawableResource(
        "drawable:ic_transaction_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_transaction_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor for drawable/ic_transaction_result_check.xml.
 */
internal val Resources2.Drawables.icTransactionResultCheck by lazy {
    DrawableResource(
        "drawable:ic_transaction_result_check",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_transaction_result_check.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy, reachable only through .value in this file.
 */
private val icTransfer = lazy {
    DrawableResource(
        "drawable:ic_transfer",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_transfer.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The outline users icon is exposed; the filled variant below is private.
 */
internal val Resources2.Drawables.icUsers by lazy {
    DrawableResource(
        "drawable:ic_users",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_users.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for the filled users icon.
 */
private val icUsersFilled = lazy {
    DrawableResource(
        "drawable:ic_users_filled",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_users_filled.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor built on first read.
 */
internal val Resources2.Drawables.icVerificationCode by lazy {
    DrawableResource(
        "drawable:ic_verification_code",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_verification_code.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The visible and visible-off icons are separate extensions. Each is built on its own first read.
 */
internal val Resources2.Drawables.icVisible by lazy {
    DrawableResource(
        "drawable:ic_visible",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_visible.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Sorts after ic_visible because that id is a prefix of this one.
 */
internal val Resources2.Drawables.icVisibleOff by lazy {
    DrawableResource(
        "drawable:ic_visible_off",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_visible_off.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for drawable/ic_voucher.xml.
 */
private val icVoucher = lazy {
    DrawableResource(
        "drawable:ic_voucher",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_voucher.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor pointing at a vector file.
 */
internal val Resources2.Drawables.icWarning by lazy {
    DrawableResource(
        "drawable:ic_warning",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_warning.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy; the stem ic_water_util is used as it stands.
 */
private val icWaterUtil = lazy {
    DrawableResource(
        "drawable:ic_water_util",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_water_util.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This is the last ic_ entry. The img_ ids that follow sort after it because 'c' comes before 'm'.
 */
internal val Resources2.Drawables.icYoutube by lazy {
    DrawableResource(
        "drawable:ic_youtube",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_youtube.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * From here the ids use the img_ prefix and the paths end in .png. painterResource therefore
 * decodes these as bitmaps instead of building vector painters.
 */
internal val Resources2.Drawables.imgAccountHeaderBackground by lazy {
    DrawableResource(
        "drawable:img_account_header_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_account_header_background.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for a raster file; the image is not decoded when this object is built.
 */
private val imgAdBannerPlaceholder = lazy {
    DrawableResource(
        "drawable:img_ad_banner_placeholder",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_ad_banner_placeholder.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor for a .png file.
 */
internal val Resources2.Drawables.imgAskSally by lazy {
    DrawableResource(
        "drawable:img_ask_sally",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_ask_sally.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for drawable/img_barcode_placeholder.png.
 */
private val imgBarcodePlaceholder = lazy {
    DrawableResource(
        "drawable:img_barcode_placeholder",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_barcode_placeholder.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Exposed as an extension and built on first read.
 */
internal val Resources2.Drawables.imgCarouselPlaceholder by lazy {
    DrawableResource(
        "drawable:img_carousel_placeholder",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_carousel_placeholder.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A raster file, loaded through the bitmap path.
 */
internal val Resources2.Drawables.imgCertified by lazy {
    DrawableResource(
        "drawable:img_certified",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_certified.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for a .png background.
 */
private val imgDashboardWalletBackground = lazy {
    DrawableResource(
        "drawable:img_dashboard_wallet_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_dashboard_wallet_background.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property drops the underscores of the stem img_dti_dpo_2025; the id and path keep them.
 */
internal val Resources2.Drawables.imgDtiDpo2025 by lazy {
    DrawableResource(
        "drawable:img_dti_dpo_2025",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_dti_dpo_2025.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This is the only .jpg here. It still loads as a bitmap, because only the .xml suffix selects
 * vector loading.
 */
internal val Resources2.Drawables.imgGuestLandingHeader by lazy {
    DrawableResource(
        "drawable:img_guest_landing_header",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_guest_landing_header.jpg",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for a .png file; it is separate from the header entry above.
 */
private val imgGuestLandingScreen = lazy {
    DrawableResource(
        "drawable:img_guest_landing_screen",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_guest_landing_screen.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The ID-capture images are all .png files exposed as extensions. Their property names keep the
 * stems' spelling as it stands, such as Glaired and Worned, so each property matches its file
 * directly.
 */
internal val Resources2.Drawables.imgIdCaptureBlurred by lazy {
    DrawableResource(
        "drawable:img_id_capture_blurred",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_id_capture_blurred.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built independently of the other ID-capture entries.
 */
internal val Resources2.Drawables.imgIdCapturePlainBackground by lazy {
    DrawableResource(
        "drawable:img_id_capture_plain_background",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_id_capture_plain_background.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The stem is img_id_captured_glaired, with "captured" rather than "capture".
 */
internal val Resources2.Drawables.imgIdCapturedGlaired by lazy {
    DrawableResource(
        "drawable:img_id_captured_glaired",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_id_captured_glaired.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * An extension accessor for a .png file.
 */
internal val Resources2.Drawables.imgIdScreenRecapture by lazy {
    DrawableResource(
        "drawable:img_id_screen_recapture",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_id_screen_recapture.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property and the stem both spell the name Worned / worned.
 */
internal val Resources2.Drawables.imgIdWorned by lazy {
    DrawableResource(
        "drawable:img_id_worned",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_id_worned.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This is the last raster entry before the onboarding set.
 */
internal val Resources2.Drawables.imgLoyaltyCards by lazy {
    DrawableResource(
        "drawable:img_loyalty_cards",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_loyalty_cards.png",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The onboarding images are .xml files, so despite the img_ prefix they load as vectors. Each one
 * is private and held as a Lazy.
 */
private val imgOnboardingAccountVerification = lazy {
    DrawableResource(
        "drawable:img_onboarding_account_verification",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_account_verification.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Built only when .value is read.
 */
private val imgOnboardingBillsPayment = lazy {
    DrawableResource(
        "drawable:img_onboarding_bills_payment",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_bills_payment.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property name does not match the stem img_onboarding_buy_load. The id and the path are what
 * bind this entry to its file.
 */
private val imgOnboardingJaldeTia = lazy {
    DrawableResource(
        "drawable:img_onboarding_buy_load",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_buy_load.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for drawable/img_onboarding_cash_in.xml.
 */
private val imgOnboardingCashIn = lazy {
    DrawableResource(
        "drawable:img_onboarding_cash_in",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_cash_in.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Its stem, img_onboarding_enable_biometrics, appears unchanged in both the id and the path.
 */
private val imgOnboardingEnableBiometrics = lazy {
    DrawableResource(
        "drawable:img_onboarding_enable_biometrics",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_enable_biometrics.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * The property writes PWallet, while the stem is img_onboarding_p_wallet.
 */
private val imgOnboardingPWallet = lazy {
    DrawableResource(
        "drawable:img_onboarding_p_wallet",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_p_wallet.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * A private Lazy for a vector onboarding image.
 */
private val imgOnboardingSelfCheckout = lazy {
    DrawableResource(
        "drawable:img_onboarding_self_checkout",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_self_checkout.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * Not the same file as ic_shopping_delivery, although both names mention shopping delivery.
 */
private val imgOnboardingShoppingDelivery = lazy {
    DrawableResource(
        "drawable:img_onboarding_shopping_delivery",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_shopping_delivery.xml",
                -1,
                -1,
            ),
        ),
    )
}

/**
 * This is the last entry. Its stem is img_onboarding_shopping_pick_up, with the underscore used by
 * ic_pick_up rather than the spelling of ic_shopping_pickup.
 */
private val imgOnboardingShoppingPickUp = lazy {
    DrawableResource(
        "drawable:img_onboarding_shopping_pick_up",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_onboarding_shopping_pick_up.xml",
                -1,
                -1,
            ),
        ),
    )
}
