/*
 * Declares lazily built StringResource and StringArrayResource values that tell the Compose
 * resources library where each text lives. Each value holds an id made of a type prefix and a key,
 * the key itself, and one ResourceItem naming a .cvr file plus the byte offset and length of the
 * entry in it. The lazy delegate builds each value once, on first read, and later reads return
 * that same object. The initializers never use the receiver, so one value serves every caller.
 * Because the single ResourceItem has an empty qualifier set, the same entry is read whatever the
 * device's locale or theme. The file-wide opt-in is what lets this file call those internal-API
 * constructors at all; without it every constructor call fails to compile.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import app.resources.Resources2.StringArrayAccessor
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Accessors the screens name under these names. Where the key is one of the given ones, the
 * accessor reads the same entry; the others have their own entries at the end of their .cvr file.
 */
val Resources2.Strings.account_details: StringResource by lazy {
    // The key label_account_details, not the property name, decides which entry is read, and the
    // id is "string:" followed by that key. The span starts at byte 518 of label_strings and,
    // being 49 bytes long, ends before 567. Every span below follows the same rule of offset plus
    // length. Where one entry starts one byte after another ends, the two sit back to back in the
    // file. If an entry's length changes, every later offset in that file shifts with it.
    StringResource("string:label_account_details", "label_account_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 518, 49)))
}

/**
 * Reads 36 bytes at 12637 of string.commonMain.cvr, ending before 12673; service_fee starts one
 * byte later at 12674.
 */
val Resources2.Strings.account_name: StringResource by lazy {
    StringResource("string:account_name", "account_name",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12637, 36)))
}

/**
 * Key label_account_number; 48 bytes at 625 of label_strings, ending before 673.
 */
val Resources2.Strings.account_number: StringResource by lazy {
    StringResource("string:label_account_number", "label_account_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 625, 48)))
}

/**
 * Reads 57 bytes at 16246, ending before 16303, so wallet_section_title at 16304 sits directly
 * behind it.
 */
val Resources2.Strings.account_section_title: StringResource by lazy {
    StringResource("string:account_section_title", "account_section_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16246, 57)))
}

/**
 * Reads 41 bytes at 12207, ending before 12248; summary_title follows at 12249.
 */
val Resources2.Strings.account_title: StringResource by lazy {
    StringResource("string:account_title", "account_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12207, 41)))
}

/**
 * Key label_add_address reads 41 bytes at 968 of label_strings, ending before 1009. This is a
 * different entry from button_add_address, which reads button_strings.
 */
val Resources2.Strings.add_address: StringResource by lazy {
    StringResource("string:label_add_address", "label_add_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 968, 41)))
}

/**
 * Reads 36 bytes at 7851, ending before 7887, so it lies between add_owner_id and empty_id_title,
 * one byte from each.
 */
val Resources2.Strings.add_other_id: StringResource by lazy {
    StringResource("string:add_other_id", "add_other_id",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7851, 36)))
}

/**
 * Reads 36 bytes at 7814, ending before 7850; id_screen_title ends at 7813, just ahead of it.
 */
val Resources2.Strings.add_owner_id: StringResource by lazy {
    StringResource("string:add_owner_id", "add_owner_id",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7814, 36)))
}

/**
 * Key label_add_to_cart; 41 bytes at 1413 of label_strings, ending before 1454.
 */
val Resources2.Strings.add_to_cart: StringResource by lazy {
    StringResource("string:label_add_to_cart", "label_add_to_cart",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 1413, 41)))
}

/**
 * Reads 50 bytes at 15702, ending before 15752; transactions_title begins at 15753.
 */
val Resources2.Strings.address_book_title: StringResource by lazy {
    StringResource("string:address_book_title", "address_book_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15702, 50)))
}

/**
 * Key label_address_details; 49 bytes at 1757, ending before 1806.
 */
val Resources2.Strings.address_details: StringResource by lazy {
    StringResource("string:label_address_details", "label_address_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 1757, 49)))
}

/**
 * Reads 41 bytes at 15563, ending before 15604. After it come save_address at 15605 and then
 * delete_confirmation at 15642, in that order.
 */
val Resources2.Strings.address_label: StringResource by lazy {
    StringResource("string:address_label", "address_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15563, 41)))
}

/**
 * Reads 64 bytes at 9195, ending before 9259; select_store comes next at 9260.
 */
val Resources2.Strings.address_required_message: StringResource by lazy {
    StringResource("string:address_required_message", "address_required_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9195, 64)))
}

/**
 * The key is add_security_title rather than the property name; 50 bytes at 14499, ending before
 * 14549, right before payment_pin_title.
 */
val Resources2.Strings.addSecurityTitle: StringResource by lazy {
    StringResource("string:add_security_title", "add_security_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14499, 50)))
}

/**
 * Key label_agree_terms_and_conditions; 88 bytes at 1891, ending before 1979. It is a separate
 * entry from terms_agreement and terms_and_conditions in string.commonMain.cvr, so editing one
 * text leaves the others alone.
 */
val Resources2.Strings.agree_terms_and_conditions: StringResource by lazy {
    StringResource("string:label_agree_terms_and_conditions", "label_agree_terms_and_conditions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 1891, 88)))
}

/**
 * Reads 34 bytes at 15804, ending before 15838, directly ahead of the three change_password_dialog
 * entries.
 */
val Resources2.Strings.all_orders: StringResource by lazy {
    StringResource("string:all_orders", "all_orders",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15804, 34)))
}

/**
 * Reads 36 bytes at 12454, ending before 12490; total_amount_label begins at 12491.
 */
val Resources2.Strings.amount_label: StringResource by lazy {
    StringResource("string:amount_label", "amount_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12454, 36)))
}

/**
 * Reads 63 bytes at 10186, ending before 10249. The three question entries are 63 bytes each, at
 * 10186, 10250 and 10314, so each starts 64 bytes after the one before it.
 */
val Resources2.Strings.appLabelPepQuestion1: StringResource by lazy {
    StringResource("string:app_label_pep_question1", "app_label_pep_question1",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10186, 63)))
}

/**
 * Key app_label_pep_question2; 63 bytes at 10250, ending before 10313.
 */
val Resources2.Strings.appLabelPepQuestion2: StringResource by lazy {
    StringResource("string:app_label_pep_question2", "app_label_pep_question2",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10250, 63)))
}

/**
 * Key app_label_pep_question3; 63 bytes at 10314, ending before 10377, one byte before
 * businessNature at 10378.
 */
val Resources2.Strings.appLabelPepQuestion3: StringResource by lazy {
    StringResource("string:app_label_pep_question3", "app_label_pep_question3",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10314, 63)))
}

/**
 * Reads 76 bytes at 13762, ending before 13838. It follows apply_membership_title, whose 62 bytes
 * at 13699 end before 13761.
 */
val Resources2.Strings.apply_membership_description: StringResource by lazy {
    StringResource("string:apply_membership_description", "apply_membership_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13762, 76)))
}

/**
 * Reads 62 bytes at 13699, ending before 13761, directly before the description entry.
 */
val Resources2.Strings.apply_membership_title: StringResource by lazy {
    StringResource("string:apply_membership_title", "apply_membership_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13699, 62)))
}

/**
 * Key label_apply_now; 39 bytes at 2212 of label_strings, ending before 2251.
 */
val Resources2.Strings.apply_now: StringResource by lazy {
    StringResource("string:label_apply_now", "label_apply_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 2212, 39)))
}

/**
 * Key label_available_balance; 55 bytes at 2359, ending before 2414. This is distinct from the
 * pwallet_balance entries in string.commonMain.cvr.
 */
val Resources2.Strings.available_balance: StringResource by lazy {
    StringResource("string:label_available_balance", "label_available_balance",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 2359, 55)))
}

/**
 * Reads 57 bytes at 10034, ending before 10091. It is a separate entry from cancel and
 * button_cancel, which read button_strings at 439.
 */
val Resources2.Strings.barcode_dialog_cancel: StringResource by lazy {
    StringResource("string:barcode_dialog_cancel", "barcode_dialog_cancel",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10034, 57)))
}

/**
 * Reads 64 bytes at 9911, ending before 9975, between the dialog's title and submit entries.
 */
val Resources2.Strings.barcode_dialog_separator: StringResource by lazy {
    StringResource("string:barcode_dialog_separator", "barcode_dialog_separator",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9911, 64)))
}

/**
 * Reads 57 bytes at 9976, ending before 10033. The four barcode_dialog entries run title,
 * separator, submit, cancel from 9854 onward.
 */
val Resources2.Strings.barcode_dialog_submit: StringResource by lazy {
    StringResource("string:barcode_dialog_submit", "barcode_dialog_submit",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9976, 57)))
}

/**
 * Reads 56 bytes at 9854, ending before 9910; sheet_confirm ends at 9853, just ahead of it.
 */
val Resources2.Strings.barcode_dialog_title: StringResource by lazy {
    StringResource("string:barcode_dialog_title", "barcode_dialog_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9854, 56)))
}

/**
 * Key label_birth_date in label_strings; 40 bytes at 2686, ending before 2726. This is not the
 * entry birthdate reads.
 */
val Resources2.Strings.birth_date: StringResource by lazy {
    StringResource("string:label_birth_date", "label_birth_date",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 2686, 40)))
}

/**
 * Key birthdate in string.commonMain.cvr; 29 bytes at 10472, ending before 10501, so its text can
 * differ from birth_date's.
 */
val Resources2.Strings.birthdate: StringResource by lazy {
    StringResource("string:birthdate", "birthdate",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10472, 29)))
}

/**
 * Reads 36 bytes at 11985 of string.commonMain.cvr, ending before 12021. button_continue is
 * another entry, in button_strings at 984.
 */
val Resources2.Strings.btn_continue: StringResource by lazy {
    StringResource("string:btn_continue", "btn_continue",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11985, 36)))
}

