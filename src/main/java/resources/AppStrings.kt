/*
 * Maps app string names to StringResource handles from the Compose Multiplatform resources
 * library, each of which locates its text inside a compiled .cvr resource file. Code reads a
 * public extension property on Resources2.Strings. Its getter only returns .value of a private
 * top-level LazyValue holder. The lambda passed to lazyValue builds the StringResource from an id
 * ("string:" plus the key), the key itself, and one ResourceItem that gives a file path, a byte
 * offset and a byte size. Extension properties cannot have backing fields, so the handles live in
 * the separate private holders. The file-level opt-in covers the StringResource and ResourceItem
 * constructor calls, which the library marks with InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import util.LazyValue
import util.lazyValue

/**
 * The getter adds no logic. Reading accountDetails returns accountDetailsHolder.value, so the text
 * comes from the key and byte range written in that holder: label_account_details, 49 bytes from
 * offset 518 in the label_strings file.
 */
public val Resources2.Strings.accountDetails: StringResource get() = accountDetailsHolder.value
/**
 * Resolves through accountManagementHolder to label_account_management, which starts at 568, right
 * after the accountDetails range.
 */
public val Resources2.Strings.accountManagement: StringResource get() = accountManagementHolder.value
public val Resources2.Strings.accountNumber: StringResource get() = accountNumberHolder.value
public val Resources2.Strings.accountOwner: StringResource get() = accountOwnerHolder.value
/**
 * Goes through addAddressHolder, whose range is 41 bytes from offset 968. Renaming this property
 * changes only the Kotlin call sites, not which bytes are read.
 */
public val Resources2.Strings.addAddress: StringResource get() = addAddressHolder.value
public val Resources2.Strings.addNewId: StringResource get() = addNewIdHolder.value
public val Resources2.Strings.addPerCase: StringResource get() = addPerCaseHolder.value
public val Resources2.Strings.addPerPiece: StringResource get() = addPerPieceHolder.value
public val Resources2.Strings.addPwdId: StringResource get() = addPwdIdHolder.value
public val Resources2.Strings.addSecurity: StringResource get() = addSecurityHolder.value
public val Resources2.Strings.addSeniorCitizenId: StringResource get() = addSeniorCitizenIdHolder.value
/**
 * The holder read here points at 1413, and 1413 + 41 = 1454 is where its range ends.
 */
public val Resources2.Strings.addToCart: StringResource get() = addToCartHolder.value
public val Resources2.Strings.additionalInstruction: StringResource get() = additionalInstructionHolder.value
/**
 * Plain address is read from offset 1807. That is after the address_and_referrals, address_book
 * and address_details ranges, even though its holder is declared before theirs.
 */
public val Resources2.Strings.address: StringResource get() = addressHolder.value
public val Resources2.Strings.addressAndReferrals: StringResource get() = addressAndReferralsHolder.value
public val Resources2.Strings.addressBook: StringResource get() = addressBookHolder.value
public val Resources2.Strings.advancedSearch: StringResource get() = advancedSearchHolder.value
/**
 * The accessor name does not match its holder's name. agreeTermsHolder still carries the full key
 * label_agree_terms_and_conditions, and that key string, not either Kotlin name, selects the
 * resource.
 */
public val Resources2.Strings.agreeTermsAndConditions: StringResource get() = agreeTermsHolder.value
/**
 * Reads allHolder, which has a 21-byte range at 2029. The same size appears for label_and at 2135,
 * but the offsets differ, so the two are not interchangeable.
 */
