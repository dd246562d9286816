/*
 * Builds Compose string resource descriptors lazily. Each one points at a byte range inside one of
 * two packed .cvr data files, and some of them are exposed through extension properties on
 * Resources2.Strings. Each private val holds a StringResource whose single ResourceItem carries an
 * empty qualifier set, a file path, a byte offset and a byte length; the resource library reads
 * that slice when the string is resolved. Code outside this file reaches a descriptor only through
 * an extension getter, which hands back the cached val and never touches its receiver. The
 * file-wide opt-in lets this file call the StringResource and ResourceItem constructors, which are
 * marked with InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The first argument is the id, which is the key prefixed with "string:", and the second is the
 * key itself; every entry here keeps that pairing. The empty qualifier set makes this item the
 * single unqualified variant. Offset 13262 with size 165 covers bytes 13262 through 13426 of
 * sentence_strings.commonMain.cvr. If that data file is rebuilt, both numbers must change
 * together, or the slice read would take in bytes of a neighbouring entry.
 */
private val onboardingSelfCheckout: StringResource by lazy { StringResource("string:sentence_onboarding_self_checkout",
      "sentence_onboarding_self_checkout", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13262, 165))) }

/**
 * Starts at 13428, one byte past the previous range's end at 13427. Its 114 bytes run to 13541,
 * and onlyOneAddress begins at 13543. In every entry of this file, a single byte separates one
 * range from the next.
 */
private val onboardingSendMoney: StringResource by lazy { StringResource("string:sentence_onboarding_send_money",
      "sentence_onboarding_send_money", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13428, 114))) }

/**
 * A plain by lazy uses synchronized initialization. The StringResource is constructed once on the
 * first read, even if several threads read it at the same moment, and that same instance is
 * returned on every later read.
 */
private val onlyOneAddress: StringResource by lazy { StringResource("string:sentence_only_one_address",
      "sentence_only_one_address", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13543, 65))) }

/**
 * A 57-byte slice from 13609, ending at 13665, is one of the shorter sentences in this run; 13666
 * is the spacer byte before orderCancellationReason at 13667.
 */
private val orContinueWith: StringResource by lazy { StringResource("string:sentence_or_continue_with",
      "sentence_or_continue_with", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13609, 57))) }

/**
 * 13667 + 98 = 13765. That is the spacer byte, and orderStatusCompleted picks up at 13766.
 */
private val orderCancellationReason: StringResource by lazy { StringResource("string:sentence_order_cancellation_reason",
      "sentence_order_cancellation_reason", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13667, 98))) }

/**
 * The ten order status entries that follow occupy one unbroken run of the data file, from 13766 up
 * to 14956, where orderStatusWaitingPayment's 125 bytes from 14832 end.
 */
private val orderStatusCompleted: StringResource by lazy { StringResource("string:sentence_order_status_completed",
      "sentence_order_status_completed", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13766, 143))) }

/**
 * Range 13910 to 14003 (94 bytes); its neighbour orderStatusForPacking starts at 14005.
 */
private val orderStatusForDispatch: StringResource by lazy { StringResource("string:sentence_order_status_for_dispatch",
      "sentence_order_status_for_dispatch", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      13910, 94))) }

private val orderStatusForPacking: StringResource by lazy { StringResource("string:sentence_order_status_for_packing",
      "sentence_order_status_for_packing", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14005, 89))) }

/**
 * The for-pick-up entry at 14095 comes before the for-picking entry at 14217, in both declaration
 * order and file order. That is not required, because only the offset and size locate a string.
 */
private val orderStatusForPickUp: StringResource by lazy { StringResource("string:sentence_order_status_for_pick_up",
      "sentence_order_status_for_pick_up", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14095, 121))) }

private val orderStatusForPicking: StringResource by lazy { StringResource("string:sentence_order_status_for_picking",
      "sentence_order_status_for_picking", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14217, 161))) }

/**
 * 100 bytes starting at 14379 end at 14478, leaving 14479 as the gap before 14480.
 */
private val orderStatusPlaced: StringResource by lazy { StringResource("string:sentence_order_status_placed",
      "sentence_order_status_placed", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14379, 100))) }

private val orderStatusPrintInvoice: StringResource by lazy { StringResource("string:sentence_order_status_print_invoice",
      "sentence_order_status_print_invoice", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14480, 103))) }