/**
 * The key is business_nature; 43 bytes at 10378, ending before 10421. nature_of_business reads a
 * different entry in label_strings.
 */
val Resources2.Strings.businessNature: StringResource by lazy {
    StringResource("string:business_nature", "business_nature",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10378, 43)))
}

/**
 * Reads 42 bytes at 3471 of button_strings, ending before 3513, with button_change_store at 3514
 * right after.
 */
val Resources2.Strings.button_add_address: StringResource by lazy {
    StringResource("string:button_add_address", "button_add_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3471, 42)))
}

/**
 * Reads 34 bytes at 360 of button_strings, ending before 394. buy_now holds the same id, key and
 * span, so both return the same text.
 */
val Resources2.Strings.button_buy_now: StringResource by lazy {
    StringResource("string:button_buy_now", "button_buy_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 360, 34)))
}

/**
 * Reads 29 bytes at 439, ending before 468. cancel repeats this id and span exactly.
 */
val Resources2.Strings.button_cancel: StringResource by lazy {
    StringResource("string:button_cancel", "button_cancel",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 439, 29)))
}

/**
 * Reads 43 bytes at 3514, ending before 3557, followed by buttonNextLabel at 3558.
 */
val Resources2.Strings.button_change_store: StringResource by lazy {
    StringResource("string:button_change_store", "button_change_store",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3514, 43)))
}

/**
 * Reads 35 bytes at 534, ending before 569; button_close starts at 570, one byte later.
 */
val Resources2.Strings.button_checkout: StringResource by lazy {
    StringResource("string:button_checkout", "button_checkout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 534, 35)))
}

/**
 * Reads 50 bytes at 656, ending before 706; button_confirm, read through confirm, starts at 707.
 */
val Resources2.Strings.button_confirm_payment: StringResource by lazy {
    StringResource("string:button_confirm_payment", "button_confirm_payment",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 656, 50)))
}

/**
 * Reads 50 bytes at 742, ending before 792, just after confirm's span ends at 741.
 */
val Resources2.Strings.button_contact_support: StringResource by lazy {
    StringResource("string:button_contact_support", "button_contact_support",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 742, 50)))
}

/**
 * Reads 35 bytes at 984 of button_strings, ending before 1019.
 */
val Resources2.Strings.button_continue: StringResource by lazy {
    StringResource("string:button_continue", "button_continue",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 984, 35)))
}

/**
 * Reads 48 bytes at 3636, ending before 3684; button_retry follows at 3685.
 */
val Resources2.Strings.button_create_wallet: StringResource by lazy {
    StringResource("string:button_create_wallet", "button_create_wallet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3636, 48)))
}

/**
 * Reads 34 bytes at 1182 of button_strings, ending before 1216.
 */
val Resources2.Strings.button_dismiss: StringResource by lazy {
    StringResource("string:button_dismiss", "button_dismiss",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 1182, 34)))
}

/**
 * Reads 77 bytes at 1883, ending before 1960, the longest button_strings entry read in this file.
 */
val Resources2.Strings.button_login_with_another_account: StringResource by lazy {
    StringResource("string:button_login_with_another_account", "button_login_with_another_account",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 1883, 77)))
}

/**
 * Reads 27 bytes at 2020, ending before 2047; logout ends at 2019 and button_okay begins at 2048,
 * so three button entries sit back to back here.
 */
val Resources2.Strings.button_next: StringResource by lazy {
    StringResource("string:button_next", "button_next",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2020, 27)))
}

/**
 * Reads 27 bytes at 2048, ending before 2075. okay reads the same span under the same id.
 */
val Resources2.Strings.button_okay: StringResource by lazy {
    StringResource("string:button_okay", "button_okay",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2048, 27)))
}

/**
 * Reads 28 bytes at 3685, ending before 3713, the highest button_strings offset used in this file.
 */
val Resources2.Strings.button_retry: StringResource by lazy {
    StringResource("string:button_retry", "button_retry",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3685, 28)))
}

/**
 * Reads 29 bytes at 3441, ending before 3470, between view_all and button_add_address.
 */
val Resources2.Strings.button_search: StringResource by lazy {
    StringResource("string:button_search", "button_search",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3441, 29)))
}

/**
 * Reads 35 bytes at 3600, ending before 3635. This is distinct from logout, whose key
 * button_logout sits at 1990.
 */
val Resources2.Strings.button_sign_out: StringResource by lazy {
    StringResource("string:button_sign_out", "button_sign_out",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3600, 35)))
}

/**
 * Reads 27 bytes at 2888, ending before 2915. skip shares this id and span.
 */
val Resources2.Strings.button_skip: StringResource by lazy {
    StringResource("string:button_skip", "button_skip",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2888, 27)))
}

/**
 * Reads 62 bytes at 2916, ending before 2978, directly behind button_skip.
 */
val Resources2.Strings.button_start_self_checkout: StringResource by lazy {
    StringResource("string:button_start_self_checkout", "button_start_self_checkout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2916, 62)))
}

/**
 * Reads 41 bytes at 3363, ending before 3404; view_all starts at 3405.
 */
val Resources2.Strings.button_verify_now: StringResource by lazy {
    StringResource("string:button_verify_now", "button_verify_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3363, 41)))
}

/**
 * The key is button_next_label; 41 bytes at 3558, ending before 3599. This is another entry than
 * button_next's 27 bytes at 2020.
 */
val Resources2.Strings.buttonNextLabel: StringResource by lazy {
    StringResource("string:button_next_label", "button_next_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3558, 41)))
}

/**
 * Reads 62 bytes at 12144, ending before 12206, one byte before account_title.
 */
val Resources2.Strings.buy_load_payment_title: StringResource by lazy {
    StringResource("string:buy_load_payment_title", "buy_load_payment_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12144, 62)))
}

/**
 * Carries the same id, key and span (34 bytes at 360) as button_buy_now, so both resolve to the
 * same text. It is still its own lazy value, so any change to the span must be made in both places
 * to keep them equal.
 */
val Resources2.Strings.buy_now: StringResource by lazy {
    StringResource("string:button_buy_now", "button_buy_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 360, 34)))
}

/**
 * Mirrors button_cancel: key button_cancel, 29 bytes at 439 of button_strings. The two stay equal
 * only while both spans match.
 */
val Resources2.Strings.cancel: StringResource by lazy {
    StringResource("string:button_cancel", "button_cancel",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 439, 29)))
}

/**
 * Reads 48 bytes at 13349, ending before 13397. tier_card_badge_label is another entry, at 13556.
 */
val Resources2.Strings.card_badge_label: StringResource by lazy {
    StringResource("string:card_badge_label", "card_badge_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13349, 48)))
}

/**
 * Reads 41 bytes at 9075, ending before 9116, between subtotal and total.
 */
val Resources2.Strings.cart_is_empty: StringResource by lazy {
    StringResource("string:cart_is_empty", "cart_is_empty",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9075, 41)))
}

/**
 * Reads 56 bytes at 15065, ending before 15121, then cash_in_qr_scan_label at 15122.
 */
val Resources2.Strings.cash_in_amount_title: StringResource by lazy {
    StringResource("string:cash_in_amount_title", "cash_in_amount_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15065, 56)))
}

/**
 * Reads 63 bytes at 15258, ending before 15321; PWallet begins at 15322.
 */
val Resources2.Strings.cash_in_qr_instructions: StringResource by lazy {
    StringResource("string:cash_in_qr_instructions", "cash_in_qr_instructions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15258, 63)))
}

/**
 * Reads 77 bytes at 15180, ending before 15257, placed just ahead of cash_in_qr_instructions.
 */
val Resources2.Strings.cash_in_qr_instructions_title: StringResource by lazy {
    StringResource("string:cash_in_qr_instructions_title", "cash_in_qr_instructions_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15180, 77)))
}

/**
 * Reads 64 bytes at 14935, ending before 14999. In the file the leave entries run title, confirm,
 * message.
 */
val Resources2.Strings.cash_in_qr_leave_confirm: StringResource by lazy {
    StringResource("string:cash_in_qr_leave_confirm", "cash_in_qr_leave_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14935, 64)))
}

/**
 * Reads 64 bytes at 15000, ending before 15064, the last of the three leave entries.
 */
val Resources2.Strings.cash_in_qr_leave_message: StringResource by lazy {
    StringResource("string:cash_in_qr_leave_message", "cash_in_qr_leave_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15000, 64)))
}

/**
 * Reads 62 bytes at 14872, ending before 14934; noticeMessage ends at 14871, just before it.
 */
val Resources2.Strings.cash_in_qr_leave_title: StringResource by lazy {
    StringResource("string:cash_in_qr_leave_title", "cash_in_qr_leave_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14872, 62)))
}

/**
 * Reads 57 bytes at 15122, ending before 15179.
 */
val Resources2.Strings.cash_in_qr_scan_label: StringResource by lazy {
    StringResource("string:cash_in_qr_scan_label", "cash_in_qr_scan_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15122, 57)))
}

/**
 * Key label_cash_in in label_strings; 33 bytes at 3041, ending before 3074; categories follows at
 * 3075.
 */
val Resources2.Strings.CashIn: StringResource by lazy {
    StringResource("string:label_cash_in", "label_cash_in",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 3041, 33)))
}

/**
 * Key label_categories; 40 bytes at 3075, ending before 3115.
 */
val Resources2.Strings.categories: StringResource by lazy {
    StringResource("string:label_categories", "label_categories",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 3075, 40)))
}

/**
 * Reads 78 bytes at 15995, ending before 16073; logout_dialog_title starts at 16074.
 */
val Resources2.Strings.change_password_dialog_confirm: StringResource by lazy {
    StringResource("string:change_password_dialog_confirm", "change_password_dialog_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15995, 78)))
}

/**
 * Reads 78 bytes at 15916, ending before 15994.
 */
val Resources2.Strings.change_password_dialog_message: StringResource by lazy {
    StringResource("string:change_password_dialog_message", "change_password_dialog_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15916, 78)))
}

/**
 * Reads 76 bytes at 15839, ending before 15915. The title, message and confirm entries sit in that
 * order.
 */
val Resources2.Strings.change_password_dialog_title: StringResource by lazy {
    StringResource("string:change_password_dialog_title", "change_password_dialog_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15839, 76)))
}

/**
 * Reads 56 bytes at 9297, ending before 9353. It is unrelated to button_change_store in
 * button_strings.
 */
val Resources2.Strings.change_store_message: StringResource by lazy {
    StringResource("string:change_store_message", "change_store_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9297, 56)))
}

/**
 * Key label_civil_status; 42 bytes at 3543, ending before 3585. This is a different resource from
 * the civil_statuses string array.
 */
val Resources2.Strings.civil_status: StringResource by lazy {
    StringResource("string:label_civil_status", "label_civil_status",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 3543, 42)))
}

/**
 * The key is button_close in button_strings; 28 bytes at 570, ending before 598. scan_or_pay_close
 * is a different entry.
 */
val Resources2.Strings.close: StringResource by lazy {
    StringResource("string:button_close", "button_close",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 570, 28)))
}

/**
 * The key is button_confirm; 34 bytes at 707, ending before 741. dialog_confirm and sheet_confirm
 * are other entries.
 */
val Resources2.Strings.confirm: StringResource by lazy {
    StringResource("string:button_confirm", "button_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 707, 34)))
}

/**
 * Key label_confirm_password; 54 bytes at 3755, ending before 3809. confirmPasswordDescription
 * lives in another file.
 */
val Resources2.Strings.confirm_password: StringResource by lazy {
    StringResource("string:label_confirm_password", "label_confirm_password",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 3755, 54)))
}

/**
 * The key is confirm_password_description; 76 bytes at 10632 of string.commonMain.cvr, ending
 * before 10708.
 */
val Resources2.Strings.confirmPasswordDescription: StringResource by lazy {
    StringResource("string:confirm_password_description", "confirm_password_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10632, 76)))
}

/**
 * Reads 43 bytes at 15431, ending before 15474, with street next at 15475.
 */
val Resources2.Strings.contact_details: StringResource by lazy {
    StringResource("string:contact_details", "contact_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15431, 43)))
}

/**
 * Reads 49 bytes at 16919, ending before 16968; shop_now follows at 16969.
 */
val Resources2.Strings.continue_shopping: StringResource by lazy {
    StringResource("string:continue_shopping", "continue_shopping",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16919, 49)))
}

/**
 * Reads 57 bytes at 11627, ending before 11684; the password_rule entries start at 11685.
 */
val Resources2.Strings.create_password_title: StringResource by lazy {
    StringResource("string:create_password_title", "create_password_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11627, 57)))
}

/**
 * Reads 56 bytes at 13164, ending before 13220; session_expired_notice follows at 13221.
 */
val Resources2.Strings.create_wallet_notice: StringResource by lazy {
    StringResource("string:create_wallet_notice", "create_wallet_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13164, 56)))
}

/**
 * The key is default_caption; 43 bytes at 8240, ending before 8283.
 */
val Resources2.Strings.defaultCaption: StringResource by lazy {
    StringResource("string:default_caption", "default_caption",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8240, 43)))
}

/**
 * The key is default_title; 41 bytes at 7988, ending before 8029; sendMoneyTitle starts at 8030.
 */
val Resources2.Strings.defaultTitle: StringResource by lazy {
    StringResource("string:default_title", "default_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7988, 41)))
}

/**
 * Reads 59 bytes at 15642, ending before 15701.
 */
val Resources2.Strings.delete_confirmation: StringResource by lazy {
    StringResource("string:delete_confirmation", "delete_confirmation",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15642, 59)))
}

/**
 * Reads 42 bytes at 10143, ending before 10185, directly before the question entries at 10186.
 */
val Resources2.Strings.dialog_confirm: StringResource by lazy {
    StringResource("string:dialog_confirm", "dialog_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10143, 42)))
}

/**
 * Reads 64 bytes at 8755, ending before 8819; vtrNotice follows at 8820.
 */
val Resources2.Strings.dialog_do_not_show_agaon: StringResource by lazy {
    StringResource("string:dialog_do_not_show_agaon", "dialog_do_not_show_agaon",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8755, 64)))
}

/**
 * Reads 71 bytes at 8539, ending before 8610. The three step entries are 71 bytes each, at 8539,
 * 8611 and 8683.
 */
val Resources2.Strings.dialog_self_checkout_step_1: StringResource by lazy {
    StringResource("string:dialog_self_checkout_step_1", "dialog_self_checkout_step_1",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8539, 71)))
}