public val Resources2.Strings.all: StringResource get() = allHolder.value
public val Resources2.Strings.amount: StringResource get() = amountHolder.value
public val Resources2.Strings.applyNow: StringResource get() = applyNowHolder.value
public val Resources2.Strings.applyPoints: StringResource get() = applyPointsHolder.value
public val Resources2.Strings.availableBalance: StringResource get() = availableBalanceHolder.value
public val Resources2.Strings.barangay: StringResource get() = barangayHolder.value
public val Resources2.Strings.barcode: StringResource get() = barcodeHolder.value
public val Resources2.Strings.billsPayment: StringResource get() = billsPaymentHolder.value
public val Resources2.Strings.birthDate: StringResource get() = birthDateHolder.value
/**
 * Reads jaldeTiaHolder, whose key is label_buy_load. The text shown comes from that key's 34-byte
 * range at offset 2762, whatever the property is called.
 */
public val Resources2.Strings.jaldeTia: StringResource get() = jaldeTiaHolder.value
/**
 * Unlike most accessors in this file, this one resolves into the order_strings file, whose offsets
 * are counted from that file's own start.
 */
public val Resources2.Strings.cancellationReason: StringResource get() = cancellationReasonHolder.value
public val Resources2.Strings.cancellationRemarks: StringResource get() = cancellationRemarksHolder.value
public val Resources2.Strings.cashIn: StringResource get() = cashInHolder.value
/**
 * cashInAndPay maps to the longer key label_cash_in_and_pay_in_any_branch. Its 95-byte range at
 * 2824 is the largest size in this file.
 */
public val Resources2.Strings.cashInAndPay: StringResource get() = cashInAndPayHolder.value
public val Resources2.Strings.cashInMinAmount: StringResource get() = cashInMinAmountHolder.value
public val Resources2.Strings.changePWalletPin: StringResource get() = changePWalletPinHolder.value
public val Resources2.Strings.checkout: StringResource get() = checkoutHolder.value
public val Resources2.Strings.chooseTypeOfId: StringResource get() = chooseTypeOfIdHolder.value
public val Resources2.Strings.city: StringResource get() = cityHolder.value
public val Resources2.Strings.civilStatus: StringResource get() = civilStatusHolder.value
public val Resources2.Strings.comingSoon: StringResource get() = comingSoonHolder.value
/**
 * Resolves into order_strings at offset 372, so a byte range from label_strings would be
 * meaningless here even if the number matched.
 */
public val Resources2.Strings.conciergeFee: StringResource get() = conciergeFeeHolder.value
public val Resources2.Strings.confirmNlPin: StringResource get() = confirmNlPinHolder.value
public val Resources2.Strings.confirmPassword: StringResource get() = confirmPasswordHolder.value
/**
 * Also read from order_strings, at 420, which is 372 + 47 + 1 after the concierge fee entry.
 */
public val Resources2.Strings.contactPerson: StringResource get() = contactPersonHolder.value
public val Resources2.Strings.createNewPassword: StringResource get() = createNewPasswordHolder.value
public val Resources2.Strings.createNlSixDigitPin: StringResource get() = createNlSixDigitPinHolder.value
public val Resources2.Strings.createYourNPassword: StringResource get() = createYourNPasswordHolder.value
public val Resources2.Strings.dataPrivacyNotice: StringResource get() = dataPrivacyNoticeHolder.value
public val Resources2.Strings.date: StringResource get() = dateHolder.value
public val Resources2.Strings.delivery: StringResource get() = deliveryHolder.value
/**
 * deliveryDetails comes from order_strings at 469, while deliveryFee and deliverySchedule on the
 * next lines come from label_strings.
 */
public val Resources2.Strings.deliveryDetails: StringResource get() = deliveryDetailsHolder.value
public val Resources2.Strings.deliveryFee: StringResource get() = deliveryFeeHolder.value
public val Resources2.Strings.deliverySchedule: StringResource get() = deliveryScheduleHolder.value
/**
 * The accessor is shorter than its key, label_deposit_using_this_barcode_or_qr. The holder reads
 * 94 bytes from offset 4387.
 */
public val Resources2.Strings.depositUsingBarcode: StringResource get() = depositUsingBarcodeHolder.value
public val Resources2.Strings.email: StringResource get() = emailHolder.value
/**
 * emailAddress reads offset 4744, which lies before the plain email entry at 4906 in the same
 * file.
 */