/**
 * 14584 + 134 = 14718, the spacer byte; orderStatusUserCancelled starts at 14719.
 */
private val orderStatusSystemCancelled: StringResource by lazy { StringResource("string:sentence_order_status_system_cancelled",
      "sentence_order_status_system_cancelled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14584, 134))) }

private val orderStatusUserCancelled: StringResource by lazy { StringResource("string:sentence_order_status_user_cancelled",
      "sentence_order_status_user_cancelled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14719, 112))) }

/**
 * Last of the order status run; it ends at 14956, and otpBiometrics follows at 14958.
 */
private val orderStatusWaitingPayment: StringResource by lazy { StringResource("string:sentence_order_status_waiting_payment",
      "sentence_order_status_waiting_payment", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14832, 125))) }

/**
 * 163 bytes from 14958 reach 15120; otpSubTitle begins at 15122.
 */
private val otpBiometrics: StringResource by lazy { StringResource("string:sentence_otp_biometrics",
      "sentence_otp_biometrics", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      14958, 163))) }

private val otpSubTitle: StringResource by lazy { StringResource("string:sentence_otp_sub_title",
      "sentence_otp_sub_title", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15122, 90))) }

/**
 * The out-of-stock caption (15213, 144 bytes) is stored ahead of the out-of-stock title, which
 * starts at 15358 = 15213 + 144 + 1.
 */
private val outOfStockNoticeCaption: StringResource by lazy { StringResource("string:sentence_out_of_stock_notice_caption",
      "sentence_out_of_stock_notice_caption", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15213, 144))) }

private val outOfStockNoticeTitle: StringResource by lazy { StringResource("string:sentence_out_of_stock_notice_title",
      "sentence_out_of_stock_notice_title", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15358, 82))) }

private val pWallet: StringResource by lazy { StringResource("string:sentence_p_wallet",
      "sentence_p_wallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15441, 173))) }

/**
 * 99 bytes from 15615 end at 15713; payBills at 15715 keeps the one-byte spacing.
 */
private val passwordSpecialCharacter: StringResource by lazy { StringResource("string:sentence_password_special_character",
      "sentence_password_special_character", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15615, 99))) }

private val payBills: StringResource by lazy { StringResource("string:sentence_pay_bills",
      "sentence_pay_bills", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15715, 154))) }

private val payTransactionsPWallet: StringResource by lazy { StringResource("string:sentence_pay_transactions_p_wallet",
      "sentence_pay_transactions_p_wallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15870, 86))) }

/**
 * A 71-byte slice from 15957 ends at 16027; the next entry sits at 16029.
 */
private val payUsingCard: StringResource by lazy { StringResource("string:sentence_pay_using_card",
      "sentence_pay_using_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      15957, 71))) }

private val payViaGcash: StringResource by lazy { StringResource("string:sentence_pay_via_gcash",
      "sentence_pay_via_gcash", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16029, 50))) }

private val payViaPWallet: StringResource by lazy { StringResource("string:sentence_pay_via_pwallet",
      "sentence_pay_via_pwallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16080, 56))) }

/**
 * At 265 bytes, this is one of the larger sentence slices. It spans 16137 to 16401, and
 * pepQuestion1 starts at 16403.
 */
private val pendingAccountVerification: StringResource by lazy { StringResource("string:sentence_pending_account_verification",
      "sentence_pending_account_verification", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16137, 265))) }

/**
 * The three numbered question entries are adjacent. They start at 16403, 16483 and 16583, and each
 * one begins one byte after the previous one's size runs out (16403 + 79 + 1 = 16483).
 */
private val pepQuestion1: StringResource by lazy { StringResource("string:sentence_pep_question_1",
      "sentence_pep_question_1", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16403, 79))) }

private val pepQuestion2: StringResource by lazy { StringResource("string:sentence_pep_question_2",
      "sentence_pep_question_2", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16483, 99))) }

/**
 * 16583 + 115 = 16698, the spacer before preparingKyc at 16699.
 */
private val pepQuestion3: StringResource by lazy { StringResource("string:sentence_pep_question_3",
      "sentence_pep_question_3", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16583, 115))) }

private val preparingKyc: StringResource by lazy { StringResource("string:sentence_preparing_kyc",
      "sentence_preparing_kyc", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16699, 94))) }

private val pureShoppingPower: StringResource by lazy { StringResource("string:sentence_pure_shopping_power",
      "sentence_pure_shopping_power", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16794, 64))) }

