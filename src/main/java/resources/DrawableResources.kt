/*
 * Declares each drawable as a lazily built extension property on Resources2.Drawables: the
 * DrawableResource's id names the resource, and its one ResourceItem, with an empty qualifier set,
 * points at a single file used for every configuration. Each object is made on first read and then
 * returned again, and lazy's default locking means concurrent first reads still build only one.
 * Some files sit behind two property spellings, each with its own lazy object. The JvmName puts
 * the Java getters on a class named DrawableResources, and the OptIn allows the internal resource
 * constructors.
 */
@file:JvmName("DrawableResources")
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Drawables the screens name under these names; each reads its whole file (-1, -1).
 */
val Resources2.Drawables.account: DrawableResource by lazy {
    // Ids take the form "drawable:" plus the file name without its extension; this one matches its
    // property exactly.
    DrawableResource("drawable:account", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/account.xml", -1, -1)))
}

/**
 * The property drops the img_ prefix that the id and the PNG file keep, so search by the file name
 * when renaming.
 */
val Resources2.Drawables.account_header_background: DrawableResource by lazy {
    DrawableResource("drawable:img_account_header_background", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_account_header_background.png", -1, -1)))
}

/**
 * Camel-case property over the snake-case id account_filled, an XML file rather than a bitmap.
 */
val Resources2.Drawables.accountFilled: DrawableResource by lazy {
    DrawableResource("drawable:account_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/account_filled.xml", -1, -1)))
}

/**
 * Camel-case property for address_book; renaming the file means changing both the id and the path.
 */
