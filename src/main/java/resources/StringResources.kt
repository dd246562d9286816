/*
 * Builds lazily created Compose Multiplatform StringResource handles, each pointing at one byte
 * range inside one of three .cvr files under composeResources: string, order_strings and
 * sentence_strings. Every handle holds an id, a key and a single ResourceItem with an empty
 * qualifier set, so there is just one file region to read for it. The public handles are extension
 * properties on Resources2.Strings, and the private ones are used only within this file. Nothing
 * is read from disk when a handle is built; the handle only records where its text lives. The
 * file-level opt-in lets every declaration call resource constructors marked with
 * InternalResourceApi, which the compiler would otherwise reject.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * A top-level extension property's lazy delegate belongs to the property, not to the receiver. So
 * every Resources2.Strings receiver gets the same StringResource, built once on first read under
 * lazy's default synchronized mode. The ResourceItem covers 359 bytes from offset 2938 of
 * string.commonMain.cvr (2938 + 359 = 3297), and the next entry in that file starts at 3298.
 */
val Resources2.Strings.payWithPWalletProcedure: StringResource by lazy {
    StringResource("string:pay_with_p_wallet_procedure",   "pay_with_p_wallet_procedure",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                2938,
                359
            ),
        )
    )
}

/**
 * The id is the key with a "string:" prefix, the same pattern as every entry here. This range lies
 * in order_strings.commonMain.cvr, not string.commonMain.cvr: 1435 + 174 = 1609, and the COD
 * notice starts at 1610.
 */
val Resources2.Strings.paymentMethodCardBalanceNotice: StringResource by lazy {
    StringResource("string:payment_method_card_balance_notice",   "payment_method_card_balance_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                1435,
                174
            ),
        )
    )
}

/**
 * Offset and size count bytes in the .cvr file, not characters of the displayed text. 1610 + 101 =
 * 1711 leaves one byte before the GCash notice at 1712.
 */
val Resources2.Strings.paymentMethodCodNotice: StringResource by lazy {
    StringResource("string:payment_method_cod_notice",   "payment_method_cod_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                1610,
                101
            ),
        )
    )
}

/**
 * 1712 + 175 = 1887, and the in-store notice follows at 1888. Ranges in each file are packed with
 * one-byte gaps, so a longer value here in the generated file shifts every later offset in that
 * file.
 */
val Resources2.Strings.paymentMethodGcashBalanceNotice: StringResource by lazy {
    StringResource("string:payment_method_gcash_balance_notice",   "payment_method_gcash_balance_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                1712,
                175
            ),
        )
    )
}

/**
 * This is the last order_strings range declared here: 1888 + 98 = 1986. None of the ranges shown
 * in that file starts after it, so its length moves no other offset in this file.
 */
val Resources2.Strings.paymentMethodInStoreNotice: StringResource by lazy {
    StringResource("string:payment_method_in_store_notice",   "payment_method_in_store_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                1888,
                98
            ),
        )
    )
}

/**
 * Declaring this private limits it to this file, unlike the Resources2.Strings extensions, which
 * other files can reach.
 */
private val paymentStatusSuccess: StringResource by lazy {
    // Reads 62 bytes at 3298 (3298 + 62 = 3360), and referralLimitSpiel starts at 3361. This keeps
    // the same single unused byte seen at 3297 after payWithPWalletProcedure.
    StringResource("string:payment_status_success",   "payment_status_success",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                3298,
                62
            ),
        )
    )
}

/**
 * This is the first sentence_strings.commonMain.cvr range declared here, starting at offset 10 and
 * spanning 107 bytes (10 + 107 = 117). The account verify notice at 118 keeps the one-byte
 * spacing.
 */
val Resources2.Strings.questionDeleteAddress: StringResource by lazy {
    StringResource("string:question_delete_address",   "question_delete_address",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10,
                107
            ),
        )
    )
}

/**
 * 3361 + 140 = 3501, and referralMechanics starts at 3502. Like the other private handles, its
 * range is fixed here and is not looked up by name.
 */
private val referralLimitSpiel: StringResource by lazy {
    StringResource("string:referral_limit_spiel",   "referral_limit_spiel",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                3361,
                140
            ),
        )
    )
}

/**
 * One of the longer ranges in string.commonMain.cvr: 3502 + 590 = 4092, with referralRewardMessage
 * at 4093. A longer value changes only the size; the StringResource shape stays the same.
 */