/**
 * Reads 71 bytes at 8611, ending before 8682.
 */
val Resources2.Strings.dialog_self_checkout_step_2: StringResource by lazy {
    StringResource("string:dialog_self_checkout_step_2", "dialog_self_checkout_step_2",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8611, 71)))
}

/**
 * Reads 71 bytes at 8683, ending before 8754.
 */
val Resources2.Strings.dialog_self_checkout_step_3: StringResource by lazy {
    StringResource("string:dialog_self_checkout_step_3", "dialog_self_checkout_step_3",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8683, 71)))
}

/**
 * The key carries the sentence_ prefix and is read from sentence_strings; 134 bytes at 7891,
 * ending before 8025.
 */
val Resources2.Strings.dialog_self_checkout_subtitle: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_subtitle", "sentence_dialog_self_checkout_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 7891, 134)))
}

/**
 * Key sentence_dialog_self_checkout_title; 83 bytes at 8026, ending before 8109, right after the
 * subtitle.
 */
val Resources2.Strings.dialog_self_checkout_title: StringResource by lazy {
    StringResource("string:sentence_dialog_self_checkout_title", "sentence_dialog_self_checkout_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 8026, 83)))
}

/**
 * Key label_email_address; 47 bytes at 4744, ending before 4791.
 */
val Resources2.Strings.email_address: StringResource by lazy {
    StringResource("string:label_email_address", "label_email_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 4744, 47)))
}

/**
 * Reads 56 bytes at 7931, ending before 7987.
 */
val Resources2.Strings.empty_id_description: StringResource by lazy {
    StringResource("string:empty_id_description", "empty_id_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7931, 56)))
}

/**
 * Reads 42 bytes at 7888, ending before 7930, directly before the description entry.
 */
val Resources2.Strings.empty_id_title: StringResource by lazy {
    StringResource("string:empty_id_title", "empty_id_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7888, 42)))
}

/**
 * Reads 35 bytes at 14094, ending before 14129; membership_points ends at 14093, just before it.
 */
val Resources2.Strings.expiry_date: StringResource by lazy {
    StringResource("string:expiry_date", "expiry_date",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14094, 35)))
}

/**
 * Reads 70 bytes at 13093, ending before 13163; the pending notice ends at 13092, just ahead of
 * it.
 */
val Resources2.Strings.failed_verification_notice: StringResource by lazy {
    StringResource("string:failed_verification_notice", "failed_verification_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13093, 70)))
}

/**
 * Reads 63 bytes at 9382, ending before 9445.
 */
val Resources2.Strings.featured_category_error: StringResource by lazy {
    StringResource("string:featured_category_error", "featured_category_error",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9382, 63)))
}

/**
 * Reads 64 bytes at 9525, ending before 9589; sheet_title begins at 9590.
 */
val Resources2.Strings.fetching_suggested_items: StringResource by lazy {
    StringResource("string:fetching_suggested_items", "fetching_suggested_items",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9525, 64)))
}

/**
 * Key label_first_name; 40 bytes at 6071, ending before 6111; flash_deals begins at 6112.
 */
val Resources2.Strings.first_name: StringResource by lazy {
    StringResource("string:label_first_name", "label_first_name",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6071, 40)))
}

/**
 * Key label_flash_deals; 41 bytes at 6112, ending before 6153. flash_deals_header and
 * flash_deals_badge are separate entries in string.commonMain.cvr.
 */
val Resources2.Strings.flash_deals: StringResource by lazy {
    StringResource("string:label_flash_deals", "label_flash_deals",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6112, 41)))
}

/**
 * Reads 49 bytes at 16813, ending before 16862.
 */
val Resources2.Strings.flash_deals_badge: StringResource by lazy {
    StringResource("string:flash_deals_badge", "flash_deals_badge",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16813, 49)))
}

/**
 * Reads 50 bytes at 10092, ending before 10142.
 */
val Resources2.Strings.flash_deals_header: StringResource by lazy {
    StringResource("string:flash_deals_header", "flash_deals_header",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10092, 50)))
}

/**
 * The key is button_forgot_password, read from button_strings; 54 bytes at 1311, ending before
 * 1365.
 */
val Resources2.Strings.forgot_password: StringResource by lazy {
    StringResource("string:button_forgot_password", "button_forgot_password",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 1311, 54)))
}

/**
 * The key is forgot_password_description; 71 bytes at 10560, ending before 10631.
 */
val Resources2.Strings.forgotPasswordDescription: StringResource by lazy {
    StringResource("string:forgot_password_description", "forgot_password_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10560, 71)))
}

/**
 * The key is forgot_password_title; 57 bytes at 10502, ending before 10559.
 */
val Resources2.Strings.forgotPasswordTitle: StringResource by lazy {
    StringResource("string:forgot_password_title", "forgot_password_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10502, 57)))
}

/**
 * Key label_full_name; 35 bytes at 6380, ending before 6415. It is a separate entry, not assembled
 * from first_name, middle_name and last_name.
 */
val Resources2.Strings.full_name: StringResource by lazy {
    StringResource("string:label_full_name", "label_full_name",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6380, 35)))
}

/**
 * The key is button_get_started; 42 bytes at 1493, ending before 1535.
 */
val Resources2.Strings.get_started: StringResource by lazy {
    StringResource("string:button_get_started", "button_get_started",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 1493, 42)))
}