val Resources2.Drawables.addressBook: DrawableResource by lazy {
    DrawableResource("drawable:address_book", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/address_book.xml", -1, -1)))
}

/**
 * Points at arrow_left.xml, the same file as arrowLeft below; each property keeps its own lazy
 * object.
 */
val Resources2.Drawables.arrow_left: DrawableResource by lazy {
    DrawableResource("drawable:arrow_left", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/arrow_left.xml", -1, -1)))
}

/**
 * Camel-case twin of arrow_left above, with the same id and path, so either name draws the same
 * image.
 */
val Resources2.Drawables.arrowLeft: DrawableResource by lazy {
    DrawableResource("drawable:arrow_left", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/arrow_left.xml", -1, -1)))
}

/**
 * Id, file stem and property name are all backspace.
 */
val Resources2.Drawables.backspace: DrawableResource by lazy {
    DrawableResource("drawable:backspace", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/backspace.xml", -1, -1)))
}

/**
 * Unlike ic_barcode and ic_scan_barcode further down, this one is its own file, barcode.xml.
 */
val Resources2.Drawables.barcode: DrawableResource by lazy {
    DrawableResource("drawable:barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/barcode.xml", -1, -1)))
}

/**
 * First of the billspay group; each member pairs a camel-case property with a billspay_ snake-case
 * id and XML file.
 */
val Resources2.Drawables.billspayAirline: DrawableResource by lazy {
    DrawableResource("drawable:billspay_airline", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_airline.xml", -1, -1)))
}

/**
 * Each word of the camel-case name becomes an underscore-separated part of the id, here
 * billspay_credit_card.
 */
val Resources2.Drawables.billspayCreditCard: DrawableResource by lazy {
    DrawableResource("drawable:billspay_credit_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_credit_card.xml", -1, -1)))
}

/**
 * billspay group member, with the same id and path pattern as its siblings.
 */
val Resources2.Drawables.billspayEducation: DrawableResource by lazy {
    DrawableResource("drawable:billspay_education", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_education.xml", -1, -1)))
}

/**
 * The camel-case Electricity becomes lowercase electricity in the id and path.
 */
val Resources2.Drawables.billspayElectricity: DrawableResource by lazy {
    DrawableResource("drawable:billspay_electricity", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_electricity.xml", -1, -1)))
}

/**
 * billspay group member following the same naming rule.
 */
val Resources2.Drawables.billspayGovernment: DrawableResource by lazy {
    DrawableResource("drawable:billspay_government", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_government.xml", -1, -1)))
}

/**
 * billspay group member, an XML file like the rest of the group.
 */
val Resources2.Drawables.billspayInsurance: DrawableResource by lazy {
    DrawableResource("drawable:billspay_insurance", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_insurance.xml", -1, -1)))
}

/**
 * billspay group member for internet.
 */
val Resources2.Drawables.billspayInternet: DrawableResource by lazy {
    DrawableResource("drawable:billspay_internet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_internet.xml", -1, -1)))
}

/**
 * billspay group member; the separate loan.xml further down is a different file.
 */
val Resources2.Drawables.billspayLoan: DrawableResource by lazy {
    DrawableResource("drawable:billspay_loan", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_loan.xml", -1, -1)))
}

/**
 * billspay group member for memorial.
 */
val Resources2.Drawables.billspayMemorial: DrawableResource by lazy {
    DrawableResource("drawable:billspay_memorial", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_memorial.xml", -1, -1)))
}

/**
 * The spelling Realstate is shared by the property, the id and the file, so a rename touches all
 * three.
 */
val Resources2.Drawables.billspayRealstate: DrawableResource by lazy {
    DrawableResource("drawable:billspay_realstate", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_realstate.xml", -1, -1)))
}

/**
 * billspay group member for telco.
 */
val Resources2.Drawables.billspayTelco: DrawableResource by lazy {
    DrawableResource("drawable:billspay_telco", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_telco.xml", -1, -1)))
}

/**
 * billspay group member for transport.
 */
val Resources2.Drawables.billspayTransport: DrawableResource by lazy {
    DrawableResource("drawable:billspay_transport", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_transport.xml", -1, -1)))
}

/**
 * Last of the billspay group; icWaterUtil further down reads a separate water file.
 */
val Resources2.Drawables.billspayWater: DrawableResource by lazy {
    DrawableResource("drawable:billspay_water", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/billspay_water.xml", -1, -1)))
}

/**
 * The property drops the vtr_ prefix that the id and the file vtr_biometrics keep.
 */
val Resources2.Drawables.biometrics: DrawableResource by lazy {
    DrawableResource("drawable:vtr_biometrics", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_biometrics.xml", -1, -1)))
}

/**
 * Plural categories.xml, a different file from ic_category further down.
 */
val Resources2.Drawables.categories: DrawableResource by lazy {
    DrawableResource("drawable:categories", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/categories.xml", -1, -1)))
}

/**
 * Camel-case property over change_password.xml.
 */
val Resources2.Drawables.changePassword: DrawableResource by lazy {
    DrawableResource("drawable:change_password", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/change_password.xml", -1, -1)))
}

/**
 * check.xml is distinct from ic_check and ic_transaction_result_check further down.
 */
val Resources2.Drawables.check: DrawableResource by lazy {
    DrawableResource("drawable:check", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/check.xml", -1, -1)))
}

/**
 * close.xml is distinct from icClose, which reads ic_close.xml.
 */
val Resources2.Drawables.close: DrawableResource by lazy {
    DrawableResource("drawable:close", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/close.xml", -1, -1)))
}

/**
 * delete.xml is distinct from ic_delete, which reads ic_delete.xml.
 */
val Resources2.Drawables.delete: DrawableResource by lazy {
    DrawableResource("drawable:delete", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/delete.xml", -1, -1)))
}

/**
 * Camel-case property over delete_account.xml.
 */
val Resources2.Drawables.deleteAccount: DrawableResource by lazy {
    DrawableResource("drawable:delete_account", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/delete_account.xml", -1, -1)))
}

/**
 * Pairs with eyeOpen below; the two states are separate files.
 */
val Resources2.Drawables.eyeClose: DrawableResource by lazy {
    DrawableResource("drawable:eye_close", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/eye_close.xml", -1, -1)))
}

/**
 * Second of the eye pair; ic_password_hidden and ic_password_visible form a separate pair.
 */
val Resources2.Drawables.eyeOpen: DrawableResource by lazy {
    DrawableResource("drawable:eye_open", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/eye_open.xml", -1, -1)))
}

/**
 * Despite the get prefix this is a property, and Java reaches it as
 * DrawableResources.getGetIcPrivacyPolicy with the Drawables object as its argument.
 */
val Resources2.Drawables.getIcPrivacyPolicy: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_privacy_policy", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_privacy_policy.xml", -1, -1)))
}

/**
 * Another get-prefixed property, so its Java getter name also starts with getGet.
 */
val Resources2.Drawables.getIcPwallet: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_pwallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_pwallet.xml", -1, -1)))
}

/**
 * get-prefixed property; ic_store and vtr_store below are different files.
 */
val Resources2.Drawables.getIcStore: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_store.xml", -1, -1)))
}

/**
 * get-prefixed property whose id and file keep the get_ic_ prefix.
 */
val Resources2.Drawables.getIcTermsAndConditions: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_terms_and_conditions", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_terms_and_conditions.xml", -1, -1)))
}

/**
 * get-prefixed property over get_ic_transaction_filled.xml.
 */
val Resources2.Drawables.getIcTransactionFilled: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_transaction_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_transaction_filled.xml", -1, -1)))
}

/**
 * Last of the get-prefixed properties, over get_ic_users.xml.
 */
val Resources2.Drawables.getIcUsers: DrawableResource by lazy {
    DrawableResource("drawable:get_ic_users", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/get_ic_users.xml", -1, -1)))
}

/**
 * Snake-case spelling, so Java sees its getter as getHome_filled; homeFilled below reads the same
 * file.
 */
val Resources2.Drawables.home_filled: DrawableResource by lazy {
    DrawableResource("drawable:home_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/home_filled.xml", -1, -1)))
}

/**
 * Camel-case twin of home_filled, with the same id and path.
 */
val Resources2.Drawables.homeFilled: DrawableResource by lazy {
    DrawableResource("drawable:home_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/home_filled.xml", -1, -1)))
}

/**
 * Snake-case property matching both its id and its XML file.
 */
val Resources2.Drawables.ic_account_setup: DrawableResource by lazy {
    DrawableResource("drawable:ic_account_setup", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_account_setup.xml", -1, -1)))
}

/**
 * ic_add.xml; ic_plus further down is a separate file.
 */
val Resources2.Drawables.ic_add: DrawableResource by lazy {
    DrawableResource("drawable:ic_add", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_add.xml", -1, -1)))
}

/**
 * ic_arrow.xml, separate from ic_right_arrow and arrow_left.
 */
val Resources2.Drawables.ic_arrow: DrawableResource by lazy {
    DrawableResource("drawable:ic_arrow", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_arrow.xml", -1, -1)))
}

/**
 * ic_back.xml; icBack further down is the same file under a camel-case name.
 */
val Resources2.Drawables.ic_back: DrawableResource by lazy {
    DrawableResource("drawable:ic_back", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_back.xml", -1, -1)))
}

/**
 * ic_barcode.xml, separate from barcode.xml and ic_scan_barcode.xml.
 */
val Resources2.Drawables.ic_barcode: DrawableResource by lazy {
    DrawableResource("drawable:ic_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_barcode.xml", -1, -1)))
}

/**
 * ic_cart.xml; img_empty_cart is a PNG of its own.
 */
val Resources2.Drawables.ic_cart: DrawableResource by lazy {
    DrawableResource("drawable:ic_cart", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_cart.xml", -1, -1)))
}

/**
 * Singular ic_category.xml, apart from the plural categories.xml.
 */
val Resources2.Drawables.ic_category: DrawableResource by lazy {
    DrawableResource("drawable:ic_category", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_category.xml", -1, -1)))
}

/**
 * ic_check.xml, apart from check.xml.
 */
val Resources2.Drawables.ic_check: DrawableResource by lazy {
    DrawableResource("drawable:ic_check", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_check.xml", -1, -1)))
}

/**
 * Pairs with ic_chevron_up below as two separate files.
 */
val Resources2.Drawables.ic_chevron_down: DrawableResource by lazy {
    DrawableResource("drawable:ic_chevron_down", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_chevron_down.xml", -1, -1)))
}

/**
 * Upward partner of ic_chevron_down.
 */
val Resources2.Drawables.ic_chevron_up: DrawableResource by lazy {
    DrawableResource("drawable:ic_chevron_up", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_chevron_up.xml", -1, -1)))
}

/**
 * Snake-case property; id, file stem and name agree.
 */
val Resources2.Drawables.ic_data_missing: DrawableResource by lazy {
    DrawableResource("drawable:ic_data_missing", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_data_missing.xml", -1, -1)))
}

/**
 * ic_delete.xml, apart from delete.xml.
 */
val Resources2.Drawables.ic_delete: DrawableResource by lazy {
    DrawableResource("drawable:ic_delete", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_delete.xml", -1, -1)))
}

/**
 * ic_delivery.xml; vtr_delivery and shopping_delivery are different files.
 */
val Resources2.Drawables.ic_delivery: DrawableResource by lazy {
    DrawableResource("drawable:ic_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_delivery.xml", -1, -1)))
}

/**
 * Id and file both match the property name.
 */
val Resources2.Drawables.ic_discount: DrawableResource by lazy {
    DrawableResource("drawable:ic_discount", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_discount.xml", -1, -1)))
}

/**
 * The id keeps the plural orders, like the file.
 */
val Resources2.Drawables.ic_empty_orders: DrawableResource by lazy {
    DrawableResource("drawable:ic_empty_orders", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_empty_orders.xml", -1, -1)))
}

/**
 * XML ic_error, distinct from the PNG img_error further down.
 */
val Resources2.Drawables.ic_error: DrawableResource by lazy {
    DrawableResource("drawable:ic_error", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_error.xml", -1, -1)))
}

/**
 * Id and file share the property's name, as for the other ic_ entries.
 */
val Resources2.Drawables.ic_facebook: DrawableResource by lazy {
    DrawableResource("drawable:ic_facebook", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_facebook.xml", -1, -1)))
}

/**
 * Filled counterpart of ic_favorite_outline; icFavorite further down is a third, separate file.
 */
val Resources2.Drawables.ic_favorite_filled: DrawableResource by lazy {
    DrawableResource("drawable:ic_favorite_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_favorite_filled.xml", -1, -1)))
}

/**
 * Outline counterpart of ic_favorite_filled.
 */
val Resources2.Drawables.ic_favorite_outline: DrawableResource by lazy {
    DrawableResource("drawable:ic_favorite_outline", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_favorite_outline.xml", -1, -1)))
}

/**
 * ic_home.xml, a different file from home_filled.xml.
 */
val Resources2.Drawables.ic_home: DrawableResource by lazy {
    DrawableResource("drawable:ic_home", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_home.xml", -1, -1)))
}

/**
 * ic_info.xml, apart from info.xml further down.
 */
val Resources2.Drawables.ic_info: DrawableResource by lazy {
    DrawableResource("drawable:ic_info", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_info.xml", -1, -1)))
}

/**
 * ic_location.xml; ic_location_pin_filled is a separate file.
 */
val Resources2.Drawables.ic_location: DrawableResource by lazy {
    DrawableResource("drawable:ic_location", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_location.xml", -1, -1)))
}

/**
 * Filled pin variant, its own file beside ic_location.
 */
val Resources2.Drawables.ic_location_pin_filled: DrawableResource by lazy {
    DrawableResource("drawable:ic_location_pin_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_location_pin_filled.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_login_password: DrawableResource by lazy {
    DrawableResource("drawable:ic_login_password", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_login_password.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_menu_item: DrawableResource by lazy {
    DrawableResource("drawable:ic_menu_item", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_menu_item.xml", -1, -1)))
}

/**
 * ic_merchant.xml, separate from icMerchantPayment's ic_merchant_payment.xml.
 */
val Resources2.Drawables.ic_merchant: DrawableResource by lazy {
    DrawableResource("drawable:ic_merchant", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_merchant.xml", -1, -1)))
}

/**
 * Pairs with ic_plus as separate minus and plus files.
 */
val Resources2.Drawables.ic_minus: DrawableResource by lazy {
    DrawableResource("drawable:ic_minus", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_minus.xml", -1, -1)))
}

/**
 * ic_office.xml; ic_work further down is also a separate file.
 */
val Resources2.Drawables.ic_office: DrawableResource by lazy {
    DrawableResource("drawable:ic_office", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_office.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_other: DrawableResource by lazy {
    DrawableResource("drawable:ic_other", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_other.xml", -1, -1)))
}

/**
 * Same file as icPasswordHidden further down, reached through a snake-case name.
 */
val Resources2.Drawables.ic_password_hidden: DrawableResource by lazy {
    DrawableResource("drawable:ic_password_hidden", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_password_hidden.xml", -1, -1)))
}

/**
 * Same file as icPasswordVisible further down.
 */
val Resources2.Drawables.ic_password_visible: DrawableResource by lazy {
    DrawableResource("drawable:ic_password_visible", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_password_visible.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_pay_in_store: DrawableResource by lazy {
    DrawableResource("drawable:ic_pay_in_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pay_in_store.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_payment_option: DrawableResource by lazy {
    DrawableResource("drawable:ic_payment_option", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_payment_option.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_peso_filled: DrawableResource by lazy {
    DrawableResource("drawable:ic_peso_filled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_peso_filled.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_pickup: DrawableResource by lazy {
    DrawableResource("drawable:ic_pickup", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pickup.xml", -1, -1)))
}

/**
 * ic_plus.xml, apart from ic_add.xml.
 */
val Resources2.Drawables.ic_plus: DrawableResource by lazy {
    DrawableResource("drawable:ic_plus", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_plus.xml", -1, -1)))
}

/**
 * ic_pwallet.xml; getIcPwallet and vtr_pwallet are different files.
 */
val Resources2.Drawables.ic_pwallet: DrawableResource by lazy {
    DrawableResource("drawable:ic_pwallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_pwallet.xml", -1, -1)))
}

/**
 * ic_referral_reward.xml; vtr_referral_code_rewards is a separate file.
 */
val Resources2.Drawables.ic_referral_reward: DrawableResource by lazy {
    DrawableResource("drawable:ic_referral_reward", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_referral_reward.xml", -1, -1)))
}

/**
 * ic_refresh.xml, apart from ic_round_refresh.xml.
 */
val Resources2.Drawables.ic_refresh: DrawableResource by lazy {
    DrawableResource("drawable:ic_refresh", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_refresh.xml", -1, -1)))
}

/**
 * ic_right_arrow.xml, apart from ic_arrow.xml.
 */
val Resources2.Drawables.ic_right_arrow: DrawableResource by lazy {
    DrawableResource("drawable:ic_right_arrow", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_right_arrow.xml", -1, -1)))
}

/**
 * ic_round_refresh.xml, apart from ic_refresh.xml.
 */
val Resources2.Drawables.ic_round_refresh: DrawableResource by lazy {
    DrawableResource("drawable:ic_round_refresh", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_round_refresh.xml", -1, -1)))
}

/**
 * ic_scan.xml, apart from ic_scan_barcode and ic_scan_pay.
 */
val Resources2.Drawables.ic_scan: DrawableResource by lazy {
    DrawableResource("drawable:ic_scan", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan.xml", -1, -1)))
}

/**
 * Same file as scan_barcode further down, here under its full ic_ name.
 */
val Resources2.Drawables.ic_scan_barcode: DrawableResource by lazy {
    DrawableResource("drawable:ic_scan_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan_barcode.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_scan_pay: DrawableResource by lazy {
    DrawableResource("drawable:ic_scan_pay", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan_pay.xml", -1, -1)))
}

/**
 * ic_search.xml; search_bar_icon is a separate file.
 */
val Resources2.Drawables.ic_search: DrawableResource by lazy {
    DrawableResource("drawable:ic_search", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_search.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_selected_outlet: DrawableResource by lazy {
    DrawableResource("drawable:ic_selected_outlet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_selected_outlet.xml", -1, -1)))
}

/**
 * ic_shopping.xml; ic_shopping_background and ic_shopping_delivery are separate files.
 */
val Resources2.Drawables.ic_shopping: DrawableResource by lazy {
    DrawableResource("drawable:ic_shopping", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping.xml", -1, -1)))
}

/**
 * Though named background, this is an XML file like the icons, not a PNG.
 */
val Resources2.Drawables.ic_shopping_background: DrawableResource by lazy {
    DrawableResource("drawable:ic_shopping_background", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_background.xml", -1, -1)))
}

/**
 * ic_store.xml, apart from get_ic_store and vtr_store.
 */
val Resources2.Drawables.ic_store: DrawableResource by lazy {
    DrawableResource("drawable:ic_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_store.xml", -1, -1)))
}

/**
 * Id and file share the property's name.
 */
val Resources2.Drawables.ic_tiktok: DrawableResource by lazy {
    DrawableResource("drawable:ic_tiktok", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_tiktok.xml", -1, -1)))
}

/**
 * ic_transaction_result_check.xml, apart from check and ic_check.
 */
val Resources2.Drawables.ic_transaction_result_check: DrawableResource by lazy {
    DrawableResource("drawable:ic_transaction_result_check", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_transaction_result_check.xml", -1, -1)))
}

/**
 * ic_verify_mobile.xml; imgMobileVerification is a PNG of its own.
 */
val Resources2.Drawables.ic_verify_mobile: DrawableResource by lazy {
    DrawableResource("drawable:ic_verify_mobile", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_verify_mobile.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_wallet: DrawableResource by lazy {
    DrawableResource("drawable:ic_wallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_wallet.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.ic_warning: DrawableResource by lazy {
    DrawableResource("drawable:ic_warning", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_warning.xml", -1, -1)))
}

/**
 * ic_work.xml, apart from ic_office.xml.
 */
val Resources2.Drawables.ic_work: DrawableResource by lazy {
    DrawableResource("drawable:ic_work", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_work.xml", -1, -1)))
}

/**
 * Last snake-case ic_ entry; id and file share its name.
 */
val Resources2.Drawables.ic_youtube: DrawableResource by lazy {
    DrawableResource("drawable:ic_youtube", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_youtube.xml", -1, -1)))
}

/**
 * First of the camel-case ic properties, whose ids and files use snake case.
 */
val Resources2.Drawables.icAskSally: DrawableResource by lazy {
    DrawableResource("drawable:ic_ask_sally", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_ask_sally.xml", -1, -1)))
}

/**
 * Camel-case twin of ic_back, with the same id and path.
 */
val Resources2.Drawables.icBack: DrawableResource by lazy {
    DrawableResource("drawable:ic_back", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_back.xml", -1, -1)))
}

/**
 * Reads ic_close.xml, not close.xml.
 */
val Resources2.Drawables.icClose: DrawableResource by lazy {
    DrawableResource("drawable:ic_close", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_close.xml", -1, -1)))
}

/**
 * The camel-case Default becomes ic_default in the id and path.
 */
val Resources2.Drawables.icDefault: DrawableResource by lazy {
    DrawableResource("drawable:ic_default", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_default.xml", -1, -1)))
}

/**
 * ic_favorite.xml, separate from the filled and outline favourite files.
 */
val Resources2.Drawables.icFavorite: DrawableResource by lazy {
    DrawableResource("drawable:ic_favorite", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_favorite.xml", -1, -1)))
}

/**
 * ic_merchant_payment.xml, apart from ic_merchant.xml.
 */
val Resources2.Drawables.icMerchantPayment: DrawableResource by lazy {
    DrawableResource("drawable:ic_merchant_payment", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_merchant_payment.xml", -1, -1)))
}

/**
 * Camel-case twin of ic_password_hidden.
 */
val Resources2.Drawables.icPasswordHidden: DrawableResource by lazy {
    DrawableResource("drawable:ic_password_hidden", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_password_hidden.xml", -1, -1)))
}

/**
 * Camel-case twin of ic_password_visible.
 */
val Resources2.Drawables.icPasswordVisible: DrawableResource by lazy {
    DrawableResource("drawable:ic_password_visible", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_password_visible.xml", -1, -1)))
}

/**
 * The camel-case ReceiveMoney becomes receive_money in the id and path.
 */
val Resources2.Drawables.icReceiveMoney: DrawableResource by lazy {
    DrawableResource("drawable:ic_receive_money", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_receive_money.xml", -1, -1)))
}

/**
 * ic_scanner.xml, apart from ic_scan.xml.
 */
val Resources2.Drawables.icScanner: DrawableResource by lazy {
    DrawableResource("drawable:ic_scanner", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scanner.xml", -1, -1)))
}

/**
 * The camel-case StoreCode becomes store_code in the id and path.
 */
val Resources2.Drawables.icStoreCode: DrawableResource by lazy {
    DrawableResource("drawable:ic_store_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_store_code.xml", -1, -1)))
}

/**
 * WaterUtil becomes water_util; the billspay water icon is a different file.
 */
val Resources2.Drawables.icWaterUtil: DrawableResource by lazy {
    DrawableResource("drawable:ic_water_util", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_water_util.xml", -1, -1)))
}

/**
 * id_card.xml; img_empty_id is a separate PNG.
 */
val Resources2.Drawables.idCard: DrawableResource by lazy {
    DrawableResource("drawable:id_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/id_card.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.image: DrawableResource by lazy {
    DrawableResource("drawable:image", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/image.xml", -1, -1)))
}

/**
 * A PNG, so it is drawn as a bitmap and can blur at large sizes, where the XML files scale
 * cleanly.
 */
val Resources2.Drawables.image_certified: DrawableResource by lazy {
    DrawableResource("drawable:image_certified", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/image_certified.png", -1, -1)))
}

/**
 * PNG whose id and file keep the property's full name.
 */
val Resources2.Drawables.image_dti_dpo_2025: DrawableResource by lazy {
    DrawableResource("drawable:image_dti_dpo_2025", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/image_dti_dpo_2025.png", -1, -1)))
}

/**
 * The img_ prefix here marks a PNG; id and file match the name.
 */
val Resources2.Drawables.img_apply_loyalty_card: DrawableResource by lazy {
    DrawableResource("drawable:img_apply_loyalty_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_apply_loyalty_card.png", -1, -1)))
}

/**
 * PNG; id and file match the name.
 */
val Resources2.Drawables.img_assistant: DrawableResource by lazy {
    DrawableResource("drawable:img_assistant", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_assistant.png", -1, -1)))
}

/**
 * PNG whose id and file keep the name img_avt_placeholder_default.
 */
val Resources2.Drawables.img_avt_placeholder_default: DrawableResource by lazy {
    DrawableResource("drawable:img_avt_placeholder_default", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_avt_placeholder_default.png", -1, -1)))
}

/**
 * One of three certificate PNGs, with logo, seal and plural names.
 */
val Resources2.Drawables.img_certificate_logo: DrawableResource by lazy {
    DrawableResource("drawable:img_certificate_logo", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_certificate_logo.png", -1, -1)))
}

/**
 * Seal PNG of the certificate set.
 */
val Resources2.Drawables.img_certificate_seal: DrawableResource by lazy {
    DrawableResource("drawable:img_certificate_seal", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_certificate_seal.png", -1, -1)))
}

/**
 * Plural certificates PNG, separate from the logo and seal.
 */
val Resources2.Drawables.img_certificates: DrawableResource by lazy {
    DrawableResource("drawable:img_certificates", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_certificates.png", -1, -1)))
}

/**
 * PNG; id and file match the name.
 */
val Resources2.Drawables.img_change_store: DrawableResource by lazy {
    DrawableResource("drawable:img_change_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_change_store.png", -1, -1)))
}

/**
 * PNG, distinct from the ic_cart XML icon.
 */
val Resources2.Drawables.img_empty_cart: DrawableResource by lazy {
    DrawableResource("drawable:img_empty_cart", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_empty_cart.png", -1, -1)))
}

/**
 * PNG, distinct from the id_card XML.
 */
val Resources2.Drawables.img_empty_id: DrawableResource by lazy {
    DrawableResource("drawable:img_empty_id", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_empty_id.png", -1, -1)))
}

/**
 * PNG, distinct from the XML ic_error.
 */
val Resources2.Drawables.img_error: DrawableResource by lazy {
    DrawableResource("drawable:img_error", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_error.png", -1, -1)))
}

/**
 * PNG; id and file match the name.
 */
val Resources2.Drawables.img_logo: DrawableResource by lazy {
    DrawableResource("drawable:img_logo", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_logo.png", -1, -1)))
}

/**
 * Disabled state; img_loyalty_card_enabled below is the separate enabled PNG.
 */
val Resources2.Drawables.img_loyalty_card_disabled: DrawableResource by lazy {
    DrawableResource("drawable:img_loyalty_card_disabled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_loyalty_card_disabled.png", -1, -1)))
}

/**
 * Enabled partner of img_loyalty_card_disabled.
 */
val Resources2.Drawables.img_loyalty_card_enabled: DrawableResource by lazy {
    DrawableResource("drawable:img_loyalty_card_enabled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_loyalty_card_enabled.png", -1, -1)))
}

/**
 * PNG; id and file match the name.
 */
val Resources2.Drawables.img_maintenance: DrawableResource by lazy {
    DrawableResource("drawable:img_maintenance", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_maintenance.png", -1, -1)))
}

/**
 * PNG, apart from otp_header_image.xml.
 */
val Resources2.Drawables.img_otp_verification: DrawableResource by lazy {
    DrawableResource("drawable:img_otp_verification", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_otp_verification.png", -1, -1)))
}

/**
 * PNG; id and file match the name.
 */
val Resources2.Drawables.img_perks: DrawableResource by lazy {
    DrawableResource("drawable:img_perks", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_perks.png", -1, -1)))
}

/**
 * Camel-case property whose id and PNG keep img_mobile_verification.
 */
val Resources2.Drawables.imgMobileVerification: DrawableResource by lazy {
    DrawableResource("drawable:img_mobile_verification", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_mobile_verification.png", -1, -1)))
}

/**
 * Camel-case property whose id and PNG keep the img_payment_ prefix.
 */
val Resources2.Drawables.imgPaymentGcash: DrawableResource by lazy {
    DrawableResource("drawable:img_payment_gcash", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_payment_gcash.png", -1, -1)))
}

/**
 * info.xml, apart from ic_info.xml.
 */
val Resources2.Drawables.info: DrawableResource by lazy {
    DrawableResource("drawable:info", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/info.xml", -1, -1)))
}

/**
 * loan.xml, apart from billspay_loan.xml.
 */
val Resources2.Drawables.loan: DrawableResource by lazy {
    DrawableResource("drawable:loan", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/loan.xml", -1, -1)))
}

/**
 * Pairs with loyalty_card_front_alt as separate files.
 */
val Resources2.Drawables.loyalty_card_front: DrawableResource by lazy {
    DrawableResource("drawable:loyalty_card_front", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/loyalty_card_front.xml", -1, -1)))
}

/**
 * Alternative front file beside loyalty_card_front.
 */
val Resources2.Drawables.loyalty_card_front_alt: DrawableResource by lazy {
    DrawableResource("drawable:loyalty_card_front_alt", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/loyalty_card_front_alt.xml", -1, -1)))
}

/**
 * membership.xml; membership_illustration is a separate file.
 */
val Resources2.Drawables.membership: DrawableResource by lazy {
    DrawableResource("drawable:membership", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/membership.xml", -1, -1)))
}

/**
 * XML, although illustration suggests a picture; id and file match the name.
 */
val Resources2.Drawables.membership_illustration: DrawableResource by lazy {
    DrawableResource("drawable:membership_illustration", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/membership_illustration.xml", -1, -1)))
}

/**
 * Camel-case property over the snake-case id mobile_auth_image.
 */
val Resources2.Drawables.mobileAuthImage: DrawableResource by lazy {
    DrawableResource("drawable:mobile_auth_image", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/mobile_auth_image.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.notifications: DrawableResource by lazy {
    DrawableResource("drawable:notifications", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/notifications.xml", -1, -1)))
}

/**
 * Camel-case OrderIcon becomes order_icon in the id and path.
 */
val Resources2.Drawables.orderIcon: DrawableResource by lazy {
    DrawableResource("drawable:order_icon", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/order_icon.xml", -1, -1)))
}

/**
 * XML despite image in its name; img_otp_verification is the PNG.
 */
val Resources2.Drawables.otp_header_image: DrawableResource by lazy {
    DrawableResource("drawable:otp_header_image", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/otp_header_image.xml", -1, -1)))
}

/**
 * The property drops the img_ prefix that the id and PNG keep.
 */
val Resources2.Drawables.placeholder_item: DrawableResource by lazy {
    DrawableResource("drawable:img_placeholder_item", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/img_placeholder_item.png", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.promo_error: DrawableResource by lazy {
    DrawableResource("drawable:promo_error", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/promo_error.xml", -1, -1)))
}

/**
 * Primary of a round icon pair; round_icon_secondary is separate.
 */
val Resources2.Drawables.round_icon_primary: DrawableResource by lazy {
    DrawableResource("drawable:round_icon_primary", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/round_icon_primary.xml", -1, -1)))
}

/**
 * Secondary of the round icon pair.
 */
val Resources2.Drawables.round_icon_secondary: DrawableResource by lazy {
    DrawableResource("drawable:round_icon_secondary", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/round_icon_secondary.xml", -1, -1)))
}

/**
 * The property drops ic_, but the id and file are ic_scan_barcode, the same as the ic_scan_barcode
 * property's.
 */
val Resources2.Drawables.scan_barcode: DrawableResource by lazy {
    DrawableResource("drawable:ic_scan_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_scan_barcode.xml", -1, -1)))
}

/**
 * search_bar_icon.xml, apart from ic_search.xml.
 */
val Resources2.Drawables.search_bar_icon: DrawableResource by lazy {
    DrawableResource("drawable:search_bar_icon", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/search_bar_icon.xml", -1, -1)))
}

/**
 * The property drops ic_; the id and file are ic_shopping_delivery.
 */
val Resources2.Drawables.shopping_delivery: DrawableResource by lazy {
    DrawableResource("drawable:ic_shopping_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/ic_shopping_delivery.xml", -1, -1)))
}

/**
 * Id and file match the name.
 */
val Resources2.Drawables.store_service_icon: DrawableResource by lazy {
    DrawableResource("drawable:store_service_icon", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/store_service_icon.xml", -1, -1)))
}

/**
 * First of the snake-case vtr_ group of XML files.
 */
val Resources2.Drawables.vtr_add_to_cart: DrawableResource by lazy {
    DrawableResource("drawable:vtr_add_to_cart", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_add_to_cart.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_buy_load: DrawableResource by lazy {
    DrawableResource("drawable:vtr_buy_load", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_buy_load.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_cash_in: DrawableResource by lazy {
    DrawableResource("drawable:vtr_cash_in", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_cash_in.xml", -1, -1)))
}

/**
 * vtr_delivery.xml, apart from ic_delivery and ic_shopping_delivery.
 */
val Resources2.Drawables.vtr_delivery: DrawableResource by lazy {
    DrawableResource("drawable:vtr_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_delivery.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_order_cancelled: DrawableResource by lazy {
    DrawableResource("drawable:vtr_order_cancelled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_order_cancelled.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_pay_online: DrawableResource by lazy {
    DrawableResource("drawable:vtr_pay_online", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_pay_online.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_picker_packer: DrawableResource by lazy {
    DrawableResource("drawable:vtr_picker_packer", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_picker_packer.xml", -1, -1)))
}

/**
 * vtr_pwallet.xml, apart from ic_pwallet and get_ic_pwallet.
 */
val Resources2.Drawables.vtr_pwallet: DrawableResource by lazy {
    DrawableResource("drawable:vtr_pwallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_pwallet.xml", -1, -1)))
}

/**
 * vtr_referral_code_rewards.xml, apart from ic_referral_reward.
 */
val Resources2.Drawables.vtr_referral_code_rewards: DrawableResource by lazy {
    DrawableResource("drawable:vtr_referral_code_rewards", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_referral_code_rewards.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_scan_qrcode: DrawableResource by lazy {
    DrawableResource("drawable:vtr_scan_qrcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_scan_qrcode.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_self_checkout: DrawableResource by lazy {
    DrawableResource("drawable:vtr_self_checkout", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_self_checkout.xml", -1, -1)))
}

/**
 * vtr_ group member; id and file match the name.
 */
val Resources2.Drawables.vtr_server_error: DrawableResource by lazy {
    DrawableResource("drawable:vtr_server_error", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_server_error.xml", -1, -1)))
}

/**
 * vtr_store.xml, apart from ic_store and get_ic_store.
 */
val Resources2.Drawables.vtr_store: DrawableResource by lazy {
    DrawableResource("drawable:vtr_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_store.xml", -1, -1)))
}

/**
 * Last snake-case vtr_ entry; id and file match the name.
 */
val Resources2.Drawables.vtr_verified: DrawableResource by lazy {
    DrawableResource("drawable:vtr_verified", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_verified.xml", -1, -1)))
}

/**
 * First camel-case vtr property; FundTransfer becomes fund_transfer.
 */
val Resources2.Drawables.vtrFundTransfer: DrawableResource by lazy {
    DrawableResource("drawable:vtr_fund_transfer", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_fund_transfer.xml", -1, -1)))
}

/**
 * OnboardingKycSelfie becomes onboarding_kyc_selfie in the id and path.
 */
val Resources2.Drawables.vtrOnboardingKycSelfie: DrawableResource by lazy {
    DrawableResource("drawable:vtr_onboarding_kyc_selfie", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_onboarding_kyc_selfie.xml", -1, -1)))
}

/**
 * Pairs with vtrPromoRefund as separate redeem and refund files.
 */
val Resources2.Drawables.vtrPromoRedeem: DrawableResource by lazy {
    DrawableResource("drawable:vtr_promo_redeem", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_promo_redeem.xml", -1, -1)))
}

/**
 * Refund partner of vtrPromoRedeem.
 */
val Resources2.Drawables.vtrPromoRefund: DrawableResource by lazy {
    DrawableResource("drawable:vtr_promo_refund", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_promo_refund.xml", -1, -1)))
}

/**
 * Camel-case property over a snake-case id and file with the same words.
 */
val Resources2.Drawables.vtrPuregoldMobileText: DrawableResource by lazy {
    DrawableResource("drawable:vtr_puregold_mobile_text", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_puregold_mobile_text.xml", -1, -1)))
}

/**
 * Topup is one word here, so the id and file are vtr_topup.
 */
val Resources2.Drawables.vtrTopup: DrawableResource by lazy {
    DrawableResource("drawable:vtr_topup", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/drawable/vtr_topup.xml", -1, -1)))
}