public val Resources2.Strings.emailAddress: StringResource get() = emailAddressHolder.value

// Each entry points at a string in a compiled resource file by byte offset and size.
private val accountDetailsHolder: LazyValue<StringResource> = lazyValue {
    // The first argument is the id: the key with "string:" in front. The second is the bare key.
    // The set holds one ResourceItem with emptySet() qualifiers, so the library has only one
    // variant to choose from, whatever the locale or configuration.
    StringResource(
        "string:label_account_details",
        "label_account_details",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                518L,
                49L,
            ),
        ),
    )
}
/**
 * 518 + 49 = 567, and this entry starts at 568, one byte later. These numbers must match the exact
 * .cvr file, so regenerating it with different text means regenerating the offsets too.
 */
private val accountManagementHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_account_management",
        "label_account_management",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                568L,
                56L,
            ),
        ),
    )
}
/**
 * 568 + 56 = 624, so this entry starts one byte later at 625 and runs 48 bytes, to just before
 * 673.
 */
private val accountNumberHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_account_number",
        "label_account_number",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                625L,
                48L,
            ),
        ),
    )
}
/**
 * 625 + 48 + 1 = 674. The range ends at 674 + 47 = 721, and the next entry starts at 722.
 */
private val accountOwnerHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_account_owner",
        "label_account_owner",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                674L,
                47L,
            ),
        ),
    )
}
/**
 * Starts at 722, one byte past the accountOwner range, and spans 72 bytes, ending at 794.
 */
private val accountUnverifiedHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_account_unverified",
        "label_account_unverified",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                722L,
                72L,
            ),
        ),
    )
}
/**
 * 722 + 72 + 1 = 795. With 62 bytes the range ends at 857, well before the activities entry at
 * 892.
 */
private val accountVerifiedHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_account_verified",
        "label_account_verified",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                795L,
                62L,
            ),
        ),
    )
}
/**
 * Covers 40 bytes from 892, so it ends at 932, and the next entry starts at 933.
 */
private val activitiesHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_activities",
        "label_activities",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                892L,
                40L,
            ),
        ),
    )
}
/**
 * 892 + 40 + 1 = 933, size 34. The same label_strings path is used, so only the offset and size
 * tell these entries apart.
 */
private val activityHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_activity",
        "label_activity",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                933L,
                34L,
            ),
        ),
    )
}
/**
 * 933 + 34 + 1 = 968. This is the range behind the public addAddress accessor.
 */
private val addAddressHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_address",
        "label_add_address",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                968L,
                41L,
            ),
        ),
    )
}
/**
 * 968 + 41 + 1 = 1010, with 40 bytes following.
 */
private val addAmountHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_amount",
        "label_add_amount",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1010L,
                40L,
            ),
        ),
    )
}
/**
 * 1010 + 40 + 1 = 1051. The addNewId accessor reads this holder.
 */
private val addNewIdHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_new_id",
        "label_add_new_id",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1051L,
                40L,
            ),
        ),
    )
}
/**
 * 1051 + 40 + 1 = 1092, 42 bytes long.
 */
private val addPerCaseHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_per_case",
        "label_add_per_case",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1092L,
                42L,
            ),
        ),
    )
}
/**
 * 1092 + 42 + 1 = 1135, 47 bytes long, ending at 1182.
 */
private val addPerPieceHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_per_piece",
        "label_add_per_piece",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1135L,
                47L,
            ),
        ),
    )
}
/**
 * 1135 + 47 + 1 = 1183. Its 72 bytes push the next start to 1183 + 72 + 1 = 1256.
 */
private val addPwdIdHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_pwd_id",
        "label_add_pwd_id",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1183L,
                72L,
            ),
        ),
    )
}
/**
 * Starts at 1256, as computed from the addPwdId range, and spans 42 bytes.
 */