/**
 * Key label_grocery_delivery_pick_up; 74 bytes at 6558, ending before 6632. The onboarding text is
 * a different entry, sentence_onboarding_grocery_delivery_pick_up.
 */
val Resources2.Strings.grocery_delivery_pick_up: StringResource by lazy {
    StringResource("string:label_grocery_delivery_pick_up", "label_grocery_delivery_pick_up",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6558, 74)))
}

/**
 * Reads 36 bytes at 15526, ending before 15562.
 */
val Resources2.Strings.house_number: StringResource by lazy {
    StringResource("string:house_number", "house_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15526, 36)))
}

/**
 * Key label_id_number; 35 bytes at 7043, ending before 7078.
 */
val Resources2.Strings.id_number: StringResource by lazy {
    StringResource("string:label_id_number", "label_id_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7043, 35)))
}

/**
 * Reads 43 bytes at 7770, ending before 7813, the lowest string.commonMain.cvr offset read in this
 * file.
 */
val Resources2.Strings.id_screen_title: StringResource by lazy {
    StringResource("string:id_screen_title", "id_screen_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 7770, 43)))
}

/**
 * Key label_income_bracket; 48 bytes at 7342, ending before 7390.
 */
val Resources2.Strings.income_bracket: StringResource by lazy {
    StringResource("string:label_income_bracket", "label_income_bracket",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7342, 48)))
}

/**
 * Key label_income_source; 47 bytes at 7391, ending before 7438, right after income_bracket.
 */
val Resources2.Strings.income_source: StringResource by lazy {
    StringResource("string:label_income_source", "label_income_source",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7391, 47)))
}

/**
 * Reads 20 bytes at 9025, ending before 9045.
 */
val Resources2.Strings.info: StringResource by lazy {
    StringResource("string:info", "info",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9025, 20)))
}

/**
 * Reads 29 bytes at 15350, ending before 15379, between PWallet and ok.
 */
val Resources2.Strings.JaldeTia: StringResource by lazy {
    StringResource("string:jalde_tia", "jalde_tia",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15350, 29)))
}

/**
 * Reads 62 bytes at 227, ending before 289, the lowest label_strings offset read here.
 */
val Resources2.Strings.label_abot_kaya_ang_asenso: StringResource by lazy {
    StringResource("string:label_abot_kaya_ang_asenso", "label_abot_kaya_ang_asenso",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 227, 62)))
}

/**
 * Reads 75 bytes at 14150, ending before 14225.
 */
val Resources2.Strings.label_select_purchase_recepient: StringResource by lazy {
    StringResource("string:label_select_purchase_recepient", "label_select_purchase_recepient",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14150, 75)))
}

/**
 * Reads 47 bytes at 14519, ending before 14566. It differs from self_checkout, which reads 222
 * bytes of sentence_strings.
 */
val Resources2.Strings.label_self_checkout: StringResource by lazy {
    StringResource("string:label_self_checkout", "label_self_checkout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14519, 47)))
}

/**
 * Reads 40 bytes at 14443, ending before 14483.
 */
val Resources2.Strings.label_service_no: StringResource by lazy {
    StringResource("string:label_service_no", "label_service_no",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14443, 40)))
}

/**
 * Reads 28 bytes at 14013, ending before 14041. The three step labels are 28 bytes each and start
 * 29 bytes apart.
 */
val Resources2.Strings.label_step_1: StringResource by lazy {
    StringResource("string:label_step_1", "label_step_1",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14013, 28)))
}

/**
 * Reads 28 bytes at 14042, ending before 14070.
 */
val Resources2.Strings.label_step_2: StringResource by lazy {
    StringResource("string:label_step_2", "label_step_2",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14042, 28)))
}

/**
 * Reads 28 bytes at 14071, ending before 14099; labelScanStoreCode starts at 14100.
 */
val Resources2.Strings.label_step_3: StringResource by lazy {
    StringResource("string:label_step_3", "label_step_3",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14071, 28)))
}

/**
 * Reads 61 bytes at 14567, ending before 14628.
 */
val Resources2.Strings.label_transaction_details: StringResource by lazy {
    StringResource("string:label_transaction_details", "label_transaction_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14567, 61)))
}

/**
 * Reads 48 bytes at 14394, ending before 14442.
 */
val Resources2.Strings.label_transaction_id: StringResource by lazy {
    StringResource("string:label_transaction_id", "label_transaction_id",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14394, 48)))
}

/**
 * Reads 34 bytes at 14484, ending before 14518.
 */
val Resources2.Strings.label_transfer: StringResource by lazy {
    StringResource("string:label_transfer", "label_transfer",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14484, 34)))
}

/**
 * Reads 54 bytes at 14281, ending before 14335.
 */
val Resources2.Strings.label_treat_for_friend: StringResource by lazy {
    StringResource("string:label_treat_for_friend", "label_treat_for_friend",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14281, 54)))
}

/**
 * Reads 54 bytes at 14226, ending before 14280, just ahead of the friend entry.
 */
val Resources2.Strings.label_treat_for_myself: StringResource by lazy {
    StringResource("string:label_treat_for_myself", "label_treat_for_myself",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14226, 54)))
}

/**
 * Reads 40 bytes at 14797, ending before 14837, the highest label_strings offset read here.
 */
val Resources2.Strings.label_your_inbox: StringResource by lazy {
    StringResource("string:label_your_inbox", "label_your_inbox",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14797, 40)))
}

/**
 * Reads 41 bytes at 14629, ending before 14670. no_orders_yet is a separate entry, at 8712.
 */
val Resources2.Strings.label_your_orders: StringResource by lazy {
    StringResource("string:label_your_orders", "label_your_orders",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14629, 41)))
}

/**
 * The key is label_no; 20 bytes at 8963, ending before 8983. labelYes lies elsewhere, at 14372.
 */
val Resources2.Strings.labelNo: StringResource by lazy {
    StringResource("string:label_no", "label_no",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8963, 20)))
}

/**
 * The key is label_password; 34 bytes at 10078, ending before 10112.
 */
val Resources2.Strings.labelPassword: StringResource by lazy {
    StringResource("string:label_password", "label_password",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10078, 34)))
}

/**
 * The key is label_retype_password; 53 bytes at 13186, ending before 13239, directly after
 * resend_code.
 */
val Resources2.Strings.labelRetypePassword: StringResource by lazy {
    StringResource("string:label_retype_password", "label_retype_password",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 13186, 53)))
}

/**
 * The key is label_scan_store_code; 49 bytes at 14100, ending before 14149.
 */
val Resources2.Strings.labelScanStoreCode: StringResource by lazy {
    StringResource("string:label_scan_store_code", "label_scan_store_code",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14100, 49)))
}

/**
 * The key is label_starts_at; 35 bytes at 14336, ending before 14371.
 */
val Resources2.Strings.labelStartsAt: StringResource by lazy {
    StringResource("string:label_starts_at", "label_starts_at",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14336, 35)))
}

/**
 * The key is label_supporting_gov_id; 55 bytes at 14671, ending before 14726.
 */
val Resources2.Strings.labelSupportingGovId: StringResource by lazy {
    StringResource("string:label_supporting_gov_id", "label_supporting_gov_id",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14671, 55)))
}

/**
 * The key is label_type_of_id; 40 bytes at 14727, ending before 14767.
 */
val Resources2.Strings.labelTypeOfId: StringResource by lazy {
    StringResource("string:label_type_of_id", "label_type_of_id",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14727, 40)))
}

/**
 * The key is label_upload; 28 bytes at 14768, ending before 14796.
 */
val Resources2.Strings.labelUpload: StringResource by lazy {
    StringResource("string:label_upload", "label_upload",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14768, 28)))
}

/**
 * The key is label_yes; 21 bytes at 14372, ending before 14393.
 */
val Resources2.Strings.labelYes: StringResource by lazy {
    StringResource("string:label_yes", "label_yes",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 14372, 21)))
}

/**
 * Key label_last_name; 35 bytes at 7544, ending before 7579.
 */
val Resources2.Strings.last_name: StringResource by lazy {
    StringResource("string:label_last_name", "label_last_name",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7544, 35)))
}

/**
 * Reads 55 bytes at 16424, ending before 16479. The four section titles run account, wallet,
 * settings, legal, starting at 16246.
 */
val Resources2.Strings.legal_section_title: StringResource by lazy {
    StringResource("string:legal_section_title", "legal_section_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16424, 55)))
}

/**
 * Reads 20 bytes at 14344, ending before 14364, right after link_membership_description.
 */
val Resources2.Strings.link: StringResource by lazy {
    StringResource("string:link", "link",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14344, 20)))
}

/**
 * Reads 71 bytes at 14272, ending before 14343.
 */
val Resources2.Strings.link_membership_description: StringResource by lazy {
    StringResource("string:link_membership_description", "link_membership_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14272, 71)))
}

/**
 * Reads 57 bytes at 14214, ending before 14271.
 */
val Resources2.Strings.link_membership_title: StringResource by lazy {
    StringResource("string:link_membership_title", "link_membership_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14214, 57)))
}

/**
 * Reads 49 bytes at 12348, ending before 12397.
 */
val Resources2.Strings.load_amount_label: StringResource by lazy {
    StringResource("string:load_amount_label", "load_amount_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12348, 49)))
}

/**
 * Key label_load_details; 42 bytes at 7637, ending before 7679.
 */
val Resources2.Strings.load_details: StringResource by lazy {
    StringResource("string:label_load_details", "label_load_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7637, 42)))
}

/**
 * Key label_load_purchase_success; 67 bytes at 7680, ending before 7747.
 */
val Resources2.Strings.load_purchase_success: StringResource by lazy {
    StringResource("string:label_load_purchase_success", "label_load_purchase_success",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7680, 67)))
}

/**
 * Key label_load_type; 35 bytes at 7748, ending before 7783. The load details, success and type
 * entries lie one after another.
 */
val Resources2.Strings.load_type: StringResource by lazy {
    StringResource("string:label_load_type", "label_load_type",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7748, 35)))
}

