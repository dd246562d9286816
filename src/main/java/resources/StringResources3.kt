/*
 * Maps string keys to fixed byte ranges inside compiled values files, so the Compose resources
 * library can load each string when it is asked for. Each declaration is an extension property on
 * Resources2.Strings whose lazy delegate builds one StringResource on first access and returns
 * that same object from then on. The id is always "string:" followed by the key. There is one
 * ResourceItem per resource, which names a .cvr path, a byte offset and a byte length. Most
 * entries point into label_strings, and the order-screen entries point into order_strings. The
 * file-level opt-in is required because the StringResource and ResourceItem constructors are
 * marked InternalResourceApi, and without it these calls do not compile.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The first read runs the lambda and caches the result, and later reads return that cached
 * instance. Kotlin's default lazy mode synchronizes this first run across threads. The delegate is
 * top-level, so the receiver is ignored and every Resources2.Strings value shares one
 * StringResource. Only one item is present and its qualifiers set is empty, so it is the only
 * candidate in every environment. Bytes 9312–9350 of label_strings hold the value (9312 + 39 − 1).
 */
val Resources2.Strings.orderNow: StringResource by lazy { StringResource(
	id = "string:label_order_now",
	key = "label_order_now",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9312L,
			size = 39L,
		),
	),
) }

/**
 * Private, so only this file can name it. It spans bytes 9352–9391. The byte at 9351 lies between
 * this range and orderNow's, and neither range covers it.
 */
private val Resources2.Strings.orderPaid: StringResource by lazy { StringResource(
	id = "string:label_order_paid",
	key = "label_order_paid",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9352L,
			size = 40L,
		),
	),
) }

/**
 * Starts at 9393, one byte after orderPaid ends at 9391, and covers 42 bytes up to 9434.
 */
private val Resources2.Strings.orderPlaced: StringResource by lazy { StringResource(
	id = "string:label_order_placed",
	key = "label_order_placed",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9393L,
			size = 42L,
		),
	),
) }

/**
 * Switches to order_strings, where offsets restart low: bytes 781–944 (781 + 164 − 1). Offsets
 * only mean something together with their own path. Pairing an offset from one .cvr file with the
 * other file's path would read unrelated bytes.
 */
val Resources2.Strings.orderSelfCheckoutDialogCaption: StringResource by lazy { StringResource(
	id = "string:label_order_self_checkout_dialog_caption",
	key = "label_order_self_checkout_dialog_caption",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 781L,
			size = 164L,
		),
	),
) }

/**
 * Inside order_strings it follows the caption directly: 946 is one byte past the caption's last
 * byte at 944, and 70 bytes run to 1015.
 */
val Resources2.Strings.orderSelfCheckoutDialogReference: StringResource by lazy { StringResource(
	id = "string:label_order_self_checkout_dialog_reference",
	key = "label_order_self_checkout_dialog_reference",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 946L,
			size = 70L,
		),
	),
) }

/**
 * With 94 bytes at offset 1017, this entry ends at 1110. The next order_strings entry,
 * orderTotalAmount, begins at 1112.
 */
val Resources2.Strings.orderSelfCheckoutDialogTitle: StringResource by lazy { StringResource(
	id = "string:label_order_self_checkout_dialog_title",
	key = "label_order_self_checkout_dialog_title",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 1017L,
			size = 94L,
		),
	),
) }

/**
 * Back in label_strings at 9436–9482. This follows orderPlaced's end at 9434, even though three
 * order_strings entries are declared in between.
 */
val Resources2.Strings.orderSummary: StringResource by lazy { StringResource(
	id = "string:label_order_summary",
	key = "label_order_summary",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9436L,
			size = 47L,
		),
	),
) }

/**
 * Covers order_strings bytes 1112–1159. If the values file is rebuilt, offset and size must change
 * together, or the read will cut the entry short or run into the next one.
 */
val Resources2.Strings.orderTotalAmount: StringResource by lazy { StringResource(
	id = "string:label_order_total_amount",
	key = "label_order_total_amount",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 1112L,
			size = 48L,
		),
	),
) }

/**
 * Covers order_strings bytes 1161–1219, which is 59 bytes.
 */
val Resources2.Strings.orderTotalItemQuantity: StringResource by lazy { StringResource(
	id = "string:label_order_total_item_quantity",
	key = "label_order_total_item_quantity",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 1161L,
			size = 59L,
		),
	),
) }