private val addSecurityHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_security",
        "label_add_security",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1256L,
                42L,
            ),
        ),
    )
}
/**
 * 1256 + 42 + 1 = 1299, 63 bytes. Read by addSeniorCitizenId.
 */
private val addSeniorCitizenIdHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_senior_citizen_id",
        "label_add_senior_citizen_id",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1299L,
                63L,
            ),
        ),
    )
}
/**
 * 1299 + 63 + 1 = 1363, 49 bytes.
 */
private val addTnapMemberHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_tnap_member",
        "label_add_tnap_member",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1363L,
                49L,
            ),
        ),
    )
}
/**
 * 1363 + 49 + 1 = 1413. Read by addToCart.
 */
private val addToCartHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_add_to_cart",
        "label_add_to_cart",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1413L,
                41L,
            ),
        ),
    )
}
/**
 * 1413 + 41 + 1 = 1455, 56 bytes.
 */
private val additionalDetailsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_additional_details",
        "label_additional_details",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1455L,
                56L,
            ),
        ),
    )
}
/**
 * 1455 + 56 + 1 = 1512, 68 bytes, ending at 1580.
 */
private val additionalInformationHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_additional_information",
        "label_additional_information",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1512L,
                68L,
            ),
        ),
    )
}
/**
 * 1512 + 68 + 1 = 1581. Its size equals the previous entry's 68, but the offsets point at
 * different bytes.
 */
private val additionalInstructionHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_additional_instruction",
        "label_additional_instruction",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1581L,
                68L,
            ),
        ),
    )
}
/**
 * 1757 + 49 = 1806, so label_address starts at 1807, after the address_details range. The byte
 * order in the file does not follow the declaration order here.
 */
private val addressHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_address",
        "label_address",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1807L,
                33L,
            ),
        ),
    )
}
/**
 * 1581 + 68 + 1 = 1650, 63 bytes. In the file this entry comes before plain label_address.
 */
private val addressAndReferralsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_address_and_referrals",
        "label_address_and_referrals",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1650L,
                63L,
            ),
        ),
    )
}
/**
 * 1650 + 63 + 1 = 1714, 42 bytes.
 */
private val addressBookHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_address_book",
        "label_address_book",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1714L,
                42L,
            ),
        ),
    )
}
/**
 * 1714 + 42 + 1 = 1757. Its end at 1806 fixes the start of label_address.
 */
private val addressDetailsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_address_details",
        "label_address_details",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1757L,
                49L,
            ),
        ),
    )
}
/**
 * 1807 + 33 + 1 = 1841, so this entry follows label_address in the file.
 */
private val advancedSearchHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_advanced_search",
        "label_advanced_search",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1841L,
                49L,
            ),
        ),
    )
}
/**
 * 1841 + 49 + 1 = 1891. Its 88 bytes end at 1979.
 */
private val agreeTermsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_agree_terms_and_conditions",
        "label_agree_terms_and_conditions",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1891L,
                88L,
            ),
        ),
    )
}
/**
 * 1891 + 88 + 1 = 1980, 48 bytes.
 */
private val alertIconHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_alert_icon",
        "label_alert_icon",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                1980L,
                48L,
            ),
        ),
    )
}
/**
 * 1980 + 48 + 1 = 2029. Its 21 bytes are the smallest size among these entries, shared only with
 * label_and.
 */
private val allHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_all",
        "label_all",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2029L,
                21L,
            ),
        ),
    )
}
/**
 * 2029 + 21 + 1 = 2051, 54 bytes.
 */
private val alreadyAMemberHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_already_a_member",
        "label_already_a_member",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2051L,
                54L,
            ),
        ),
    )
}
/**
 * 2051 + 54 + 1 = 2106, 28 bytes.
 */