/**
 * Reads 63 bytes at 12022, ending before 12085.
 */
val Resources2.Strings.login_password_subtitle: StringResource by lazy {
    StringResource("string:login_password_subtitle", "login_password_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12022, 63)))
}

/**
 * The key is button_logout; 29 bytes at 1990, ending before 2019.
 */
val Resources2.Strings.logout: StringResource by lazy {
    StringResource("string:button_logout", "button_logout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 1990, 29)))
}

/**
 * Reads 57 bytes at 16188, ending before 16245.
 */
val Resources2.Strings.logout_dialog_confirm: StringResource by lazy {
    StringResource("string:logout_dialog_confirm", "logout_dialog_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16188, 57)))
}

/**
 * Reads 57 bytes at 16130, ending before 16187.
 */
val Resources2.Strings.logout_dialog_message: StringResource by lazy {
    StringResource("string:logout_dialog_message", "logout_dialog_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16130, 57)))
}

/**
 * Reads 55 bytes at 16074, ending before 16129, the first of the three logout dialog entries.
 */
val Resources2.Strings.logout_dialog_title: StringResource by lazy {
    StringResource("string:logout_dialog_title", "logout_dialog_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16074, 55)))
}

/**
 * Key label_loyalty_card; 42 bytes at 7943, ending before 7985.
 */
val Resources2.Strings.loyalty_card: StringResource by lazy {
    StringResource("string:label_loyalty_card", "label_loyalty_card",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7943, 42)))
}

/**
 * Key label_loyalty_card_number; 61 bytes at 7881, ending before 7942, just before loyalty_card.
 */
val Resources2.Strings.loyalty_card_number: StringResource by lazy {
    StringResource("string:label_loyalty_card_number", "label_loyalty_card_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7881, 61)))
}

/**
 * Reads 64 bytes at 13284, ending before 13348.
 */
val Resources2.Strings.membership_card_subtitle: StringResource by lazy {
    StringResource("string:membership_card_subtitle", "membership_card_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13284, 64)))
}

/**
 * Reads 49 bytes at 14044, ending before 14093.
 */
val Resources2.Strings.membership_points: StringResource by lazy {
    StringResource("string:membership_points", "membership_points",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14044, 49)))
}

/**
 * Reads 48 bytes at 13995, ending before 14043.
 */
val Resources2.Strings.membership_title: StringResource by lazy {
    StringResource("string:membership_title", "membership_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13995, 48)))
}

/**
 * Reads 56 bytes at 12291, ending before 12347.
 */
val Resources2.Strings.meralco_amount_label: StringResource by lazy {
    StringResource("string:meralco_amount_label", "meralco_amount_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12291, 56)))
}

/**
 * The key is merchant_payment_title; 62 bytes at 8121, ending before 8183.
 */
val Resources2.Strings.merchantPaymentTitle: StringResource by lazy {
    StringResource("string:merchant_payment_title", "merchant_payment_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8121, 62)))
}

/**
 * Key label_middle_name; 41 bytes at 8222, ending before 8263.
 */
val Resources2.Strings.middle_name: StringResource by lazy {
    StringResource("string:label_middle_name", "label_middle_name",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8222, 41)))
}

/**
 * Reads 49 bytes at 11142, ending before 11191.
 */
val Resources2.Strings.mobile_auth_title: StringResource by lazy {
    StringResource("string:mobile_auth_title", "mobile_auth_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11142, 49)))
}

/**
 * Key label_mobile_no; 39 bytes at 8264, ending before 8303. mobile_number and mobile_number_label
 * are two more separate entries.
 */
val Resources2.Strings.mobile_no: StringResource by lazy {
    StringResource("string:label_mobile_no", "label_mobile_no",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8264, 39)))
}

/**
 * Reads 41 bytes at 11192, ending before 11233.
 */
val Resources2.Strings.mobile_number: StringResource by lazy {
    StringResource("string:mobile_number", "mobile_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11192, 41)))
}

/**
 * Reads 55 bytes at 12398, ending before 12453.
 */
val Resources2.Strings.mobile_number_label: StringResource by lazy {
    StringResource("string:mobile_number_label", "mobile_number_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12398, 55)))
}

/**
 * Reads 27 bytes at 8997, ending before 9024.
 */
val Resources2.Strings.my_cart: StringResource by lazy {
    StringResource("string:my_cart", "my_cart",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8997, 27)))
}

/**
 * Key label_my_profile; 40 bytes at 8479, ending before 8519.
 */
val Resources2.Strings.my_profile: StringResource by lazy {
    StringResource("string:label_my_profile", "label_my_profile",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8479, 40)))
}

/**
 * Key label_nature_of_business; 56 bytes at 8549, ending before 8605.
 */
val Resources2.Strings.nature_of_business: StringResource by lazy {
    StringResource("string:label_nature_of_business", "label_nature_of_business",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8549, 56)))
}

/**
 * Key label_nature_of_work; 48 bytes at 8606, ending before 8654.
 */
val Resources2.Strings.nature_of_work: StringResource by lazy {
    StringResource("string:label_nature_of_work", "label_nature_of_work",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8606, 48)))
}

/**
 * Reads 35 bytes at 15395, ending before 15430.
 */
val Resources2.Strings.new_address: StringResource by lazy {
    StringResource("string:new_address", "new_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15395, 35)))
}

/**
 * Key label_no_orders_yet; 47 bytes at 8712, ending before 8759.
 */
val Resources2.Strings.no_orders_yet: StringResource by lazy {
    StringResource("string:label_no_orders_yet", "label_no_orders_yet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8712, 47)))
}

/**
 * The key is notice_message; 42 bytes at 14829, ending before 14871.
 */
val Resources2.Strings.noticeMessage: StringResource by lazy {
    StringResource("string:notice_message", "notice_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14829, 42)))
}

/**
 * The key is notice_title; 36 bytes at 14792, ending before 14828.
 */
val Resources2.Strings.noticeTitle: StringResource by lazy {
    StringResource("string:notice_title", "notice_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14792, 36)))
}

/**
 * Reads 14 bytes at 15380, ending before 15394, the shortest span in this file. It is unrelated to
 * okay and button_okay.
 */
val Resources2.Strings.ok: StringResource by lazy {
    StringResource("string:ok", "ok",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15380, 14)))
}

/**
 * The key is button_okay, 27 bytes at 2048 of button_strings, the same span as button_okay.
 */
val Resources2.Strings.okay: StringResource by lazy {
    StringResource("string:button_okay", "button_okay",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2048, 27)))
}

/**
 * Key sentence_onboarding_self_checkout; 165 bytes at 13262, ending before 13427.
 */
val Resources2.Strings.onboarding_self_checkout: StringResource by lazy {
    StringResource("string:sentence_onboarding_self_checkout", "sentence_onboarding_self_checkout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 13262, 165)))
}

/**
 * Key sentence_onboarding_send_money; 114 bytes at 13428, ending before 13542.
 */
val Resources2.Strings.onboarding_send_money: StringResource by lazy {
    StringResource("string:sentence_onboarding_send_money", "sentence_onboarding_send_money",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 13428, 114)))
}

/**
 * Key label_order_items; 45 bytes at 9266, ending before 9311. order_items_title is another entry.
 */
val Resources2.Strings.order_items: StringResource by lazy {
    StringResource("string:label_order_items", "label_order_items",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9266, 45)))
}

/**
 * Reads 49 bytes at 8855, ending before 8904.
 */
val Resources2.Strings.order_items_title: StringResource by lazy {
    StringResource("string:order_items_title", "order_items_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8855, 49)))
}

/**
 * Key label_order_summary; 47 bytes at 9436, ending before 9483.
 */
val Resources2.Strings.order_summary: StringResource by lazy {
    StringResource("string:label_order_summary", "label_order_summary",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9436, 47)))
}

/**
 * Reads 55 bytes at 8905, ending before 8960.
 */
val Resources2.Strings.order_summary_title: StringResource by lazy {
    StringResource("string:order_summary_title", "order_summary_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8905, 55)))
}

/**
 * Reads 78 bytes at 8460, ending before 8538.
 */
val Resources2.Strings.ordered_items_count_format: StringResource by lazy {
    StringResource("string:ordered_items_count_format", "ordered_items_count_format",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8460, 78)))
}

/**
 * Key label_p_dash_wallet; 39 bytes at 9682, ending before 9721.
 */
val Resources2.Strings.p_dash_wallet: StringResource by lazy {
    StringResource("string:label_p_dash_wallet", "label_p_dash_wallet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9682, 39)))
}

/**
 * Reads 56 bytes at 11685, ending before 11741. Five rule entries follow in the order length,
 * uppercase, lowercase, number, special.
 */
val Resources2.Strings.password_rule_length: StringResource by lazy {
    StringResource("string:password_rule_length", "password_rule_length",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11685, 56)))
}

/**
 * Reads 63 bytes at 11806, ending before 11869.
 */
val Resources2.Strings.password_rule_lowercase: StringResource by lazy {
    StringResource("string:password_rule_lowercase", "password_rule_lowercase",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11806, 63)))
}

/**
 * Reads 56 bytes at 11870, ending before 11926.
 */
val Resources2.Strings.password_rule_number: StringResource by lazy {
    StringResource("string:password_rule_number", "password_rule_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11870, 56)))
}

/**
 * Reads 57 bytes at 11927, ending before 11984.
 */
val Resources2.Strings.password_rule_special: StringResource by lazy {
    StringResource("string:password_rule_special", "password_rule_special",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11927, 57)))
}

/**
 * Reads 63 bytes at 11742, ending before 11805.
 */
val Resources2.Strings.password_rule_uppercase: StringResource by lazy {
    StringResource("string:password_rule_uppercase", "password_rule_uppercase",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11742, 63)))
}