private val receivePWalletDescription: StringResource by lazy { StringResource("string:sentence_receive_pwallet_description",
      "sentence_receive_pwallet_description", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      16859, 168))) }

/**
 * The referral entries run from 17028 to 17951 without interruption. They cover the caption, the
 * description, the how-to text and four numbered steps.
 */
private val referralCaption: StringResource by lazy { StringResource("string:sentence_referral_caption",
      "sentence_referral_caption", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17028, 113))) }

private val referralDescription: StringResource by lazy { StringResource("string:sentence_referral_description",
      "sentence_referral_description", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17142, 157))) }

private val referralHowTo: StringResource by lazy { StringResource("string:sentence_referral_how_to",
      "sentence_referral_how_to", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17300, 84))) }

/**
 * Step 1 covers 17385 to 17499; step 2 follows at 17501.
 */
private val referralStep1: StringResource by lazy { StringResource("string:sentence_referral_step1",
      "sentence_referral_step1", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17385, 115))) }

private val referralStep2: StringResource by lazy { StringResource("string:sentence_referral_step2",
      "sentence_referral_step2", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17501, 143))) }

private val referralStep3: StringResource by lazy { StringResource("string:sentence_referral_step3",
      "sentence_referral_step3", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17645, 163))) }

/**
 * Step 4 spans 143 bytes from 17809, ending at 17951, so scanAndGo starts at 17953.
 */
private val referralStep4: StringResource by lazy { StringResource("string:sentence_referral_step4",
      "sentence_referral_step4", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17809, 143))) }

private val scanAndGo: StringResource by lazy { StringResource("string:sentence_scan_and_go",
      "sentence_scan_and_go", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      17953, 144))) }

private val scanBarcode: StringResource by lazy { StringResource("string:sentence_scan_barcode",
      "sentence_scan_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18098, 77))) }

/**
 * The key passed here differs in spelling from this val's name. Only the key strings and byte
 * range are sent to StringResource, so renaming the val does not change which text is loaded.
 */
private val scanMerchantQrCodeToProceedPayment: StringResource by lazy { StringResource("string:sentence_scan_merchan_qr_code_to_proceed_payment",
      "sentence_scan_merchan_qr_code_to_proceed_payment", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18176, 132))) }

private val scanMerchantQrcode: StringResource by lazy { StringResource("string:sentence_scan_merchant_qrcode",
      "sentence_scan_merchant_qrcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18309, 85))) }

/**
 * 97 bytes from 18395 end at 18491, and the recipient QR entry begins at 18493.
 */
private val scanProductBarcode: StringResource by lazy { StringResource("string:sentence_scan_product_barcode",
      "sentence_scan_product_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18395, 97))) }

private val scanRecipientQrCode: StringResource by lazy { StringResource("string:sentence_scan_recipient_qr_code",
      "sentence_scan_recipient_qr_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18493, 79))) }

private val scanStoreQrCodeToStart: StringResource by lazy { StringResource("string:sentence_scan_store_qr_code_to_start",
      "sentence_scan_store_qr_code_to_start", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18573, 144))) }

/**
 * 18718 + 102 = 18820, so searchBar sits at 18821.
 */
private val scanStoreQrcode: StringResource by lazy { StringResource("string:sentence_scan_store_qrcode",
      "sentence_scan_store_qrcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18718, 102))) }

private val searchBar: StringResource by lazy { StringResource("string:sentence_search_bar",
      "sentence_search_bar", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18821, 107))) }

/**
 * With 277 bytes, this is the longest slice in the sentence file shown here. It runs from 18929 to
 * 19205, and the next entry starts at 19207.
 */
private val selectDefaultStore: StringResource by lazy { StringResource("string:sentence_select_default_store",
      "sentence_select_default_store", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      18929, 277))) }

/**
 * The val name and the key differ here too. Callers of this val get whatever text sits at 19207
 * for 92 bytes, regardless of the name.
 */
private val selectBranchNearYou: StringResource by lazy { StringResource("string:sentence_select_puregold_branch_near_you",
      "sentence_select_puregold_branch_near_you", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19207, 92))) }

/**
 * Ends at 19396; the next range in the data file is selfCheckoutDialogTitle at 19398, not
 * selfCheckout, which is declared next.
 */