private val referralMechanics: StringResource by lazy {
    StringResource("string:referral_mechanics",   "referral_mechanics",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                3502,
                590
            ),
        )
    )
}

/**
 * 4093 + 143 = 4236, and registerReceiveNews begins at 4237. The id and the key are both written
 * out, and both must name the same entry.
 */
private val referralRewardMessage: StringResource by lazy {
    StringResource("string:referral_reward_message",   "referral_reward_message",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                4093,
                143
            ),
        )
    )
}

/**
 * 4237 + 117 = 4354, and registerStatement follows at 4355 in the same file.
 */
private val registerReceiveNews: StringResource by lazy {
    StringResource("string:register_receive_news",   "register_receive_news",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                4237,
                117
            ),
        )
    )
}

/**
 * The largest range in string.commonMain.cvr here, 1246 bytes: 4355 + 1246 = 5601. It sits
 * directly before replacementItemsModal at 5602.
 */
private val registerStatement: StringResource by lazy {
    StringResource("string:register_statement",   "register_statement",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                4355,
                1246
            ),
        )
    )
}

/**
 * The last string.commonMain.cvr range declared: 5602 + 147 = 5749. It is built lazily like the
 * rest, so declaring it costs nothing until it is read.
 */
private val replacementItemsModal: StringResource by lazy {
    StringResource("string:replacement_items_modal",   "replacement_items_modal",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
                5602,
                147
            ),
        )
    )
}

/**
 * Public, so code outside this file can read it through Resources2.Strings. 118 + 210 = 328, and
 * the add amount description takes over at 329.
 */
val Resources2.Strings.sentenceAccountVerifyNotice: StringResource by lazy {
    StringResource("string:sentence_account_verify_notice",   "sentence_account_verify_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                118,
                210
            ),
        )
    )
}

/**
 * 329 + 111 = 440. The beneficiary entry starts at 441, again one byte after this range.
 */
private val sentenceAddAmountDescription: StringResource by lazy {
    StringResource("string:sentence_add_amount_description",   "sentence_add_amount_description",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                329,
                111
            ),
        )
    )
}

/**
 * 441 + 197 = 638, and sentenceAddToCartMaxLimit starts at 639. The first read of this property
 * creates the StringResource; later reads return that same object.
 */
val Resources2.Strings.sentenceAddBeneficiaryIdForDiscounts: StringResource by lazy {
    StringResource("string:sentence_add_beneficiary_id_for_discounts",   "sentence_add_beneficiary_id_for_discounts",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                441,
                197
            ),
        )
    )
}

/**
 * 639 + 110 = 749. The no-quantity entry that follows starts at 750.
 */
private val sentenceAddToCartMaxLimit: StringResource by lazy {
    StringResource("string:sentence_add_to_cart_max_limit",   "sentence_add_to_cart_max_limit",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                639,
                110
            ),
        )
    )
}

/**
 * 750 + 116 = 866. sentenceAdditionalInstructions begins at 867.
 */
private val sentenceAddToCartNoQuantity: StringResource by lazy {
    StringResource("string:sentence_add_to_cart_no_quantity",   "sentence_add_to_cart_no_quantity",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                750,
                116
            ),
        )
    )
}

/**
 * 867 + 92 = 959, with sentenceAlreadyHaveAnAccount next at 960.
 */
private val sentenceAdditionalInstructions: StringResource by lazy {
    StringResource("string:sentence_additional_instructions",   "sentence_additional_instructions",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                867,
                92
            ),
        )
    )
}

/**
 * 960 + 72 = 1032. sentenceApplyMembership starts at 1033.
 */
private val sentenceAlreadyHaveAnAccount: StringResource by lazy {
    StringResource("string:sentence_already_have_an_account",   "sentence_already_have_an_account",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                960,
                72
            ),
        )
    )
}

/**
 * 1033 + 129 = 1162, and the perks terms entry begins at 1163.
 */
val Resources2.Strings.sentenceApplyMembership: StringResource by lazy {
    StringResource("string:sentence_apply_membership",   "sentence_apply_membership",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                1033,
                129
            ),
        )
    )
}

/**
 * The longest sentence_strings range declared here, 1153 bytes: 1163 + 1153 = 2316. Disclosure1
 * starts at 2317.
 */