/**
 * Covers order_strings bytes 1221–1282. pickUpDetails continues this file at 1284.
 */
val Resources2.Strings.orderTransactionId: StringResource by lazy { StringResource(
	id = "string:label_order_transaction_id",
	key = "label_order_transaction_id",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 1221L,
			size = 62L,
		),
	),
) }

/**
 * Private to this file. It spans 9484–9525, following orderSummary at 9482.
 */
private val Resources2.Strings.orderingFor: StringResource by lazy { StringResource(
	id = "string:label_ordering_for",
	key = "label_ordering_for",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9484L,
			size = 42L,
		),
	),
) }

/**
 * Covers 28 bytes at 9527–9554 of label_strings.
 */
val Resources2.Strings.orders: StringResource by lazy { StringResource(
	id = "string:label_orders",
	key = "label_orders",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9527L,
			size = 28L,
		),
	),
) }

/**
 * Declaration order does not match byte order here. This entry sits at 9654–9680, after
 * otherDetails (9577–9623) and others (9625–9652) in the file, even though it is declared before
 * them.
 */
val Resources2.Strings.other: StringResource by lazy { StringResource(
	id = "string:label_other",
	key = "label_other",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9654L,
			size = 27L,
		),
	),
) }

/**
 * Private. Its range 9577–9623 comes right after orders ends at 9554 plus the one-byte gap at
 * 9555. Lookups depend only on each entry's own offset, not on its position in this list.
 */
private val Resources2.Strings.otherDetails: StringResource by lazy { StringResource(
	id = "string:label_other_details",
	key = "label_other_details",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9577L,
			size = 47L,
		),
	),
) }

/**
 * Covers 9625–9652, placed between otherDetails and other in the .cvr file.
 */
val Resources2.Strings.others: StringResource by lazy { StringResource(
	id = "string:label_others",
	key = "label_others",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9625L,
			size = 28L,
		),
	),
) }

/**
 * Starts at 9682, right after other ends at 9680, and runs 39 bytes to 9720.
 */
val Resources2.Strings.pDashWallet: StringResource by lazy { StringResource(
	id = "string:label_p_dash_wallet",
	key = "label_p_dash_wallet",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9682L,
			size = 39L,
		),
	),
) }

/**
 * Covers 34 bytes, 9722–9755.
 */
val Resources2.Strings.pWallet: StringResource by lazy { StringResource(
	id = "string:label_p_wallet",
	key = "label_p_wallet",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9722L,
			size = 34L,
		),
	),
) }

/**
 * Covers 9757–9818 (62 bytes).
 */
val Resources2.Strings.participatingStores: StringResource by lazy { StringResource(
	id = "string:label_participating_stores",
	key = "label_participating_stores",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9757L,
			size = 62L,
		),
	),
) }

/**
 * Private. It spans 9820–9875 and is the first of four password-rule entries that fill 9820–10076
 * before password itself.
 */
private val Resources2.Strings.passwordCharacter: StringResource by lazy { StringResource(
	id = "string:label_password_character",
	key = "label_password_character",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9820L,
			size = 56L,
		),
	),
) }

/**
 * The value is stored after the four rule entries: 10078–10111, following passwordUppercase's end
 * at 10076. Declaration order here is not byte order.
 */
val Resources2.Strings.password: StringResource by lazy { StringResource(
	id = "string:label_password",
	key = "label_password",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10078L,
			size = 34L,
		),
	),
) }

/**
 * Private, with bytes 9877–9948 (72 bytes).
 */
private val Resources2.Strings.passwordLowercase: StringResource by lazy { StringResource(
	id = "string:label_password_lowercase",
	key = "label_password_lowercase",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9877L,
			size = 72L,
		),
	),
) }

/**
 * Private, with bytes 9950–10007.
 */
private val Resources2.Strings.passwordNumeric: StringResource by lazy { StringResource(
	id = "string:label_password_numeric",
	key = "label_password_numeric",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 9950L,
			size = 58L,
		),
	),
) }

/**
 * Private, with bytes 10009–10076. password's offset 10078 is the next one after this range.
 */
private val Resources2.Strings.passwordUppercase: StringResource by lazy { StringResource(
	id = "string:label_password_uppercase",
	key = "label_password_uppercase",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10009L,
			size = 68L,
		),
	),
) }