private val selectTransferMethodSubTitle: StringResource by lazy { StringResource("string:sentence_select_transfer_method_sub_title",
      "sentence_select_transfer_method_sub_title", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19300, 97))) }

/**
 * Declared before the three longer self-checkout keys, but stored after them. The scan-barcode
 * entry ends at 19662 + 167 = 19829, which puts this one at 19830. Its 222 bytes run to 20051, and
 * shoppingDelivery starts at 20053. Declaration order has no effect; only the offset pins the
 * slice.
 */
private val selfCheckout: StringResource by lazy { StringResource("string:sentence_self_checkout",
      "sentence_self_checkout", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19830, 222))) }

/**
 * Begins at 19398, right after selectTransferMethodSubTitle's spacer; 19398 + 91 + 1 gives 19490,
 * the next offset.
 */
private val selfCheckoutDialogTitle: StringResource by lazy { StringResource("string:sentence_self_checkout_dialog_title",
      "sentence_self_checkout_dialog_title", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19398, 91))) }

private val selfCheckoutItemCartBanner: StringResource by lazy { StringResource("string:sentence_self_checkout_item_cart_banner",
      "sentence_self_checkout_item_cart_banner", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19490, 171))) }

/**
 * 19662 + 167 + 1 = 19830, the offset given to selfCheckout above.
 */
private val selfCheckoutScanBarcode: StringResource by lazy { StringResource("string:sentence_self_checkout_scan_barcode",
      "sentence_self_checkout_scan_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      19662, 167))) }

/**
 * Resumes the sequence after selfCheckout: 20053 is one byte past 20051, the end of that 222-byte
 * slice.
 */
private val shoppingDelivery: StringResource by lazy { StringResource("string:sentence_shopping_delivery",
      "sentence_shopping_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20053, 210))) }

private val shoppingPickUp: StringResource by lazy { StringResource("string:sentence_shopping_pick_up",
      "sentence_shopping_pick_up", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20264, 173))) }

/**
 * The three shopping service entries are adjacent, at 20438, 20525 and 20606, each separated by a
 * single byte.
 */
private val shoppingServiceDelivery: StringResource by lazy { StringResource("string:sentence_shopping_service_delivery",
      "sentence_shopping_service_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20438, 86))) }

private val shoppingServicePickup: StringResource by lazy { StringResource("string:sentence_shopping_service_pickup",
      "sentence_shopping_service_pickup", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20525, 80))) }

private val shoppingServicePureTreats: StringResource by lazy { StringResource("string:sentence_shopping_service_pure_treats",
      "sentence_shopping_service_pure_treats", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20606, 105))) }

/**
 * The shortest sentence slice here at 46 bytes: 20712 to 20757.
 */
private val shortOnTime: StringResource by lazy { StringResource("string:sentence_short_on_time",
      "sentence_short_on_time", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20712, 46))) }

/**
 * 153 bytes from 20759 end at 20911; storeDoorToDoorDelivery starts at 20913.
 */
private val showBarcodeQrToCashier: StringResource by lazy { StringResource("string:sentence_show_barcode_qr_to_cashier_to_use_as_payment",
      "sentence_show_barcode_qr_to_cashier_to_use_as_payment", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20759, 153))) }

private val storeDoorToDoorDelivery: StringResource by lazy { StringResource("string:sentence_store_door_to_door_delivery",
      "sentence_store_door_to_door_delivery", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      20913, 92))) }

/**
 * 183 bytes from 21006 reach 21188, with systemMaintenance at 21190.
 */
private val storeName: StringResource by lazy { StringResource("string:sentence_store_name",
      "sentence_store_name", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21006, 183))) }

private val systemMaintenance: StringResource by lazy { StringResource("string:sentence_system_maintenance",
      "sentence_system_maintenance", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21190, 59))) }

/**
 * The two terms-and-policy entries sit back to back. They are 111 bytes at 21250 and 184 bytes at
 * 21362 (21250 + 111 + 1).
 */
private val termsAndPolicyAgreement: StringResource by lazy { StringResource("string:sentence_terms_and_policy_agreement",
      "sentence_terms_and_policy_agreement", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21250, 111))) }

private val termsAndPolicyDisclosure: StringResource by lazy { StringResource("string:sentence_terms_and_policy_disclosure",
      "sentence_terms_and_policy_disclosure", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21362, 184))) }