val Resources2.Strings.sentenceApplyPerksTermsAndConditions: StringResource by lazy {
    StringResource("string:sentence_apply_perks_terms_and_conditions",   "sentence_apply_perks_terms_and_conditions",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                1163,
                1153
            ),
        )
    )
}

/**
 * Disclosures 1 through 4 sit back to back in byte order. Here 2317 + 303 = 2620, and disclosure2
 * starts at 2621.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure1: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure1",   "sentence_apply_tnap_disclosure1",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                2317,
                303
            ),
        )
    )
}

/**
 * 2621 + 375 = 2996, and disclosure3 follows at 2997.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure2: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure2",   "sentence_apply_tnap_disclosure2",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                2621,
                375
            ),
        )
    )
}

/**
 * 2997 + 279 = 3276, and disclosure4 follows at 3277.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure3: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure3",   "sentence_apply_tnap_disclosure3",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                2997,
                279
            ),
        )
    )
}

/**
 * 3277 + 287 = 3564. The range at 3565 belongs to disclosure5a, not disclosure5, so the byte order
 * differs from the declaration order from this point.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure4: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure4",   "sentence_apply_tnap_disclosure4",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                3277,
                287
            ),
        )
    )
}

/**
 * Declared before 5a and 5b but stored after them. Those two fill 3565 to 3981, and this range
 * runs from 3983 for 131 bytes to 4114. Its offset has to be taken from the file, not inferred
 * from its neighbours in this source.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure5: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure5",   "sentence_apply_tnap_disclosure5",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                3983,
                131
            ),
        )
    )
}

/**
 * 3565 + 140 = 3705, directly followed by disclosure5b at 3706.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure5a: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure5a",   "sentence_apply_tnap_disclosure5a",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                3565,
                140
            ),
        )
    )
}

/**
 * 3706 + 276 = 3982, after which disclosure5 starts at 3983, closing the out-of-order group.
 */
val Resources2.Strings.sentenceApplyTnapDisclosure5b: StringResource by lazy {
    StringResource("string:sentence_apply_tnap_disclosure5b",   "sentence_apply_tnap_disclosure5b",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                3706,
                276
            ),
        )
    )
}

/**
 * 4115 + 77 = 4192, and the next range begins at 4193.
 */
val Resources2.Strings.sentenceAreYouFilipinoCitizen: StringResource by lazy {
    StringResource("string:sentence_are_you_filipino_citizen",   "sentence_are_you_filipino_citizen",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4115,
                77
            ),
        )
    )
}

/**
 * 4193 + 98 = 4291, and the loyalty card holder entry follows at 4292.
 */
private val sentenceAreYouPoliticallyExposePerson: StringResource by lazy {
    StringResource("string:sentence_are_you_politically_expose_person",   "sentence_are_you_politically_expose_person",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4193,
                98
            ),
        )
    )
}

/**
 * 4292 + 105 = 4397, and the next range starts at 4398.
 */
val Resources2.Strings.sentenceAreYouPuregoldLoyaltyCardHolder: StringResource by lazy {
    StringResource("string:sentence_are_you_puregold_loyalty_card_holder",   "sentence_are_you_puregold_loyalty_card_holder",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4292,
                105
            ),
        )
    )
}

/**
 * 4398 + 133 = 4531, and the residency entry starts at 4532.
 */
private val sentenceAreYouRelatedToAnyPoliticallyExposePerson: StringResource by lazy {
    StringResource("string:sentence_are_you_related_to_any_politically_expose_person",   "sentence_are_you_related_to_any_politically_expose_person",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4398,
                133
            ),
        )
    )
}

/**
 * 4532 + 109 = 4641. Its key keeps "your" as written, and the Kotlin name follows it.
 */
val Resources2.Strings.sentenceAreYourResidingInPhilippines: StringResource by lazy {
    StringResource("string:sentence_are_your_residing_in_philippines",   "sentence_are_your_residing_in_philippines",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4532,
                109
            ),
        )
    )
}

/**
 * The Kotlin name joins the key's 10 and 50 into 1050. The range is 4642 + 76 = 4718, and the next
 * one starts at 4719.
 */
val Resources2.Strings.sentenceBetween1050Chars: StringResource by lazy {
    StringResource("string:sentence_between_10_50_chars",   "sentence_between_10_50_chars",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4642,
                76
            ),
        )
    )
}