/**
 * Covers 10113–10147, following password's end at 10111.
 */
val Resources2.Strings.payBills: StringResource by lazy { StringResource(
	id = "string:label_pay_bills",
	key = "label_pay_bills",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10113L,
			size = 35L,
		),
	),
) }

/**
 * Private. It takes 42 bytes at 10149–10190.
 */
private val Resources2.Strings.payInStore: StringResource by lazy { StringResource(
	id = "string:label_pay_in_store",
	key = "label_pay_in_store",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10149L,
			size = 42L,
		),
	),
) }

/**
 * Stored after the payment entries at 10374–10394, the shortest range here at 21 bytes. It is
 * declared before them but located by offset alone.
 */
val Resources2.Strings.pay: StringResource by lazy { StringResource(
	id = "string:label_pay",
	key = "label_pay",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10374L,
			size = 21L,
		),
	),
) }

/**
 * Covers 10192–10239 and begins the run of payment entries that ends with payment at 10372.
 */
val Resources2.Strings.paymentAmount: StringResource by lazy { StringResource(
	id = "string:label_payment_amount",
	key = "label_payment_amount",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10192L,
			size = 48L,
		),
	),
) }

/**
 * Private. It covers 10241–10289.
 */
private val Resources2.Strings.paymentMethods: StringResource by lazy { StringResource(
	id = "string:label_payment_methods",
	key = "label_payment_methods",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10241L,
			size = 49L,
		),
	),
) }

/**
 * Covers 10291–10338. Only the key separates it from paymentMethods, so using the wrong property
 * gives the other label without any error.
 */
val Resources2.Strings.paymentMethod: StringResource by lazy { StringResource(
	id = "string:label_payment_method",
	key = "label_payment_method",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10291L,
			size = 48L,
		),
	),
) }

/**
 * Covers 10340–10372. pay follows at 10374.
 */
val Resources2.Strings.payment: StringResource by lazy { StringResource(
	id = "string:label_payment",
	key = "label_payment",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10340L,
			size = 33L,
		),
	),
) }

/**
 * Private. It covers 10396–10428, right after pay ends at 10394.
 */
private val Resources2.Strings.pension: StringResource by lazy { StringResource(
	id = "string:label_pension",
	key = "label_pension",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10396L,
			size = 33L,
		),
	),
) }

/**
 * Private. It covers 65 bytes at 10430–10494.
 */
private val Resources2.Strings.perksSelfCheckout: StringResource by lazy { StringResource(
	id = "string:label_perks_self_checkout",
	key = "label_perks_self_checkout",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10430L,
			size = 65L,
		),
	),
) }

/**
 * Covers 10496–10550.
 */
val Resources2.Strings.permanentAddress: StringResource by lazy { StringResource(
	id = "string:label_permanent_address",
	key = "label_permanent_address",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10496L,
			size = 55L,
		),
	),
) }

/**
 * Covers 10552–10605 (54 bytes).
 */
val Resources2.Strings.personalDetails: StringResource by lazy { StringResource(
	id = "string:label_personal_details",
	key = "label_personal_details",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10552L,
			size = 54L,
		),
	),
) }

/**
 * Private. It covers 10607–10635 (29 bytes).
 */
private val Resources2.Strings.pesoPrefix: StringResource by lazy { StringResource(
	id = "string:label_peso_prefix",
	key = "label_peso_prefix",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10607L,
			size = 29L,
		),
	),
) }

/**
 * Covers 10637–10690.
 */
val Resources2.Strings.pickUpSchedule: StringResource by lazy { StringResource(
	id = "string:label_pick_up_schedule",
	key = "label_pick_up_schedule",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10637L,
			size = 54L,
		),
	),
) }

/**
 * Covers 10692–10724, which is stored after pickUpSchedule even though it is declared after it
 * with a shorter key.
 */
val Resources2.Strings.pickUp: StringResource by lazy { StringResource(
	id = "string:label_pick_up",
	key = "label_pick_up",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10692L,
			size = 33L,
		),
	),
) }

/**
 * The last order_strings entry in this list, at 1284–1332. That is 1284 + 49 − 1, following
 * orderTransactionId's end at 1282.
 */