private val amountHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_amount",
        "label_amount",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2106L,
                28L,
            ),
        ),
    )
}
/**
 * 2106 + 28 + 1 = 2135, 21 bytes.
 */
private val andHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_and",
        "label_and",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2135L,
                21L,
            ),
        ),
    )
}
/**
 * label_apply is declared before the apply_membership holder but sits after apply_points in the
 * file: 2252 + 42 + 1 = 2295.
 */
private val applyHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_apply",
        "label_apply",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2295L,
                27L,
            ),
        ),
    )
}
/**
 * 2135 + 21 + 1 = 2157, so this entry directly follows label_and in the file.
 */
private val applyMembershipHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_apply_membership",
        "label_apply_membership",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2157L,
                54L,
            ),
        ),
    )
}
/**
 * 2157 + 54 + 1 = 2212, 39 bytes.
 */
private val applyNowHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_apply_now",
        "label_apply_now",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2212L,
                39L,
            ),
        ),
    )
}
/**
 * 2212 + 39 + 1 = 2252. Its end at 2294 puts label_apply at 2295.
 */
private val applyPointsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_apply_points",
        "label_apply_points",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2252L,
                42L,
            ),
        ),
    )
}
/**
 * 2295 + 27 + 1 = 2323, 35 bytes.
 */
private val askSallyHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_ask_sally",
        "label_ask_sally",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2323L,
                35L,
            ),
        ),
    )
}
/**
 * 2323 + 35 + 1 = 2359, 55 bytes. Read by availableBalance.
 */
private val availableBalanceHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_available_balance",
        "label_available_balance",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2359L,
                55L,
            ),
        ),
    )
}
/**
 * 2359 + 55 + 1 = 2415, 41 bytes.
 */
private val backButtonHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_back_button",
        "label_back_button",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2415L,
                41L,
            ),
        ),
    )
}
/**
 * 2415 + 41 + 1 = 2457, 34 bytes.
 */
private val barangayHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_barangay",
        "label_barangay",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2457L,
                34L,
            ),
        ),
    )
}
/**
 * 2457 + 34 + 1 = 2492, 33 bytes.
 */
private val barcodeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_barcode",
        "label_barcode",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2492L,
                33L,
            ),
        ),
    )
}
/**
 * 2492 + 33 + 1 = 2526, 28 bytes.
 */
private val billerHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_biller",
        "label_biller",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2526L,
                28L,
            ),
        ),
    )
}
/**
 * 2526 + 28 + 1 = 2555, 47 bytes. Read by billsPayment.
 */
private val billsPaymentHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_bills_payment",
        "label_bills_payment",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2555L,
                47L,
            ),
        ),
    )
}
/**
 * 2555 + 47 + 1 = 2603, 40 bytes.
 */
private val biometricsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_biometrics",
        "label_biometrics",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2603L,
                40L,
            ),
        ),
    )
}
/**
 * 2603 + 40 + 1 = 2644, 41 bytes.
 */
private val birTinHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_bir_tin",
        "label_bir_tin",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2644L,
                41L,
            ),
        ),
    )
}
/**
 * 2644 + 41 + 1 = 2686, 40 bytes. Read by birthDate.
 */
private val birthDateHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_birth_date",
        "label_birth_date",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2686L,
                40L,
            ),
        ),
    )
}
/**
 * 2686 + 40 + 1 = 2727, 34 bytes.
 */
private val businessHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_business",
        "label_business",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2727L,
                34L,
            ),
        ),
    )
}
/**
 * Despite the holder's name, the key here is label_buy_load, at 2727 + 34 + 1 = 2762.
 */
private val jaldeTiaHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_buy_load",
        "label_buy_load",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2762L,
                34L,
            ),
        ),
    )
}
/**
 * This path is order_strings, not label_strings. The 174 is counted from the start of that file
 * and has no relation to the label_strings offsets around it.
 */