/**
 * Reads 70 bytes at 11335, ending before 11405.
 */
val Resources2.Strings.password_text_button_label: StringResource by lazy {
    StringResource("string:password_text_button_label", "password_text_button_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11335, 70)))
}

/**
 * The key is password_requirement_capital_letter; 91 bytes at 10952, ending before 11043.
 */
val Resources2.Strings.passwordRequirementCapitalLetter: StringResource by lazy {
    StringResource("string:password_requirement_capital_letter", "password_requirement_capital_letter",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10952, 91)))
}

/**
 * The key is password_requirement_length; 71 bytes at 10709, ending before 10780. These entries
 * run length, number, special character, capital, lowercase.
 */
val Resources2.Strings.passwordRequirementLength: StringResource by lazy {
    StringResource("string:password_requirement_length", "password_requirement_length",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10709, 71)))
}

/**
 * The key is password_requirement_lowercase_letter; 97 bytes at 11044, ending before 11141.
 */
val Resources2.Strings.passwordRequirementLowercaseLetter: StringResource by lazy {
    StringResource("string:password_requirement_lowercase_letter", "password_requirement_lowercase_letter",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11044, 97)))
}

/**
 * The key is password_requirement_number; 71 bytes at 10781, ending before 10852.
 */
val Resources2.Strings.passwordRequirementNumber: StringResource by lazy {
    StringResource("string:password_requirement_number", "password_requirement_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10781, 71)))
}

/**
 * The key is password_requirement_special_character; 98 bytes at 10853, ending before 10951.
 */
val Resources2.Strings.passwordRequirementSpecialCharacter: StringResource by lazy {
    StringResource("string:password_requirement_special_character", "password_requirement_special_character",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10853, 98)))
}

/**
 * The key is button_pay_now; 34 bytes at 2189, ending before 2223.
 */
val Resources2.Strings.pay_now: StringResource by lazy {
    StringResource("string:button_pay_now", "button_pay_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2189, 34)))
}

/**
 * Reads 48 bytes at 14706, ending before 14754.
 */
val Resources2.Strings.pay_using_wallet: StringResource by lazy {
    StringResource("string:pay_using_wallet", "pay_using_wallet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14706, 48)))
}

/**
 * Reads 43 bytes at 12593, ending before 12636.
 */
val Resources2.Strings.payment_details: StringResource by lazy {
    StringResource("string:payment_details", "payment_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12593, 43)))
}

/**
 * Reads 50 bytes at 12542, ending before 12592.
 */
val Resources2.Strings.payment_disclaimer: StringResource by lazy {
    StringResource("string:payment_disclaimer", "payment_disclaimer",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12542, 50)))
}

/**
 * Key label_payment_method; 48 bytes at 10291, ending before 10339. select_payment_method is a
 * separate entry.
 */
val Resources2.Strings.payment_method: StringResource by lazy {
    StringResource("string:label_payment_method", "label_payment_method",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10291, 48)))
}

/**
 * Reads 63 bytes at 14600, ending before 14663.
 */
val Resources2.Strings.payment_pin_instruction: StringResource by lazy {
    StringResource("string:payment_pin_instruction", "payment_pin_instruction",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14600, 63)))
}

/**
 * Reads 49 bytes at 14550, ending before 14599.
 */
val Resources2.Strings.payment_pin_title: StringResource by lazy {
    StringResource("string:payment_pin_title", "payment_pin_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14550, 49)))
}

/**
 * Reads 71 bytes at 13021, ending before 13092.
 */
val Resources2.Strings.pending_verification_notice: StringResource by lazy {
    StringResource("string:pending_verification_notice", "pending_verification_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13021, 71)))
}

/**
 * Reads 70 bytes at 13924, ending before 13994.
 */
val Resources2.Strings.perks_terms_and_conditions: StringResource by lazy {
    StringResource("string:perks_terms_and_conditions", "perks_terms_and_conditions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13924, 70)))
}

/**
 * Reads 84 bytes at 13839, ending before 13923.
 */
val Resources2.Strings.perks_terms_and_conditions_title: StringResource by lazy {
    StringResource("string:perks_terms_and_conditions_title", "perks_terms_and_conditions_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13839, 84)))
}

/**
 * Key label_permanent_address; 55 bytes at 10496, ending before 10551.
 */
val Resources2.Strings.permanent_address: StringResource by lazy {
    StringResource("string:label_permanent_address", "label_permanent_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10496, 55)))
}

/**
 * Key label_personal_details; 54 bytes at 10552, ending before 10606.
 */
val Resources2.Strings.personal_details: StringResource by lazy {
    StringResource("string:label_personal_details", "label_personal_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10552, 54)))
}

/**
 * Key label_pick_up_schedule; 54 bytes at 10637, ending before 10691.
 */
val Resources2.Strings.pick_up_schedule: StringResource by lazy {
    StringResource("string:label_pick_up_schedule", "label_pick_up_schedule",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10637, 54)))
}

/**
 * Key label_place_of_birth; 48 bytes at 10726, ending before 10774.
 */
val Resources2.Strings.place_of_birth: StringResource by lazy {
    StringResource("string:label_place_of_birth", "label_place_of_birth",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10726, 48)))
}

/**
 * Key label_please_wait; 45 bytes at 10844, ending before 10889.
 */
val Resources2.Strings.please_wait: StringResource by lazy {
    StringResource("string:label_please_wait", "label_please_wait",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 10844, 45)))
}

/**
 * Reads 56 bytes at 13448, ending before 13504.
 */
val Resources2.Strings.points_card_subtitle: StringResource by lazy {
    StringResource("string:points_card_subtitle", "points_card_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13448, 56)))
}

/**
 * Reads 49 bytes at 13398, ending before 13447.
 */
val Resources2.Strings.points_card_title: StringResource by lazy {
    StringResource("string:points_card_title", "points_card_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13398, 49)))
}

/**
 * Key label_postal_code; 41 bytes at 11059, ending before 11100.
 */
val Resources2.Strings.postal_code: StringResource by lazy {
    StringResource("string:label_postal_code", "label_postal_code",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11059, 41)))
}

/**
 * Key label_present_address; 49 bytes at 11143, ending before 11192.
 */
val Resources2.Strings.present_address: StringResource by lazy {
    StringResource("string:label_present_address", "label_present_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11143, 49)))
}

/**
 * Key label_privacy_policy; 48 bytes at 11334, ending before 11382.
 */
val Resources2.Strings.privacy_policy: StringResource by lazy {
    StringResource("string:label_privacy_policy", "label_privacy_policy",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11334, 48)))
}

/**
 * Key label_product_description; 61 bytes at 11417, ending before 11478.
 */
val Resources2.Strings.product_description: StringResource by lazy {
    StringResource("string:label_product_description", "label_product_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11417, 61)))
}

/**
 * Key label_product_details; 49 bytes at 11479, ending before 11528.
 */
val Resources2.Strings.product_details: StringResource by lazy {
    StringResource("string:label_product_details", "label_product_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11479, 49)))
}

/**
 * Reads 35 bytes at 8364, ending before 8399.
 */
val Resources2.Strings.promo_deals: StringResource by lazy {
    StringResource("string:promo_deals", "promo_deals",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8364, 35)))
}

/**
 * Reads 49 bytes at 10422, ending before 10471. province_city_barangay is another entry.
 */
val Resources2.Strings.province_and_city: StringResource by lazy {
    StringResource("string:province_and_city", "province_and_city",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 10422, 49)))
}

/**
 * Key label_province_city_barangay; 88 bytes at 11728, ending before 11816.
 */
val Resources2.Strings.province_city_barangay: StringResource by lazy {
    StringResource("string:label_province_city_barangay", "label_province_city_barangay",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11728, 88)))
}

/**
 * Key label_purchase_for_myself; 61 bytes at 11971, ending before 12032.
 */
val Resources2.Strings.purchase_for_myself: StringResource by lazy {
    StringResource("string:label_purchase_for_myself", "label_purchase_for_myself",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 11971, 61)))
}

/**
 * Key label_pure_treats; 41 bytes at 12107, ending before 12148.
 */
val Resources2.Strings.pure_treats: StringResource by lazy {
    StringResource("string:label_pure_treats", "label_pure_treats",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 12107, 41)))
}

/**
 * The key is pwallet; 27 bytes at 15322, ending before 15349. pwallet_title and p_dash_wallet are
 * separate entries.
 */
val Resources2.Strings.PWallet: StringResource by lazy {
    StringResource("string:pwallet", "pwallet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15322, 27)))
}

/**
 * Reads 43 bytes at 12805, ending before 12848.
 */
val Resources2.Strings.pwallet_balance: StringResource by lazy {
    StringResource("string:pwallet_balance", "pwallet_balance",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12805, 43)))
}

/**
 * Reads 57 bytes at 12747, ending before 12804, just before the balance entry.
 */
val Resources2.Strings.pwallet_balance_error: StringResource by lazy {
    StringResource("string:pwallet_balance_error", "pwallet_balance_error",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12747, 57)))
}

/**
 * Reads 65 bytes at 12849, ending before 12914.
 */
val Resources2.Strings.pwallet_balance_value: StringResource by lazy {
    StringResource("string:pwallet_balance_value", "pwallet_balance_value",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12849, 65)))
}

/**
 * Reads 41 bytes at 14664, ending before 14705.
 */
val Resources2.Strings.pwallet_title: StringResource by lazy {
    StringResource("string:pwallet_title", "pwallet_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14664, 41)))
}

/**
 * Reads 28 bytes at 9496, ending before 9524.
 */
val Resources2.Strings.quantity: StringResource by lazy {
    StringResource("string:quantity", "quantity",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9496, 28)))
}

/**
 * The key is receive_money_title; 55 bytes at 8184, ending before 8239.
 */