/**
 * 21547 + 91 = 21638, the spacer before the barcode tooltip at 21639.
 */
private val tncPrivacyPolicy: StringResource by lazy { StringResource("string:sentence_tnc_privacy_policy",
      "sentence_tnc_privacy_policy", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21547, 91))) }

/**
 * The four tooltip entries form a contiguous block from 21639 to 22270.
 */
private val tooltipEnterBarcode: StringResource by lazy { StringResource("string:sentence_tooltip_descript_enter_barcode",
      "sentence_tooltip_descript_enter_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21639, 171))) }

private val tooltipPerksSelfCheckout: StringResource by lazy { StringResource("string:sentence_tooltip_perks_self_checkout",
      "sentence_tooltip_perks_self_checkout", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21811, 156))) }

private val tooltipPWallet: StringResource by lazy { StringResource("string:sentence_tooltip_pwallet",
      "sentence_tooltip_pwallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      21968, 144))) }

private val tooltipServicesPayments: StringResource by lazy { StringResource("string:sentence_tooltip_services_payments",
      "sentence_tooltip_services_payments", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22113, 158))) }

/**
 * 145 bytes starting at 22272 end at 22416; unlinkConfirmation follows at 22418.
 */
private val transfer: StringResource by lazy { StringResource("string:sentence_transfer",
      "sentence_transfer", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22272, 145))) }

private val unlinkConfirmation: StringResource by lazy { StringResource("string:sentence_unlink_confirmation",
      "sentence_unlink_confirmation", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22418, 116))) }

private val unlinkMembership: StringResource by lazy { StringResource("string:sentence_unlink_membership",
      "sentence_unlink_membership", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22535, 166))) }

/**
 * 199 bytes from 22702 run to 22900, and useSelfCheckout starts at 22902.
 */
private val unverifiedAccountWarning: StringResource by lazy { StringResource("string:sentence_unverified_account_warning",
      "sentence_unverified_account_warning", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22702, 199))) }

private val useSelfCheckout: StringResource by lazy { StringResource("string:sentence_use_self_checkout",
      "sentence_use_self_checkout", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22902, 58))) }

private val whatIsYourMobileNo: StringResource by lazy { StringResource("string:sentence_what_is_your_mobile_no",
      "sentence_what_is_your_mobile_no", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      22961, 75))) }

private val youAreShoppingAt: StringResource by lazy { StringResource("string:sentence_you_are_shopping_at",
      "sentence_you_are_shopping_at", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      23037, 76))) }

/**
 * The highest offset in the sentence file among these entries. It spans 23114 to 23176.
 */
private val yourCartIsEmpty: StringResource by lazy { StringResource("string:sentence_your_cart_is_empty",
      "sentence_your_cart_is_empty", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/sentence_strings.commonMain.cvr",
      23114, 63))) }

/**
 * Points at string.commonMain.cvr rather than the sentence file. Offsets are positions inside the
 * named file, so they drop back to 5750 here; the 62 bytes end at 5811.
 */
private val shareMyReferralCode: StringResource by lazy { StringResource("string:share_my_referral_code",
      "share_my_referral_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      5750, 62))) }

/**
 * The largest slice in this file at 1250 bytes. It runs from 5813 to 7062, and the next string
 * entry begins at 7064.
 */
private val statementRegistration: StringResource by lazy { StringResource("string:statement_registration",
      "statement_registration", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      5813, 1250))) }

private val thankYouForYourReferrals: StringResource by lazy { StringResource("string:thank_you_for_your_referrals",
      "thank_you_for_your_referrals", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      7064, 76))) }

/**
 * Only 43 bytes, from 7141 to 7183. tnapDataPrivacy starts at 7185, keeping the one-byte spacing
 * used in the other data file.
 */
private val titleActivityBase: StringResource by lazy { StringResource("string:title_activity_base",
      "title_activity_base", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      7141, 43))) }

private val tnapDataPrivacy: StringResource by lazy { StringResource("string:tnap_data_privacy",
      "tnap_data_privacy", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      7185, 117))) }

/**
 * 7303 + 40 = 7343, the spacer before the voucher entry at 7344.
 */
private val underlinedMoreInfo: StringResource by lazy { StringResource("string:underlined_more_info",
      "underlined_more_info", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      7303, 40))) }

/**
 * The final entry in string.commonMain.cvr here. Its 425 bytes run from 7344 to 7768.
 */