/**
 * The property name does not follow its id and key, which are sentence_buy_load. The text comes
 * from the byte range 4719 + 169 = 4888, so renaming the property alone leaves the resource
 * unchanged.
 */
private val sentenceJaldeTia: StringResource by lazy {
    StringResource("string:sentence_buy_load",   "sentence_buy_load",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4719,
                169
            ),
        )
    )
}

/**
 * 4889 + 65 = 4954, and the cash in entry follows at 4955.
 */
private val sentenceCancelLoadPurchase: StringResource by lazy {
    StringResource("string:sentence_cancel_load_purchase",   "sentence_cancel_load_purchase",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4889,
                65
            ),
        )
    )
}

/**
 * 4955 + 140 = 5095, and the delivery address notice starts at 5096.
 */
private val sentenceCashIn: StringResource by lazy {
    StringResource("string:sentence_cash_in",   "sentence_cash_in",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                4955,
                140
            ),
        )
    )
}

/**
 * A long notice of 583 bytes: 5096 + 583 = 5679. The delivery-to-pickup entry begins at 5680.
 */
val Resources2.Strings.sentenceChangeDeliveryAddressNotice: StringResource by lazy {
    StringResource("string:sentence_change_delivery_address_notice",   "sentence_change_delivery_address_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                5096,
                583
            ),
        )
    )
}

/**
 * 5680 + 126 = 5806. Its pickup-to-delivery counterpart at 5980 also spans 126 bytes, but each
 * entry needs its own offset.
 */
val Resources2.Strings.sentenceChangeDeliveryToPickup: StringResource by lazy {
    StringResource("string:sentence_change_delivery_to_pickup",   "sentence_change_delivery_to_pickup",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                5680,
                126
            ),
        )
    )
}

/**
 * 5807 + 172 = 5979, with the pickup-to-delivery range at 5980.
 */
val Resources2.Strings.sentenceChangePassword: StringResource by lazy {
    StringResource("string:sentence_change_password",   "sentence_change_password",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                5807,
                172
            ),
        )
    )
}

/**
 * 5980 + 126 = 6106, and sentenceChangePin starts at 6107.
 */
val Resources2.Strings.sentenceChangePickupToDelivery: StringResource by lazy {
    StringResource("string:sentence_change_pickup_to_delivery",   "sentence_change_pickup_to_delivery",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                5980,
                126
            ),
        )
    )
}

/**
 * 6107 + 175 = 6282. The store notice follows at 6283.
 */
val Resources2.Strings.sentenceChangePin: StringResource by lazy {
    StringResource("string:sentence_change_pin",   "sentence_change_pin",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6107,
                175
            ),
        )
    )
}

/**
 * 6283 + 216 = 6499, and the self-checkout change entry starts at 6500.
 */
val Resources2.Strings.sentenceChangeStoreNotice: StringResource by lazy {
    StringResource("string:sentence_change_store_notice",   "sentence_change_store_notice",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6283,
                216
            ),
        )
    )
}

/**
 * 6500 + 136 = 6636, and the cash-in confirmation starts at 6637.
 */
val Resources2.Strings.sentenceChangeToSelfCheckout: StringResource by lazy {
    StringResource("string:sentence_change_to_self_checkout",   "sentence_change_to_self_checkout",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6500,
                136
            ),
        )
    )
}

/**
 * 6637 + 111 = 6748, and the P Wallet payment confirmation follows at 6749.
 */
val Resources2.Strings.sentenceConfirmFinishCashInTransaction: StringResource by lazy {
    StringResource("string:sentence_confirm_finish_cash_in_transaction",   "sentence_confirm_finish_cash_in_transaction",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6637,
                111
            ),
        )
    )
}

/**
 * 6749 + 108 = 6857, and the lowercase check text begins at 6858.
 */
val Resources2.Strings.sentenceConfirmPwalletPayment: StringResource by lazy {
    StringResource("string:sentence_confirm_pwallet_payment",   "sentence_confirm_pwallet_payment",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6749,
                108
            ),
        )
    )
}

/**
 * 6858 + 84 = 6942. The uppercase entry starts at 6943.
 */
val Resources2.Strings.sentenceContainsALowercaseLetter: StringResource by lazy {
    StringResource("string:sentence_contains_a_lowercase_letter",   "sentence_contains_a_lowercase_letter",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6858,
                84
            ),
        )
    )
}