val Resources2.Strings.receiveMoneyTitle: StringResource by lazy {
    StringResource("string:receive_money_title", "receive_money_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8184, 55)))
}

/**
 * Key label_reference_no; 46 bytes at 12702, ending before 12748. reference_no_format in
 * string.commonMain.cvr is a different entry.
 */
val Resources2.Strings.reference_no: StringResource by lazy {
    StringResource("string:label_reference_no", "label_reference_no",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 12702, 46)))
}

/**
 * Reads 59 bytes at 8400, ending before 8459.
 */
val Resources2.Strings.reference_no_format: StringResource by lazy {
    StringResource("string:reference_no_format", "reference_no_format",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8400, 59)))
}

/**
 * Key sentence_referral_caption; 113 bytes at 17028, ending before 17141.
 */
val Resources2.Strings.referral_caption: StringResource by lazy {
    StringResource("string:sentence_referral_caption", "sentence_referral_caption",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 17028, 113)))
}

/**
 * The key is button_remove; 29 bytes at 2554, ending before 2583.
 */
val Resources2.Strings.remove: StringResource by lazy {
    StringResource("string:button_remove", "button_remove",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2554, 29)))
}

/**
 * Key label_request_delete_profile; 68 bytes at 13075, ending before 13143.
 */
val Resources2.Strings.request_delete_profile: StringResource by lazy {
    StringResource("string:label_request_delete_profile", "label_request_delete_profile",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 13075, 68)))
}

/**
 * Key label_resend_code; 41 bytes at 13144, ending before 13185. resend_otp is a separate entry in
 * string.commonMain.cvr.
 */
val Resources2.Strings.resend_code: StringResource by lazy {
    StringResource("string:label_resend_code", "label_resend_code",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 13144, 41)))
}

/**
 * Reads 34 bytes at 11569, ending before 11603.
 */
val Resources2.Strings.resend_otp: StringResource by lazy {
    StringResource("string:resend_otp", "resend_otp",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11569, 34)))
}

/**
 * Reads 36 bytes at 15605, ending before 15641.
 */
val Resources2.Strings.save_address: StringResource by lazy {
    StringResource("string:save_address", "save_address",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15605, 36)))
}

/**
 * Key label_scan_barcode; 46 bytes at 13570, ending before 13616.
 */
val Resources2.Strings.scan_barcode: StringResource by lazy {
    StringResource("string:label_scan_barcode", "label_scan_barcode",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 13570, 46)))
}

/**
 * Reads 49 bytes at 16763, ending before 16812. This is distinct from close in button_strings.
 */
val Resources2.Strings.scan_or_pay_close: StringResource by lazy {
    StringResource("string:scan_or_pay_close", "scan_or_pay_close",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16763, 49)))
}

/**
 * Reads 62 bytes at 16586, ending before 16648.
 */
val Resources2.Strings.scan_or_pay_qr_caption: StringResource by lazy {
    StringResource("string:scan_or_pay_qr_caption", "scan_or_pay_qr_caption",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16586, 62)))
}

/**
 * Reads 55 bytes at 16530, ending before 16585.
 */
val Resources2.Strings.scan_or_pay_qr_code: StringResource by lazy {
    StringResource("string:scan_or_pay_qr_code", "scan_or_pay_qr_code",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16530, 55)))
}

/**
 * Reads 48 bytes at 16649, ending before 16697.
 */
val Resources2.Strings.scan_or_pay_scan: StringResource by lazy {
    StringResource("string:scan_or_pay_scan", "scan_or_pay_scan",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16649, 48)))
}

/**
 * Reads 64 bytes at 16698, ending before 16762.
 */
val Resources2.Strings.scan_or_pay_scan_caption: StringResource by lazy {
    StringResource("string:scan_or_pay_scan_caption", "scan_or_pay_scan_caption",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16698, 64)))
}

/**
 * Reads 49 bytes at 16480, ending before 16529. The six scan_or_pay entries run title, qr_code,
 * qr_caption, scan, scan_caption, close.
 */
val Resources2.Strings.scan_or_pay_title: StringResource by lazy {
    StringResource("string:scan_or_pay_title", "scan_or_pay_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16480, 49)))
}

/**
 * The key is scanner_caption; 43 bytes at 8284, ending before 8327.
 */
val Resources2.Strings.scannerCaption: StringResource by lazy {
    StringResource("string:scanner_caption", "scanner_caption",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8284, 43)))
}

/**
 * The key is scanner_title; 41 bytes at 8079, ending before 8120.
 */
val Resources2.Strings.scannerTitle: StringResource by lazy {
    StringResource("string:scanner_title", "scanner_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8079, 41)))
}

/**
 * The key is scan_qr_code; 36 bytes at 14755, ending before 14791.
 */
val Resources2.Strings.scanQrCode: StringResource by lazy {
    StringResource("string:scan_qr_code", "scan_qr_code",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14755, 36)))
}

/**
 * Reads 35 bytes at 8961, ending before 8996.
 */
val Resources2.Strings.search_hint: StringResource by lazy {
    StringResource("string:search_hint", "search_hint",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8961, 35)))
}

/**
 * Reads 55 bytes at 9139, ending before 9194.
 */
val Resources2.Strings.search_item_in_cart: StringResource by lazy {
    StringResource("string:search_item_in_cart", "search_item_in_cart",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9139, 55)))
}

/**
 * Reads 27 bytes at 9354, ending before 9381. seeDetails is a different entry, at 8328.
 */
val Resources2.Strings.see_all: StringResource by lazy {
    StringResource("string:see_all", "see_all",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9354, 27)))
}

/**
 * The key is see_details; 35 bytes at 8328, ending before 8363.
 */
val Resources2.Strings.seeDetails: StringResource by lazy {
    StringResource("string:see_details", "see_details",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8328, 35)))
}

/**
 * Reads 57 bytes at 12086, ending before 12143.
 */
val Resources2.Strings.select_payment_method: StringResource by lazy {
    StringResource("string:select_payment_method", "select_payment_method",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12086, 57)))
}

/**
 * Reads 36 bytes at 9260, ending before 9296.
 */
val Resources2.Strings.select_store: StringResource by lazy {
    StringResource("string:select_store", "select_store",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9260, 36)))
}

/**
 * Key sentence_self_checkout; 222 bytes at 19830, ending before 20052, the longest span in this
 * file.
 */
val Resources2.Strings.self_checkout: StringResource by lazy {
    StringResource("string:sentence_self_checkout", "sentence_self_checkout",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 19830, 222)))
}

/**
 * Reads 55 bytes at 16863, ending before 16918.
 */
val Resources2.Strings.self_checkout_title: StringResource by lazy {
    StringResource("string:self_checkout_title", "self_checkout_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16863, 55)))
}

/**
 * The key is send_money_title; 48 bytes at 8030, ending before 8078.
 */
val Resources2.Strings.sendMoneyTitle: StringResource by lazy {
    StringResource("string:send_money_title", "send_money_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8030, 48)))
}

/**
 * Reads 58 bytes at 10938 of sentence_strings, ending before 10996. This is not the entry
 * sentenceContainsANumber reads at 23178.
 */
val Resources2.Strings.sentence_includes_a_number: StringResource by lazy {
    StringResource("string:sentence_includes_a_number", "sentence_includes_a_number",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 10938, 58)))
}

/**
 * Reads 104 bytes at 12646, ending before 12750. The onboarding sentences run buy_load, cash_in,
 * grocery, pay_bills, pwallet, self_checkout, send_money back to back.
 */
val Resources2.Strings.sentence_onboarding_buy_load: StringResource by lazy {
    StringResource("string:sentence_onboarding_buy_load", "sentence_onboarding_buy_load",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 12646, 104)))
}

/**
 * Reads 111 bytes at 12751, ending before 12862.
 */
val Resources2.Strings.sentence_onboarding_cash_in: StringResource by lazy {
    StringResource("string:sentence_onboarding_cash_in", "sentence_onboarding_cash_in",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 12751, 111)))
}

/**
 * Reads 180 bytes at 12863, ending before 13043.
 */
val Resources2.Strings.sentence_onboarding_grocery_delivery_pick_up: StringResource by lazy {
    StringResource("string:sentence_onboarding_grocery_delivery_pick_up", "sentence_onboarding_grocery_delivery_pick_up",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 12863, 180)))
}

/**
 * Reads 89 bytes at 13044, ending before 13133.
 */
val Resources2.Strings.sentence_onboarding_pay_bills: StringResource by lazy {
    StringResource("string:sentence_onboarding_pay_bills", "sentence_onboarding_pay_bills",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 13044, 89)))
}

/**
 * Reads 127 bytes at 13134, ending before 13261.
 */
val Resources2.Strings.sentence_onboarding_pwallet: StringResource by lazy {
    StringResource("string:sentence_onboarding_pwallet", "sentence_onboarding_pwallet",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 13134, 127)))
}

/**
 * The key is sentence_contains_anumber; 57 bytes at 23178, ending before 23235.
 */
val Resources2.Strings.sentenceContainsANumber: StringResource by lazy {
    StringResource("string:sentence_contains_anumber", "sentence_contains_anumber",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 23178, 57)))
}

/**
 * The key is sentence_contains_aspecial_character; 80 bytes at 23236, ending before 23316.
 */
val Resources2.Strings.sentenceContainsASpecialCharacter: StringResource by lazy {
    StringResource("string:sentence_contains_aspecial_character", "sentence_contains_aspecial_character",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 23236, 80)))
}

/**
 * The key is sentence_minimum_length; 51 bytes at 23317, ending before 23368.
 */
val Resources2.Strings.sentenceMinimumLength: StringResource by lazy {
    StringResource("string:sentence_minimum_length", "sentence_minimum_length",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 23317, 51)))
}

/**
 * The key is sentence_transactions; 45 bytes at 23369, ending before 23414, the highest offset
 * read from sentence_strings.
 */