val Resources2.Strings.pickUpDetails: StringResource by lazy { StringResource(
	id = "string:label_pick_up_details",
	key = "label_pick_up_details",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
			offset = 1284L,
			size = 49L,
		),
	),
) }

/**
 * Returns to label_strings at 10726–10773, right after pickUp ends at 10724.
 */
val Resources2.Strings.placeOfBirth: StringResource by lazy { StringResource(
	id = "string:label_place_of_birth",
	key = "label_place_of_birth",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10726L,
			size = 48L,
		),
	),
) }

/**
 * Private. It covers 68 bytes at 10775–10842.
 */
private val Resources2.Strings.pleaseTryAgainLater: StringResource by lazy { StringResource(
	id = "string:label_please_try_again_later",
	key = "label_please_try_again_later",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10775L,
			size = 68L,
		),
	),
) }

/**
 * Covers 10844–10888.
 */
val Resources2.Strings.pleaseWait: StringResource by lazy { StringResource(
	id = "string:label_please_wait",
	key = "label_please_wait",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10844L,
			size = 45L,
		),
	),
) }

/**
 * Covers 10890–10917.
 */
val Resources2.Strings.points: StringResource by lazy { StringResource(
	id = "string:label_points",
	key = "label_points",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10890L,
			size = 28L,
		),
	),
) }

/**
 * Covers 10919–10952.
 */
val Resources2.Strings.policies: StringResource by lazy { StringResource(
	id = "string:label_policies",
	key = "label_policies",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10919L,
			size = 34L,
		),
	),
) }

/**
 * Private. It covers 10954–10981.
 */
private val Resources2.Strings.policy: StringResource by lazy { StringResource(
	id = "string:label_policy",
	key = "label_policy",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10954L,
			size = 28L,
		),
	),
) }

/**
 * Private. It covers 10983–11057 (75 bytes). The property name matches its key word for word.
 */
private val Resources2.Strings.politicallyExposePerson: StringResource by lazy { StringResource(
	id = "string:label_politically_expose_person",
	key = "label_politically_expose_person",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 10983L,
			size = 75L,
		),
	),
) }

/**
 * Covers 11059–11099.
 */
val Resources2.Strings.postalCode: StringResource by lazy { StringResource(
	id = "string:label_postal_code",
	key = "label_postal_code",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11059L,
			size = 41L,
		),
	),
) }

/**
 * Private. It covers 11101–11141.
 */
private val Resources2.Strings.preferences: StringResource by lazy { StringResource(
	id = "string:label_preferences",
	key = "label_preferences",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11101L,
			size = 41L,
		),
	),
) }

/**
 * Covers 11143–11191.
 */
val Resources2.Strings.presentAddress: StringResource by lazy { StringResource(
	id = "string:label_present_address",
	key = "label_present_address",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11143L,
			size = 49L,
		),
	),
) }

/**
 * Covers 80 bytes at 11193–11272, one of the longer label_strings ranges here.
 */
val Resources2.Strings.previousOrderedItems: StringResource by lazy { StringResource(
	id = "string:label_previous_ordered_items",
	key = "label_previous_ordered_items",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11193L,
			size = 80L,
		),
	),
) }

/**
 * Private. It covers 11274–11332.
 */
private val Resources2.Strings.primaryMobileNo: StringResource by lazy { StringResource(
	id = "string:label_primary_mobile_no",
	key = "label_primary_mobile_no",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11274L,
			size = 59L,
		),
	),
) }

/**
 * Covers 11334–11381.
 */
val Resources2.Strings.privacyPolicy: StringResource by lazy { StringResource(
	id = "string:label_privacy_policy",
	key = "label_privacy_policy",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11334L,
			size = 48L,
		),
	),
) }

/**
 * Covers 11383–11415.
 */
val Resources2.Strings.proceed: StringResource by lazy { StringResource(
	id = "string:label_proceed",
	key = "label_proceed",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11383L,
			size = 33L,
		),
	),
) }

/**
 * Covers 11417–11477 (61 bytes).
 */
val Resources2.Strings.productDescription: StringResource by lazy { StringResource(
	id = "string:label_product_description",
	key = "label_product_description",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11417L,
			size = 61L,
		),
	),
) }

/**
 * Private. It covers 11479–11527.
 */
private val Resources2.Strings.productDetails: StringResource by lazy { StringResource(
	id = "string:label_product_details",
	key = "label_product_details",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11479L,
			size = 49L,
		),
	),
) }