/**
 * 6943 + 85 = 7028, and sentenceCreatePwallet starts at 7029.
 */
val Resources2.Strings.sentenceContainsAnUppercaseLetter: StringResource by lazy {
    StringResource("string:sentence_contains_an_uppercase_letter",   "sentence_contains_an_uppercase_letter",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                6943,
                85
            ),
        )
    )
}

/**
 * 7029 + 179 = 7208, and the dashboard tips range begins at 7209.
 */
val Resources2.Strings.sentenceCreatePwallet: StringResource by lazy {
    StringResource("string:sentence_create_pwallet",   "sentence_create_pwallet",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7029,
                179
            ),
        )
    )
}

/**
 * 7209 + 135 = 7344, and sentenceDeliveryAddress follows at 7345.
 */
private val sentenceDashboardTips: StringResource by lazy {
    StringResource("string:sentence_dashboard_tips",   "sentence_dashboard_tips",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7209,
                135
            ),
        )
    )
}

/**
 * 7345 + 269 = 7614. The first self-checkout dialog step starts at 7615.
 */
private val sentenceDeliveryAddress: StringResource by lazy {
    StringResource("string:sentence_delivery_address",   "sentence_delivery_address",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7345,
                269
            ),
        )
    )
}

/**
 * The five self-checkout dialog ranges follow one another in key order (step1, step2, step3,
 * subtitle, title) from 7615 to 8108. This one is 7615 + 75 = 7690.
 */
val Resources2.Strings.sentenceDialogSelfCheckoutStep1: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_step1",   "sentence_dialog_self_checkout_step1",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7615,
                75
            ),
        )
    )
}

/**
 * 7691 + 103 = 7794, and step3 starts at 7795.
 */
val Resources2.Strings.sentenceDialogSelfCheckoutStep2: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_step2",   "sentence_dialog_self_checkout_step2",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7691,
                103
            ),
        )
    )
}

/**
 * 7795 + 95 = 7890, and the subtitle follows at 7891.
 */
val Resources2.Strings.sentenceDialogSelfCheckoutStep3: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_step3",   "sentence_dialog_self_checkout_step3",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7795,
                95
            ),
        )
    )
}

/**
 * 7891 + 134 = 8025, and the title starts at 8026.
 */
val Resources2.Strings.sentenceDialogSelfCheckoutSubtitle: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_subtitle",   "sentence_dialog_self_checkout_subtitle",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                7891,
                134
            ),
        )
    )
}

/**
 * 8026 + 83 = 8109, closing the dialog group. The do-not-share-PIN entry starts at 8110.
 */
val Resources2.Strings.sentenceDialogSelfCheckoutTitle: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_title",   "sentence_dialog_self_checkout_title",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8026,
                83
            ),
        )
    )
}

/**
 * 8110 + 61 = 8171, and the next range starts at 8172.
 */
val Resources2.Strings.sentenceDoNotSharePin: StringResource by lazy {
    StringResource("string:sentence_do_not_share_pin",   "sentence_do_not_share_pin",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8110,
                61
            ),
        )
    )
}

/**
 * 8172 + 71 = 8243. The relatives entry starts at 8244.
 */
val Resources2.Strings.sentenceDoNotShowThisAgain: StringResource by lazy {
    StringResource("string:sentence_do_not_show_this_again",   "sentence_do_not_show_this_again",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8172,
                71
            ),
        )
    )
}

/**
 * 8244 + 138 = 8382, and the referral code question follows at 8383.
 */
private val sentenceDoYouHaveAnyRelativesWhoArePep: StringResource by lazy {
    StringResource("string:sentence_do_you_have_any_relatives_who_are_pep",   "sentence_do_you_have_any_relatives_who_are_pep",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8244,
                138
            ),
        )
    )
}

/**
 * 8383 + 82 = 8465. The edit amount description starts at 8466.
 */
private val sentenceDoYouHaveReferralCode: StringResource by lazy {
    StringResource("string:sentence_do_you_have_referral_code",   "sentence_do_you_have_referral_code",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8383,
                82
            ),
        )
    )
}

/**
 * 8466 + 112 = 8578, and the email verification text begins at 8579.
 */