private val cancellationReasonHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cancellation_reason",
        "label_cancellation_reason",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                174L,
                89L,
            ),
        ),
    )
}
/**
 * 174 + 89 + 1 = 264 within order_strings, 62 bytes.
 */
private val cancellationRemarksHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cancellation_remarks",
        "label_cancellation_remarks",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                264L,
                62L,
            ),
        ),
    )
}
/**
 * This path is home_strings, the third .cvr file in use. The range is 70 bytes from offset 10 of
 * that file.
 */
private val cantLoadPromotionsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cant_load_promotions",
        "label_cant_load_promotions",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/home_strings.commonMain.cvr",
                10L,
                70L,
            ),
        ),
    )
}
/**
 * Back in order_strings: 264 + 62 + 1 = 327, 44 bytes.
 */
private val cartTotalHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cart_total",
        "label_cart_total",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                327L,
                44L,
            ),
        ),
    )
}
/**
 * Back in label_strings: 2762 + 34 + 1 = 2797, 26 bytes.
 */
private val caseHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_case",
        "label_case",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2797L,
                26L,
            ),
        ),
    )
}
/**
 * 2797 + 26 + 1 = 2824. Its 95 bytes end at 2919.
 */
private val cashInAndPayHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cash_in_and_pay_in_any_branch",
        "label_cash_in_and_pay_in_any_branch",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2824L,
                95L,
            ),
        ),
    )
}
/**
 * Plain cash_in sits after the via entry in the file: 2985 + 55 + 1 = 3041, even though this
 * holder is declared earlier.
 */
private val cashInHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cash_in",
        "label_cash_in",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3041L,
                33L,
            ),
        ),
    )
}
/**
 * 2824 + 95 + 1 = 2920, 64 bytes.
 */
private val cashInMinAmountHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cash_in_min_amount",
        "label_cash_in_min_amount",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2920L,
                64L,
            ),
        ),
    )
}
/**
 * 2920 + 64 + 1 = 2985. Its end at 3040 fixes where cash_in begins.
 */
private val cashInViaGcashHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_cash_in_via_gcash",
        "label_cash_in_via_gcash",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                2985L,
                55L,
            ),
        ),
    )
}
/**
 * 3041 + 33 + 1 = 3075, 40 bytes.
 */
private val categoriesHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_categories",
        "label_categories",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3075L,
                40L,
            ),
        ),
    )
}
/**
 * label_change follows the change_tnap_member entry: 3271 + 56 + 1 = 3328.
 */
private val changeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_change",
        "label_change",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3328L,
                28L,
            ),
        ),
    )
}
/**
 * 3075 + 40 + 1 = 3116, 61 bytes. Read by changePWalletPin.
 */
private val changePWalletPinHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_change_p_wallet_pin",
        "label_change_p_wallet_pin",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3116L,
                61L,
            ),
        ),
    )
}
/**
 * 3116 + 61 + 1 = 3178, 49 bytes.
 */
private val changePasswordHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_change_password",
        "label_change_password",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3178L,
                49L,
            ),
        ),
    )
}
/**
 * 3178 + 49 + 1 = 3228, 42 bytes.
 */
private val changeStoreHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_change_store",
        "label_change_store",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3228L,
                42L,
            ),
        ),
    )
}
/**
 * 3228 + 42 + 1 = 3271. Its end at 3327 puts label_change at 3328.
 */
private val changeTnapMemberHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_change_tnap_member",
        "label_change_tnap_member",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3271L,
                56L,
            ),
        ),
    )
}
/**
 * 3328 + 28 + 1 = 3357, 34 bytes.
 */
private val checkoutHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_checkout",
        "label_checkout",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3357L,
                34L,
            ),
        ),
    )
}
/**
 * 3357 + 34 + 1 = 3392, 55 bytes.
 */
private val chooseTypeOfIdHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_choose_type_of_id",
        "label_choose_type_of_id",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3392L,
                55L,
            ),
        ),
    )
}
/**
 * 3392 + 55 + 1 = 3448, 67 bytes.
 */