private val voucherAmountExceededSpiel: StringResource by lazy { StringResource("string:voucher_amount_exceeded_spiel",
      "voucher_amount_exceeded_spiel", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      7344, 425))) }

/**
 * The package-qualified name resources.onboardingSelfCheckout selects the file-private lazy val
 * explicitly, because this extension property has the same simple name. The getter ignores its
 * receiver, so every Resources2.Strings value yields the same cached StringResource.
 */
val Resources2.Strings.onboardingSelfCheckout: StringResource
    get() = resources.onboardingSelfCheckout

/**
 * Reading this property is what runs the lazy initializer of the matching private val on first
 * use; later reads return that same object.
 */
val Resources2.Strings.pendingAccountVerification: StringResource
    get() = resources.pendingAccountVerification

/**
 * The top-level vals are private to this file, so only those with an extension getter such as this
 * one can be reached from other files.
 */
val Resources2.Strings.referralCaption: StringResource
    get() = resources.referralCaption

val Resources2.Strings.referralHowTo: StringResource
    get() = resources.referralHowTo

/**
 * The four step getters expose four independent descriptors. Nothing here orders them, so any
 * sequence of steps is decided where they are used.
 */
val Resources2.Strings.referralStep1: StringResource
    get() = resources.referralStep1

val Resources2.Strings.referralStep2: StringResource
    get() = resources.referralStep2

val Resources2.Strings.referralStep3: StringResource
    get() = resources.referralStep3

val Resources2.Strings.referralStep4: StringResource
    get() = resources.referralStep4

/**
 * Returns the descriptor for bytes 18395 to 18491 of the sentence file.
 */
val Resources2.Strings.scanProductBarcode: StringResource
    get() = resources.scanProductBarcode

val Resources2.Strings.scanRecipientQrCode: StringResource
    get() = resources.scanRecipientQrCode

/**
 * Exposes the shorter store QR entry at 18718, not scanStoreQrCodeToStart at 18573.
 */
val Resources2.Strings.scanStoreQrcode: StringResource
    get() = resources.scanStoreQrcode

val Resources2.Strings.unlinkConfirmation: StringResource
    get() = resources.unlinkConfirmation

val Resources2.Strings.unlinkMembership: StringResource
    get() = resources.unlinkMembership

/**
 * Getters are not declared in the same order as the vals; the order has no effect, since each one
 * reads its own val by name.
 */
val Resources2.Strings.onboardingSendMoney: StringResource
    get() = resources.onboardingSendMoney

val Resources2.Strings.otpBiometrics: StringResource
    get() = resources.otpBiometrics

/**
 * Each numbered question getter maps to the val with the same number and does not look it up by
 * index.
 */
val Resources2.Strings.pepQuestion1: StringResource
    get() = resources.pepQuestion1

val Resources2.Strings.pepQuestion2: StringResource
    get() = resources.pepQuestion2

val Resources2.Strings.pepQuestion3: StringResource
    get() = resources.pepQuestion3

/**
 * Returns the 91-byte slice at 21547 of the sentence file.
 */
val Resources2.Strings.tncPrivacyPolicy: StringResource
    get() = resources.tncPrivacyPolicy

/**
 * The three shopping service getters hand out the adjacent descriptors at 20438, 20525 and 20606.
 */
val Resources2.Strings.shoppingServiceDelivery: StringResource
    get() = resources.shoppingServiceDelivery

val Resources2.Strings.shoppingServicePickup: StringResource
    get() = resources.shoppingServicePickup

val Resources2.Strings.shoppingServicePureTreats: StringResource
    get() = resources.shoppingServicePureTreats

/**
 * Returns the shortest sentence descriptor, the 46 bytes at 20712.
 */
val Resources2.Strings.shortOnTime: StringResource
    get() = resources.shortOnTime

val Resources2.Strings.showBarcodeQrToCashier: StringResource
    get() = resources.showBarcodeQrToCashier

/**
 * This is the only getter in this file whose descriptor lives in string.commonMain.cvr rather than
 * the sentence file.
 */
val Resources2.Strings.shareMyReferralCode: StringResource
    get() = resources.shareMyReferralCode

/**
 * Returns the descriptor for the last sentence range, which ends at 23176.
 */
val Resources2.Strings.yourCartIsEmpty: StringResource
    get() = resources.yourCartIsEmpty