val Resources2.Strings.sentenceTransactions: StringResource by lazy {
    StringResource("string:sentence_transactions", "sentence_transactions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr", 23369, 45)))
}

/**
 * Reads 35 bytes at 12674, ending before 12709.
 */
val Resources2.Strings.service_fee: StringResource by lazy {
    StringResource("string:service_fee", "service_fee",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12674, 35)))
}

/**
 * Reads 62 bytes at 13221, ending before 13283.
 */
val Resources2.Strings.session_expired_notice: StringResource by lazy {
    StringResource("string:session_expired_notice", "session_expired_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13221, 62)))
}

/**
 * Reads 62 bytes at 16361, ending before 16423.
 */
val Resources2.Strings.settings_section_title: StringResource by lazy {
    StringResource("string:settings_section_title", "settings_section_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16361, 62)))
}

/**
 * Reads 41 bytes at 9812, ending before 9853.
 */
val Resources2.Strings.sheet_confirm: StringResource by lazy {
    StringResource("string:sheet_confirm", "sheet_confirm",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9812, 41)))
}

/**
 * Reads 56 bytes at 9626, ending before 9682. The options list is the sheet_dropdown_options
 * string array, a separate resource.
 */
val Resources2.Strings.sheet_dropdown_label: StringResource by lazy {
    StringResource("string:sheet_dropdown_label", "sheet_dropdown_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9626, 56)))
}

/**
 * Reads 63 bytes at 9683, ending before 9746.
 */
val Resources2.Strings.sheet_first_field_label: StringResource by lazy {
    StringResource("string:sheet_first_field_label", "sheet_first_field_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9683, 63)))
}

/**
 * Reads 64 bytes at 9747, ending before 9811.
 */
val Resources2.Strings.sheet_second_field_label: StringResource by lazy {
    StringResource("string:sheet_second_field_label", "sheet_second_field_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9747, 64)))
}

/**
 * Reads 35 bytes at 9590, ending before 9625. The sheet entries run title, dropdown label, first
 * field, second field, confirm.
 */
val Resources2.Strings.sheet_title: StringResource by lazy {
    StringResource("string:sheet_title", "sheet_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9590, 35)))
}

/**
 * Reads 28 bytes at 16969, ending before 16997, the highest string.commonMain.cvr offset read
 * here.
 */
val Resources2.Strings.shop_now: StringResource by lazy {
    StringResource("string:shop_now", "shop_now",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16969, 28)))
}

/**
 * Same id, key and span as button_skip (27 bytes at 2888), so both return the same text.
 */
val Resources2.Strings.skip: StringResource by lazy {
    StringResource("string:button_skip", "button_skip",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 2888, 27)))
}

/**
 * Reads 22 bytes at 15475, ending before 15497.
 */
val Resources2.Strings.street: StringResource by lazy {
    StringResource("string:street", "street",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15475, 22)))
}

/**
 * Reads 28 bytes at 9046, ending before 9074.
 */
val Resources2.Strings.subtotal: StringResource by lazy {
    StringResource("string:subtotal", "subtotal",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9046, 28)))
}

/**
 * Reads 41 bytes at 12249, ending before 12290.
 */
val Resources2.Strings.summary_title: StringResource by lazy {
    StringResource("string:summary_title", "summary_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12249, 41)))
}

/**
 * Reads 43 bytes at 11234, ending before 11277.
 */
val Resources2.Strings.terms_agreement: StringResource by lazy {
    StringResource("string:terms_agreement", "terms_agreement",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11234, 43)))
}

/**
 * Reads 56 bytes at 11278, ending before 11334; password_text_button_label follows at 11335.
 */
val Resources2.Strings.terms_and_conditions: StringResource by lazy {
    StringResource("string:terms_and_conditions", "terms_and_conditions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11278, 56)))
}

/**
 * Reads 57 bytes at 13556, ending before 13613.
 */
val Resources2.Strings.tier_card_badge_label: StringResource by lazy {
    StringResource("string:tier_card_badge_label", "tier_card_badge_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13556, 57)))
}

/**
 * Reads 50 bytes at 13505, ending before 13555.
 */
val Resources2.Strings.tier_card_subtitle: StringResource by lazy {
    StringResource("string:tier_card_subtitle", "tier_card_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13505, 50)))
}

/**
 * The key is title_bills_payment; 47 bytes at 12915, ending before 12962.
 */
val Resources2.Strings.titleBillsPayment: StringResource by lazy {
    StringResource("string:title_bills_payment", "title_bills_payment",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12915, 47)))
}

/**
 * Reads 21 bytes at 9117, ending before 9138.
 */
val Resources2.Strings.total: StringResource by lazy {
    StringResource("string:total", "total",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9117, 21)))
}

/**
 * Reads 36 bytes at 12710, ending before 12746.
 */
val Resources2.Strings.total_amount: StringResource by lazy {
    StringResource("string:total_amount", "total_amount",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12710, 36)))
}

/**
 * Reads 50 bytes at 12491, ending before 12541.
 */
val Resources2.Strings.total_amount_label: StringResource by lazy {
    StringResource("string:total_amount_label", "total_amount_label",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12491, 50)))
}

/**
 * Reads 50 bytes at 15753, ending before 15803. sentenceTransactions is another entry.
 */
val Resources2.Strings.transactions_title: StringResource by lazy {
    StringResource("string:transactions_title", "transactions_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15753, 50)))
}

/**
 * Reads 84 bytes at 13614, ending before 13698.
 */
val Resources2.Strings.unlink_loyalty_card_confirmation: StringResource by lazy {
    StringResource("string:unlink_loyalty_card_confirmation", "unlink_loyalty_card_confirmation",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 13614, 84)))
}

/**
 * Reads 83 bytes at 14130, ending before 14213.
 */
val Resources2.Strings.unlink_loyalty_card_description: StringResource by lazy {
    StringResource("string:unlink_loyalty_card_description", "unlink_loyalty_card_description",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14130, 83)))
}

/**
 * Reads 43 bytes at 11406, ending before 11449.
 */
val Resources2.Strings.update_password: StringResource by lazy {
    StringResource("string:update_password", "update_password",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11406, 43)))
}

/**
 * Reads 69 bytes at 14429, ending before 14498.
 */
val Resources2.Strings.verification_code_message: StringResource by lazy {
    StringResource("string:verification_code_message", "verification_code_message",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14429, 69)))
}

/**
 * Reads 63 bytes at 14365, ending before 14428.
 */
val Resources2.Strings.verification_code_title: StringResource by lazy {
    StringResource("string:verification_code_title", "verification_code_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 14365, 63)))
}

/**
 * Reads 22 bytes at 11604, ending before 11626.
 */
val Resources2.Strings.verify: StringResource by lazy {
    StringResource("string:verify", "verify",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11604, 22)))
}

/**
 * Key button_verify_account; 49 bytes at 3269, ending before 3318.
 */
val Resources2.Strings.verify_account: StringResource by lazy {
    StringResource("string:button_verify_account", "button_verify_account",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3269, 49)))
}

/**
 * Reads 57 bytes at 12963, ending before 13020.
 */
val Resources2.Strings.verify_account_notice: StringResource by lazy {
    StringResource("string:verify_account_notice", "verify_account_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 12963, 57)))
}

/**
 * Reads 62 bytes at 11506, ending before 11568.
 */
val Resources2.Strings.verify_mobile_subtitle: StringResource by lazy {
    StringResource("string:verify_mobile_subtitle", "verify_mobile_subtitle",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11506, 62)))
}

/**
 * Reads 55 bytes at 11450, ending before 11505.
 */
val Resources2.Strings.verify_mobile_title: StringResource by lazy {
    StringResource("string:verify_mobile_title", "verify_mobile_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 11450, 55)))
}

/**
 * Key button_view_all; 35 bytes at 3405, ending before 3440.
 */
val Resources2.Strings.view_all: StringResource by lazy {
    StringResource("string:button_view_all", "button_view_all",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr", 3405, 35)))
}

/**
 * Reads 27 bytes at 15498, ending before 15525.
 */
val Resources2.Strings.village: StringResource by lazy {
    StringResource("string:village", "village",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 15498, 27)))
}

/**
 * The key is vtr_notice; 34 bytes at 8820, ending before 8854.
 */
val Resources2.Strings.vtrNotice: StringResource by lazy {
    StringResource("string:vtr_notice", "vtr_notice",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 8820, 34)))
}

/**
 * Reads 56 bytes at 16304, ending before 16360.
 */
val Resources2.Strings.wallet_section_title: StringResource by lazy {
    StringResource("string:wallet_section_title", "wallet_section_title",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 16304, 56)))
}

/**
 * Reads 49 bytes at 9446, ending before 9495.
 */
val Resources2.Strings.you_may_also_like: StringResource by lazy {
    StringResource("string:you_may_also_like", "you_may_also_like",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr", 9446, 49)))
}

/**
 * An array accessor on StringArrayAccessor: the id prefix is "string-array:" and the key is
 * arr_civilStatusOptions. It reads 83 bytes at 462 of array_strings, ending before 545.
 */
val StringArrayAccessor.civil_statuses: StringArrayResource by lazy {
    StringArrayResource("string-array:arr_civilStatusOptions", "arr_civilStatusOptions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr", 462, 83)))
}

/**
 * Key arr_genderOptions; 48 bytes at 546, ending before 594, directly after civil_statuses.
 */
val StringArrayAccessor.genders: StringArrayResource by lazy {
    StringArrayResource("string-array:arr_genderOptions", "arr_genderOptions",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr", 546, 48)))
}

/**
 * Reads 134 bytes at 986, ending before 1120. The "string-array:" prefix keeps this id apart from
 * the "string:" id of sheet_dropdown_label.
 */
val StringArrayAccessor.sheet_dropdown_options: StringArrayResource by lazy {
    StringArrayResource("string-array:sheet_dropdown_options", "sheet_dropdown_options",
        setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr", 986, 134)))
}