private val citizenshipResidenceHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_citizenship_residence",
        "label_citizenship_residence",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3448L,
                67L,
            ),
        ),
    )
}
/**
 * 3448 + 67 + 1 = 3516, 26 bytes.
 */
private val cityHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_city",
        "label_city",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3516L,
                26L,
            ),
        ),
    )
}
/**
 * 3516 + 26 + 1 = 3543, 42 bytes.
 */
private val civilStatusHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_civil_status",
        "label_civil_status",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3543L,
                42L,
            ),
        ),
    )
}
/**
 * 3543 + 42 + 1 = 3586, 41 bytes.
 */
private val comingSoonHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_coming_soon",
        "label_coming_soon",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3586L,
                41L,
            ),
        ),
    )
}
/**
 * 3586 + 41 + 1 = 3628, 40 bytes.
 */
private val commercialHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_commercial",
        "label_commercial",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3628L,
                40L,
            ),
        ),
    )
}
/**
 * 3628 + 40 + 1 = 3669, 40 bytes.
 */
private val commissionHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_commission",
        "label_commission",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3669L,
                40L,
            ),
        ),
    )
}
/**
 * Read from order_strings: 327 + 44 + 1 = 372, right after the cart total entry.
 */
private val conciergeFeeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_concierge_fee",
        "label_concierge_fee",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                372L,
                47L,
            ),
        ),
    )
}
/**
 * Back in label_strings: 3669 + 40 + 1 = 3710, 44 bytes.
 */
private val confirmNlPinHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_confirm_nl_pin",
        "label_confirm_nl_pin",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3710L,
                44L,
            ),
        ),
    )
}
/**
 * 3710 + 44 + 1 = 3755, 54 bytes.
 */
private val confirmPasswordHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_confirm_password",
        "label_confirm_password",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3755L,
                54L,
            ),
        ),
    )
}
/**
 * Read from order_strings: 372 + 47 + 1 = 420, 48 bytes.
 */
private val contactPersonHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_contact_person",
        "label_contact_person",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                420L,
                48L,
            ),
        ),
    )
}
/**
 * 3755 + 54 + 1 = 3810, 33 bytes.
 */
private val countryHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_country",
        "label_country",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3810L,
                33L,
            ),
        ),
    )
}
/**
 * 3810 + 33 + 1 = 3844, 61 bytes.
 */
private val createNewPasswordHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_create_new_password",
        "label_create_new_password",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3844L,
                61L,
            ),
        ),
    )
}
/**
 * 3844 + 61 + 1 = 3906, 61 bytes.
 */
private val createNlSixDigitPinHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_create_nl_six_digit_pin",
        "label_create_nl_six_digit_pin",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3906L,
                61L,
            ),
        ),
    )
}
/**
 * 3906 + 61 + 1 = 3968, 64 bytes.
 */
private val createYourNPasswordHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_create_your_n_password",
        "label_create_your_n_password",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                3968L,
                64L,
            ),
        ),
    )
}
/**
 * 3968 + 64 + 1 = 4033, 61 bytes.
 */
private val dataPrivacyNoticeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_data_privacy_notice",
        "label_data_privacy_notice",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4033L,
                61L,
            ),
        ),
    )
}
/**
 * label_date follows date_of_birth: 4095 + 47 + 1 = 4143.
 */
private val dateHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_date",
        "label_date",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4143L,
                26L,
            ),
        ),
    )
}
/**
 * 4033 + 61 + 1 = 4095. Its end at 4142 puts label_date at 4143.
 */
private val dateOfBirthHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_date_of_birth",
        "label_date_of_birth",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4095L,
                47L,
            ),
        ),
    )
}
/**
 * 4143 + 26 + 1 = 4170, 27 bytes.
 */
private val dealsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_deals",
        "label_deals",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4170L,
                27L,
            ),
        ),
    )
}
/**
 * 4170 + 27 + 1 = 4198, 54 bytes.
 */