/**
 * Private. It covers 11529–11606 (78 bytes).
 */
private val Resources2.Strings.productsInCategory: StringResource by lazy { StringResource(
	id = "string:label_products_in_category",
	key = "label_products_in_category",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11529L,
			size = 78L,
		),
	),
) }

/**
 * Covers 11608–11655.
 */
val Resources2.Strings.promoDiscount: StringResource by lazy { StringResource(
	id = "string:label_promo_discount",
	key = "label_promo_discount",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11608L,
			size = 48L,
		),
	),
) }

/**
 * Private. It covers 11657–11684.
 */
private val Resources2.Strings.promos: StringResource by lazy { StringResource(
	id = "string:label_promos",
	key = "label_promos",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11657L,
			size = 28L,
		),
	),
) }

/**
 * Covers 11686–11726.
 */
val Resources2.Strings.proofOfId: StringResource by lazy { StringResource(
	id = "string:label_proof_of_id",
	key = "label_proof_of_id",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11686L,
			size = 41L,
		),
	),
) }

/**
 * Covers 88 bytes at 11728–11815, the longest label_strings range in this list.
 */
val Resources2.Strings.provinceCityBarangay: StringResource by lazy { StringResource(
	id = "string:label_province_city_barangay",
	key = "label_province_city_barangay",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11728L,
			size = 88L,
		),
	),
) }

/**
 * Covers 11817–11879. The three province entries take consecutive ranges in declaration order.
 */
val Resources2.Strings.provinceCity: StringResource by lazy { StringResource(
	id = "string:label_province_city",
	key = "label_province_city",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11817L,
			size = 63L,
		),
	),
) }

/**
 * Covers 11881–11914.
 */
val Resources2.Strings.province: StringResource by lazy { StringResource(
	id = "string:label_province",
	key = "label_province",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11881L,
			size = 34L,
		),
	),
) }

/**
 * Covers 11916–11969.
 */
val Resources2.Strings.purchaseDetails: StringResource by lazy { StringResource(
	id = "string:label_purchase_details",
	key = "label_purchase_details",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11916L,
			size = 54L,
		),
	),
) }

/**
 * Covers 11971–12031.
 */
val Resources2.Strings.purchaseForMyself: StringResource by lazy { StringResource(
	id = "string:label_purchase_for_myself",
	key = "label_purchase_for_myself",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 11971L,
			size = 61L,
		),
	),
) }

/**
 * Covers 12033–12105 (73 bytes).
 */
val Resources2.Strings.purePerksPureRewards: StringResource by lazy { StringResource(
	id = "string:label_pure_perks_pure_rewards",
	key = "label_pure_perks_pure_rewards",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12033L,
			size = 73L,
		),
	),
) }

/**
 * Covers 12107–12147.
 */
val Resources2.Strings.pureTreats: StringResource by lazy { StringResource(
	id = "string:label_pure_treats",
	key = "label_pure_treats",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12107L,
			size = 41L,
		),
	),
) }

/**
 * The property name and the key differ. The library resolves by the key and id strings, so
 * renaming the property changes only Kotlin call sites and not which text is loaded. The range is
 * bytes 12149–12196.
 */
val Resources2.Strings.storeDeals: StringResource by lazy { StringResource(
	id = "string:label_puregold_deals",
	key = "label_puregold_deals",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12149L,
			size = 48L,
		),
	),
) }

/**
 * As with storeDeals, the key in id and key differs from the property name. It covers 12198–12259.
 */
val Resources2.Strings.storeMemberships: StringResource by lazy { StringResource(
	id = "string:label_puregold_memberships",
	key = "label_puregold_memberships",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12198L,
			size = 62L,
		),
	),
) }

/**
 * Its key also differs from the property name. It covers 12261–12310.
 */
val Resources2.Strings.storeNPerks: StringResource by lazy { StringResource(
	id = "string:label_puregold_n_perks",
	key = "label_puregold_n_perks",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12261L,
			size = 50L,
		),
	),
) }

/**
 * Key and property name differ here too. It covers 12312–12360.
 */
val Resources2.Strings.storePoints: StringResource by lazy { StringResource(
	id = "string:label_puregold_points",
	key = "label_puregold_points",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12312L,
			size = 49L,
		),
	),
) }