private val sentenceEditAmountDescription: StringResource by lazy {
    StringResource("string:sentence_edit_amount_description",   "sentence_edit_amount_description",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8466,
                112
            ),
        )
    )
}

/**
 * 8579 + 99 = 8678, and sentenceEmptyTransactions starts at 8679.
 */
private val sentenceEmailVerification: StringResource by lazy {
    StringResource("string:sentence_email_verification",   "sentence_email_verification",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8579,
                99
            ),
        )
    )
}

/**
 * 8679 + 107 = 8786, and the next range begins at 8787.
 */
val Resources2.Strings.sentenceEmptyTransactions: StringResource by lazy {
    StringResource("string:sentence_empty_transactions",   "sentence_empty_transactions",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8679,
                107
            ),
        )
    )
}

/**
 * 8787 + 92 = 8879. The bills payment variant starts at 8880.
 */
private val sentenceEnsureAllInfoAreCorrect: StringResource by lazy {
    StringResource("string:sentence_ensure_all_info_are_correct",   "sentence_ensure_all_info_are_correct",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8787,
                92
            ),
        )
    )
}

/**
 * Its key extends sentence_ensure_all_information_is_correct, yet it is stored first: 8880 + 200 =
 * 9080, ahead of that shorter key at 9081.
 */
private val sentenceEnsureAllInformationIsCorrectBillsPayment: StringResource by lazy {
    StringResource("string:sentence_ensure_all_information_is_correct_bills_payment",   "sentence_ensure_all_information_is_correct_bills_payment",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                8880,
                200
            ),
        )
    )
}

/**
 * 9081 + 186 = 9267, and the mobile number subtitle starts at 9268.
 */
val Resources2.Strings.sentenceEnsureAllInformationIsCorrect: StringResource by lazy {
    StringResource("string:sentence_ensure_all_information_is_correct",   "sentence_ensure_all_information_is_correct",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9081,
                186
            ),
        )
    )
}

/**
 * 9268 + 122 = 9390. The referral code prompt starts at 9391.
 */
private val sentenceEnterMobileNoSubTitle: StringResource by lazy {
    StringResource("string:sentence_enter_mobile_no_sub_title",   "sentence_enter_mobile_no_sub_title",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9268,
                122
            ),
        )
    )
}

/**
 * 9391 + 136 = 9527, and the zero-quantity error starts at 9528.
 */
private val sentenceEnterReferralCode: StringResource by lazy {
    StringResource("string:sentence_enter_referral_code",   "sentence_enter_referral_code",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9391,
                136
            ),
        )
    )
}

/**
 * 9528 + 102 = 9630, and the exit prompt starts at 9631.
 */
private val sentenceErrorItemCartZeroQuantity: StringResource by lazy {
    StringResource("string:sentence_error_item_cart_zero_quantity",   "sentence_error_item_cart_zero_quantity",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9528,
                102
            ),
        )
    )
}

/**
 * 9631 + 65 = 9696. The next subtitle starts at 9697.
 */
private val sentenceExitPuregoldMobile: StringResource by lazy {
    StringResource("string:sentence_exit_puregold_mobile",   "sentence_exit_puregold_mobile",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9631,
                65
            ),
        )
    )
}

/**
 * 9697 + 177 = 9874, and the failed verification text follows at 9875.
 */
private val sentenceExperiencePureShoppingPowerSubTitle: StringResource by lazy {
    StringResource("string:sentence_experience_pure_shopping_power_sub_title",   "sentence_experience_pure_shopping_power_sub_title",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9697,
                177
            ),
        )
    )
}

/**
 * 328 bytes: 9875 + 328 = 10203. The featured categories failure starts at 10204.
 */
val Resources2.Strings.sentenceFailedAccountVerification: StringResource by lazy {
    StringResource("string:sentence_failed_account_verification",   "sentence_failed_account_verification",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                9875,
                328
            ),
        )
    )
}

/**
 * 10204 + 99 = 10303, and the next range begins at 10304.
 */
val Resources2.Strings.sentenceFailedToLoadFeaturedCategories: StringResource by lazy {
    StringResource("string:sentence_failed_to_load_featured_categories",   "sentence_failed_to_load_featured_categories",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10204,
                99
            ),
        )
    )
}

/**
 * 10304 + 112 = 10416, and the guest landing caption starts at 10417.
 */