private val deliveryAddressHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_delivery_address",
        "label_delivery_address",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4198L,
                54L,
            ),
        ),
    )
}
/**
 * label_delivery follows delivery_schedule: 4296 + 55 + 1 = 4352.
 */
private val deliveryHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_delivery",
        "label_delivery",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4352L,
                34L,
            ),
        ),
    )
}
/**
 * Read from order_strings: 420 + 48 + 1 = 469. It is not part of the label_strings delivery run.
 */
private val deliveryDetailsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_delivery_details",
        "label_delivery_details",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
                469L,
                54L,
            ),
        ),
    )
}
/**
 * Because delivery_details lives in the other file, this entry follows delivery_address directly:
 * 4198 + 54 + 1 = 4253.
 */
private val deliveryFeeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_delivery_fee",
        "label_delivery_fee",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4253L,
                42L,
            ),
        ),
    )
}
/**
 * 4253 + 42 + 1 = 4296. Its end at 4351 puts label_delivery at 4352.
 */
private val deliveryScheduleHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_delivery_schedule",
        "label_delivery_schedule",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4296L,
                55L,
            ),
        ),
    )
}
/**
 * 4352 + 34 + 1 = 4387. Its 94 bytes end at 4481.
 */
private val depositUsingBarcodeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_deposit_using_this_barcode_or_qr",
        "label_deposit_using_this_barcode_or_qr",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4387L,
                94L,
            ),
        ),
    )
}
/**
 * 4387 + 94 + 1 = 4482, 33 bytes.
 */
private val detailsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_details",
        "label_details",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4482L,
                33L,
            ),
        ),
    )
}
/**
 * 4482 + 33 + 1 = 4516, 59 bytes.
 */
private val dividendsHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_dividends",
        "label_dividends",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4516L,
                59L,
            ),
        ),
    )
}
/**
 * 4516 + 59 + 1 = 4576, 47 bytes.
 */
private val documentTypeHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_document_type",
        "label_document_type",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4576L,
                47L,
            ),
        ),
    )
}
/**
 * 4576 + 47 + 1 = 4624, 28 bytes.
 */
private val donateHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_donate",
        "label_donate",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4624L,
                28L,
            ),
        ),
    )
}
/**
 * 4624 + 28 + 1 = 4653, 48 bytes.
 */
private val donationDriveHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_donation_drive",
        "label_donation_drive",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4653L,
                48L,
            ),
        ),
    )
}
/**
 * 4653 + 48 + 1 = 4702, 41 bytes.
 */
private val editAmountHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_edit_amount",
        "label_edit_amount",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4702L,
                41L,
            ),
        ),
    )
}
/**
 * label_email follows email_verification: 4849 + 56 + 1 = 4906.
 */
private val emailHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_email",
        "label_email",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4906L,
                27L,
            ),
        ),
    )
}
/**
 * 4702 + 41 + 1 = 4744, 47 bytes. Read by emailAddress.
 */
private val emailAddressHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_email_address",
        "label_email_address",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4744L,
                47L,
            ),
        ),
    )
}
/**
 * 4744 + 47 + 1 = 4792, 56 bytes.
 */
private val emailAndPasswordHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_email_and_password",
        "label_email_and_password",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4792L,
                56L,
            ),
        ),
    )
}
/**
 * 4792 + 56 + 1 = 4849. Its end at 4905 puts label_email at 4906.
 */
private val emailVerificationHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_email_verification",
        "label_email_verification",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4849L,
                56L,
            ),
        ),
    )
}
/**
 * 4906 + 27 + 1 = 4934, 34 bytes. It is the last label_strings range declared here.
 */
private val employedHolder: LazyValue<StringResource> = lazyValue {
    StringResource(
        "string:label_employed",
        "label_employed",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
                4934L,
                34L,
            ),
        ),
    )
}