/**
 * Private, with a key that differs from its name. It covers 12362–12403.
 */
private val Resources2.Strings.storePro: StringResource by lazy { StringResource(
	id = "string:label_puregold_pro",
	key = "label_puregold_pro",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12362L,
			size = 42L,
		),
	),
) }

/**
 * Private. It covers 12405–12451.
 */
private val Resources2.Strings.pwalletPromo: StringResource by lazy { StringResource(
	id = "string:label_pwallet_promo",
	key = "label_pwallet_promo",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12405L,
			size = 47L,
		),
	),
) }

/**
 * Private. It covers 12453–12494.
 */
private val Resources2.Strings.pwdDiscount: StringResource by lazy { StringResource(
	id = "string:label_pwd_discount",
	key = "label_pwd_discount",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12453L,
			size = 42L,
		),
	),
) }

/**
 * Private. It covers 12496–12556.
 */
private val Resources2.Strings.receiveViaQrCode: StringResource by lazy { StringResource(
	id = "string:label_receive_via_qr_code",
	key = "label_receive_via_qr_code",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12496L,
			size = 61L,
		),
	),
) }

/**
 * Private. It covers 12558–12590, stored after receiveViaQrCode.
 */
private val Resources2.Strings.receive: StringResource by lazy { StringResource(
	id = "string:label_receive",
	key = "label_receive",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12558L,
			size = 33L,
		),
	),
) }

/**
 * Covers 12592–12645.
 */
val Resources2.Strings.recentTransfers: StringResource by lazy { StringResource(
	id = "string:label_recent_transfers",
	key = "label_recent_transfers",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12592L,
			size = 54L,
		),
	),
) }

/**
 * Private. It covers 12647–12700.
 */
private val Resources2.Strings.redeemPointsPoints: StringResource by lazy { StringResource(
	id = "string:label_redeem_points_points",
	key = "label_redeem_points_points",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12647L,
			size = 54L,
		),
	),
) }

/**
 * Covers 12702–12747.
 */
val Resources2.Strings.referenceNo: StringResource by lazy { StringResource(
	id = "string:label_reference_no",
	key = "label_reference_no",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12702L,
			size = 46L,
		),
	),
) }

/**
 * Private. It covers 12749–12816, stored before the shorter referralCode entry.
 */
private val Resources2.Strings.referralCodeOptional: StringResource by lazy { StringResource(
	id = "string:label_referral_code_optional",
	key = "label_referral_code_optional",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12749L,
			size = 68L,
		),
	),
) }

/**
 * Private. It covers 12818–12864.
 */
private val Resources2.Strings.referralCode: StringResource by lazy { StringResource(
	id = "string:label_referral_code",
	key = "label_referral_code",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12818L,
			size = 47L,
		),
	),
) }

/**
 * Private. It covers 12866–12900.
 */
private val Resources2.Strings.referrals: StringResource by lazy { StringResource(
	id = "string:label_referrals",
	key = "label_referrals",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12866L,
			size = 35L,
		),
	),
) }

/**
 * Private. It covers 28 bytes at 12902–12929.
 */
private val Resources2.Strings.region: StringResource by lazy { StringResource(
	id = "string:label_region",
	key = "label_region",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12902L,
			size = 28L,
		),
	),
) }

/**
 * Private. It covers 12931–12994.
 */
private val Resources2.Strings.remittance: StringResource by lazy { StringResource(
	id = "string:label_remittance",
	key = "label_remittance",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12931L,
			size = 64L,
		),
	),
) }

/**
 * Private. It covers 12996–13073 (78 bytes).
 */
private val Resources2.Strings.requestAccountDeletion: StringResource by lazy { StringResource(
	id = "string:label_request_account_deletion",
	key = "label_request_account_deletion",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 12996L,
			size = 78L,
		),
	),
) }

/**
 * Covers 13075–13142.
 */
val Resources2.Strings.requestDeleteProfile: StringResource by lazy { StringResource(
	id = "string:label_request_delete_profile",
	key = "label_request_delete_profile",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13075L,
			size = 68L,
		),
	),
) }

/**
 * Covers 13144–13184.
 */
val Resources2.Strings.resendCode: StringResource by lazy { StringResource(
	id = "string:label_resend_code",
	key = "label_resend_code",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13144L,
			size = 41L,
		),
	),
) }