private val sentenceFreeDeliveriesWeeklyVouchers: StringResource by lazy {
    StringResource("string:sentence_free_deliveries_weekly_vouchers",   "sentence_free_deliveries_weekly_vouchers",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10304,
                112
            ),
        )
    )
}

/**
 * 10417 + 158 = 10575, and sentenceHasLoyaltyCard begins at 10576.
 */
private val sentenceGuestLandingCaption: StringResource by lazy {
    StringResource("string:sentence_guest_landing_caption",   "sentence_guest_landing_caption",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10417,
                158
            ),
        )
    )
}

/**
 * 10576 + 61 = 10637, and the ID confirm subtitle starts at 10638.
 */
val Resources2.Strings.sentenceHasLoyaltyCard: StringResource by lazy {
    StringResource("string:sentence_has_loyalty_card",   "sentence_has_loyalty_card",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10576,
                61
            ),
        )
    )
}

/**
 * 10638 + 160 = 10798, and the document selection text starts at 10799.
 */
private val sentenceIdConfirmDetailSubTitle: StringResource by lazy {
    StringResource("string:sentence_id_confirm_detail_sub_title",   "sentence_id_confirm_detail_sub_title",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10638,
                160
            ),
        )
    )
}

/**
 * 10799 + 138 = 10937, and the number rule text starts at 10938.
 */
private val sentenceIdDocumentSelection: StringResource by lazy {
    StringResource("string:sentence_id_document_selection",   "sentence_id_document_selection",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10799,
                138
            ),
        )
    )
}

/**
 * 10938 + 58 = 10996. The special character entry follows at 10997.
 */
val Resources2.Strings.sentenceIncludesANumber: StringResource by lazy {
    StringResource("string:sentence_includes_a_number",   "sentence_includes_a_number",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10938,
                58
            ),
        )
    )
}

/**
 * 10997 + 85 = 11082. The range at 11083 belongs to the scan barcode caption, which is declared
 * after sentenceItemCart.
 */
val Resources2.Strings.sentenceIncludesASpecialCharacter: StringResource by lazy {
    StringResource("string:sentence_includes_a_special_character",   "sentence_includes_a_special_character",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                10997,
                85
            ),
        )
    )
}

/**
 * Declared before the scan barcode caption but stored after it. The caption spans 11083 to 11217,
 * and this range is 11219 + 102 = 11321.
 */
private val sentenceItemCart: StringResource by lazy {
    StringResource("string:sentence_item_cart",   "sentence_item_cart",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11219,
                102
            ),
        )
    )
}

/**
 * 11083 + 135 = 11218, after which sentenceItemCart starts at 11219.
 */
private val sentenceItemCartScanBarcodeCaption: StringResource by lazy {
    StringResource("string:sentence_item_cart_scan_barcode_caption",   "sentence_item_cart_scan_barcode_caption",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11083,
                135
            ),
        )
    )
}

/**
 * 11322 + 57 = 11379, and the link loyalty card entry starts at 11380.
 */
private val sentenceLetsGetStarted: StringResource by lazy {
    StringResource("string:sentence_lets_get_started",   "sentence_lets_get_started",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11322,
                57
            ),
        )
    )
}

/**
 * 11380 + 130 = 11510, and sentenceLoginAgain follows at 11511.
 */
val Resources2.Strings.sentenceLinkLoyaltyCard: StringResource by lazy {
    StringResource("string:sentence_link_loyalty_card",   "sentence_link_loyalty_card",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11380,
                130
            ),
        )
    )
}

/**
 * 11511 + 72 = 11583. The logout confirmation starts at 11584.
 */
val Resources2.Strings.sentenceLoginAgain: StringResource by lazy {
    StringResource("string:sentence_login_again",   "sentence_login_again",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11511,
                72
            ),
        )
    )
}

/**
 * 11584 + 80 = 11664, and the mobile number entry subtitle starts at 11665.
 */
val Resources2.Strings.sentenceLogoutConfirmation: StringResource by lazy {
    StringResource("string:sentence_logout_confirmation",   "sentence_logout_confirmation",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11584,
                80
            ),
        )
    )
}

/**
 * 11665 + 138 = 11803, and the next range starts at 11804.
 */
private val sentenceMobileNoEnterSubTitle: StringResource by lazy {
    StringResource("string:sentence_mobile_no_enter_sub_title",   "sentence_mobile_no_enter_sub_title",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11665,
                138
            ),
        )
    )
}