/**
 * Covers 13186–13238.
 */
val Resources2.Strings.retypePassword: StringResource by lazy { StringResource(
	id = "string:label_retype_password",
	key = "label_retype_password",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13186L,
			size = 53L,
		),
	),
) }

/**
 * Private. It covers 13240–13291.
 */
private val Resources2.Strings.salary: StringResource by lazy { StringResource(
	id = "string:label_salary",
	key = "label_salary",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13240L,
			size = 52L,
		),
	),
) }

/**
 * The property name differs from the key, and lookups use the key. It covers 13293–13352.
 */
val Resources2.Strings.featuredFlashDeals: StringResource by lazy { StringResource(
	id = "string:label_sallys_flash_deals",
	key = "label_sallys_flash_deals",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13293L,
			size = 60L,
		),
	),
) }

/**
 * Covers 13354–13407.
 */
val Resources2.Strings.saveNewAddress: StringResource by lazy { StringResource(
	id = "string:label_save_new_address",
	key = "label_save_new_address",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13354L,
			size = 54L,
		),
	),
) }

/**
 * Private. It covers 13409–13465 (57 bytes).
 */
private val Resources2.Strings.scDiscount: StringResource by lazy { StringResource(
	id = "string:label_sc_discount",
	key = "label_sc_discount",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13409L,
			size = 57L,
		),
	),
) }

/**
 * Private. It covers 13467–13505.
 */
private val Resources2.Strings.scanAddCart: StringResource by lazy { StringResource(
	id = "string:label_scan_add_cart",
	key = "label_scan_add_cart",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13467L,
			size = 39L,
		),
	),
) }

/**
 * Covers 13507–13568.
 */
val Resources2.Strings.scanBarcodeQrCode: StringResource by lazy { StringResource(
	id = "string:label_scan_barcode_qr_code",
	key = "label_scan_barcode_qr_code",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13507L,
			size = 62L,
		),
	),
) }

/**
 * Covers 13570–13615, stored after scanBarcodeQrCode.
 */
val Resources2.Strings.scanBarcode: StringResource by lazy { StringResource(
	id = "string:label_scan_barcode",
	key = "label_scan_barcode",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13570L,
			size = 46L,
		),
	),
) }

/**
 * Covers 13617–13682 (66 bytes).
 */
val Resources2.Strings.scanMerchantQrcode: StringResource by lazy { StringResource(
	id = "string:label_scan_merchant_qrcode",
	key = "label_scan_merchant_qrcode",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13617L,
			size = 66L,
		),
	),
) }

/**
 * Covers 13684–13720.
 */
val Resources2.Strings.scanOrPay: StringResource by lazy { StringResource(
	id = "string:label_scan_or_pay",
	key = "label_scan_or_pay",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13684L,
			size = 37L,
		),
	),
) }

/**
 * Covers 13722–13755.
 */
val Resources2.Strings.scanPay: StringResource by lazy { StringResource(
	id = "string:label_scan_pay",
	key = "label_scan_pay",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13722L,
			size = 34L,
		),
	),
) }

/**
 * Covers 13757–13804.
 */
val Resources2.Strings.searchBarcode: StringResource by lazy { StringResource(
	id = "string:label_search_barcode",
	key = "label_search_barcode",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13757L,
			size = 48L,
		),
	),
) }

/**
 * Private. It covers 13806–13845.
 */
private val Resources2.Strings.searchBar: StringResource by lazy { StringResource(
	id = "string:label_search_bar",
	key = "label_search_bar",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13806L,
			size = 40L,
		),
	),
) }

/**
 * Covers 13847–13900, the highest range that ends before search's offset.
 */
val Resources2.Strings.searchForBrand: StringResource by lazy { StringResource(
	id = "string:label_search_for_brand",
	key = "label_search_for_brand",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13847L,
			size = 54L,
		),
	),
) }

/**
 * Its offset 13984 is 84 bytes past searchForBrand's end at 13900, so it does not continue the
 * one-byte-gap pattern of the entries above. It covers 13984–14011, which is 13984 + 28 − 1.
 */
val Resources2.Strings.search: StringResource by lazy { StringResource(
	id = "string:label_search",
	key = "label_search",
	items = setOf(
		ResourceItem(
			qualifiers = emptySet(),
			path = "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
			offset = 13984L,
			size = 28L,
		),
	),
) }