/**
 * 11804 + 142 = 11946, and the verification sent text follows at 11947.
 */
private val sentenceMobileNoNotLinkedToTnapCard: StringResource by lazy {
    StringResource("string:sentence_mobile_no_not_linked_to_tnap_card",   "sentence_mobile_no_not_linked_to_tnap_card",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11804,
                142
            ),
        )
    )
}

/**
 * 11947 + 120 = 12067, and the next range begins at 12068.
 */
val Resources2.Strings.sentenceMobileNoVerificationSent: StringResource by lazy {
    StringResource("string:sentence_mobile_no_verification_sent",   "sentence_mobile_no_verification_sent",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                11947,
                120
            ),
        )
    )
}

/**
 * 12068 + 71 = 12139, and the no-membership text starts at 12140.
 */
private val sentenceNewToPuregoldMobile: StringResource by lazy {
    StringResource("string:sentence_new_to_puregold_mobile",   "sentence_new_to_puregold_mobile",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12068,
                71
            ),
        )
    )
}

/**
 * 12140 + 105 = 12245. The beneficiary id entry follows at 12246.
 */
val Resources2.Strings.sentenceNoActiveMembership: StringResource by lazy {
    StringResource("string:sentence_no_active_membership",   "sentence_no_active_membership",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12140,
                105
            ),
        )
    )
}

/**
 * 12246 + 94 = 12340, and the no-store text begins at 12341.
 */
val Resources2.Strings.sentenceNoBeneficiaryId: StringResource by lazy {
    StringResource("string:sentence_no_beneficiary_id",   "sentence_no_beneficiary_id",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12246,
                94
            ),
        )
    )
}

/**
 * 12341 + 180 = 12521, and the next range starts at 12522.
 */
val Resources2.Strings.sentenceNoDeliveryStoreAvailable: StringResource by lazy {
    StringResource("string:sentence_no_delivery_store_available",   "sentence_no_delivery_store_available",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12341,
                180
            ),
        )
    )
}

/**
 * 12522 + 123 = 12645, and the onboarding group starts at 12646.
 */
private val sentenceNowAvlInCitiesWithinLuzon: StringResource by lazy {
    StringResource("string:sentence_now_avl_in_cities_within_luzon",   "sentence_now_avl_in_cities_within_luzon",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12522,
                123
            ),
        )
    )
}

/**
 * Like sentenceJaldeTia, the property name does not follow its key, sentence_onboarding_buy_load.
 * The range 12646 + 104 = 12750 decides the text.
 */
val Resources2.Strings.sentenceOnboardingJaldeTia: StringResource by lazy {
    StringResource("string:sentence_onboarding_buy_load",   "sentence_onboarding_buy_load",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12646,
                104
            ),
        )
    )
}

/**
 * 12751 + 111 = 12862, and the grocery onboarding text starts at 12863.
 */
val Resources2.Strings.sentenceOnboardingCashIn: StringResource by lazy {
    StringResource("string:sentence_onboarding_cash_in",   "sentence_onboarding_cash_in",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12751,
                111
            ),
        )
    )
}

/**
 * 12863 + 180 = 13043, and the bills onboarding entry follows at 13044.
 */
val Resources2.Strings.sentenceOnboardingGroceryDeliveryPickUp: StringResource by lazy {
    StringResource("string:sentence_onboarding_grocery_delivery_pick_up",   "sentence_onboarding_grocery_delivery_pick_up",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                12863,
                180
            ),
        )
    )
}

/**
 * 13044 + 89 = 13133, and the P Wallet onboarding range starts at 13134.
 */
val Resources2.Strings.sentenceOnboardingPayBills: StringResource by lazy {
    StringResource("string:sentence_onboarding_pay_bills",   "sentence_onboarding_pay_bills",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                13044,
                89
            ),
        )
    )
}

/**
 * The last sentence_strings range declared here: 13134 + 127 = 13261. Like every handle above, it
 * holds one unqualified ResourceItem.
 */
val Resources2.Strings.sentenceOnboardingPwallet: StringResource by lazy {
    StringResource("string:sentence_onboarding_pwallet",   "sentence_onboarding_pwallet",
        setOf(
            ResourceItem(
                setOf(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
                13134,
                127
            ),
        )
    )
}
