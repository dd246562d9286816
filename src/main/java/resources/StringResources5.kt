/*
 * Declares handles for string resources stored in .cvr files and exposes them as extension
 * properties on Resources2.Strings. Each handle comes from a private create function. That
 * function names the id and key and one ResourceItem holding the file path plus the byte offset
 * and length of the entry. A private top-level Lazy per resource runs that function on first read
 * and caches the result, and each public getter only reads its Lazy. The opt-in on this line lets
 * the file call the StringResource and ResourceItem constructors, which the library marks as
 * internal API; without it the compiler flags every such call.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each Lazy here is made when the file's top-level properties are set up, but its StringResource
 * is built only on the first read of value. Kotlin's default synchronized mode means concurrent
 * first reads run the create function once, and the other readers wait for that result.
 */
private val accountReceiveNewsPromosSwitchLazy: Lazy<StringResource> = lazy { createAccountReceiveNewsPromosSwitch() }

/**
 * If createAddressBookItemMobile threw, this Lazy would stay uninitialized and the next read would
 * call the function again instead of caching the failure; the same holds for every wrapper in this
 * file.
 */
private val addressBookItemMobileLazy: Lazy<StringResource> = lazy { createAddressBookItemMobile() }

/**
 * Backs `Resources2.Strings.appName`. The value is fixed after the first read, so a change to
 * `createAppName` is seen only by a process that has not read it yet.
 */
private val appNameLazy: Lazy<StringResource> = lazy { createAppName() }

/**
 * Separate from appNameLazy. The two read different byte ranges of string.commonMain.cvr, so
 * filling one leaves the other untouched.
 */
private val appNlNameLazy: Lazy<StringResource> = lazy { createAppNlName() }

/**
 * Holds the object createButtonAddAmount returns; every later read reuses that single instance.
 */
private val buttonAddAmountLazy: Lazy<StringResource> = lazy { createButtonAddAmount() }

private val buttonAddMemberLazy: Lazy<StringResource> = lazy { createButtonAddMember() }

private val buttonBackToAddressBookLazy: Lazy<StringResource> = lazy { createButtonBackToAddressBook() }

/**
 * Read by buttonBackToDashboard. The first such read pays for building the StringResource, and
 * later reads only return the cached instance.
 */
private val buttonBackToDashboardLazy: Lazy<StringResource> = lazy { createButtonBackToDashboard() }

private val buttonBackToEmailLazy: Lazy<StringResource> = lazy { createButtonBackToEmail() }

private val buttonBackToLandingLazy: Lazy<StringResource> = lazy { createButtonBackToLanding() }

private val buttonBuyAgainLazy: Lazy<StringResource> = lazy { createButtonBuyAgain() }

private val buttonBuyNowLazy: Lazy<StringResource> = lazy { createButtonBuyNow() }

/**
 * Read by buttonCancel. Its function points at a different span from the one behind
 * buttonCancelOrderLazy, even though both names begin the same way.
 */
private val buttonCancelLazy: Lazy<StringResource> = lazy { createButtonCancel() }

private val buttonCancelOrderLazy: Lazy<StringResource> = lazy { createButtonCancelOrder() }

private val buttonChangePaymentMethodLazy: Lazy<StringResource> = lazy { createButtonChangePaymentMethod() }

private val buttonCheckoutLazy: Lazy<StringResource> = lazy { createButtonCheckout() }

private val buttonCloseLazy: Lazy<StringResource> = lazy { createButtonClose() }

private val buttonCompletePurchaseLazy: Lazy<StringResource> = lazy { createButtonCompletePurchase() }

private val buttonConfirmLazy: Lazy<StringResource> = lazy { createButtonConfirm() }

private val buttonConfirmPaymentLazy: Lazy<StringResource> = lazy { createButtonConfirmPayment() }

private val buttonContactSupportLazy: Lazy<StringResource> = lazy { createButtonContactSupport() }

private val buttonContinueLazy: Lazy<StringResource> = lazy { createButtonContinue() }

private val buttonContinueAsGuestLazy: Lazy<StringResource> = lazy { createButtonContinueAsGuest() }

/**
 * Spread over three lines only for length. It behaves like the one-line wrappers, calling
 * createButtonContinueWithFacebook once on first read.
 */
private val buttonContinueWithFacebookLazy: Lazy<StringResource> = lazy {
    createButtonContinueWithFacebook()
}

/**
 * Same pattern as the Facebook wrapper above; createButtonContinueWithGoogle is not called until
 * value is read.
 */
private val buttonContinueWithGoogleLazy: Lazy<StringResource> = lazy {
    createButtonContinueWithGoogle()
}

private val buttonCreateAccountLazy: Lazy<StringResource> = lazy { createButtonCreateAccount() }

private val buttonCreatePwalletLazy: Lazy<StringResource> = lazy { createButtonCreatePwallet() }

/**
 * The Kotlin name keeps Didnt without an apostrophe, and the key it resolves to is
 * button_didnt_receive_code.
 */
private val buttonDidntReceiveCodeLazy: Lazy<StringResource> = lazy {
    createButtonDidntReceiveCode()
}

private val buttonDismissLazy: Lazy<StringResource> = lazy { createButtonDismiss() }

private val buttonEnterAmountLazy: Lazy<StringResource> = lazy { createButtonEnterAmount() }

/**
 * The buttonFilterResults getter names this val directly, so renaming it means changing that
 * getter too.
 */
private val buttonFilterResultsLazy: Lazy<StringResource> = lazy { createButtonFilterResults() }

private val buttonForgotPasswordLazy: Lazy<StringResource> = lazy { createButtonForgotPassword() }

private val buttonForgotPinLazy: Lazy<StringResource> = lazy { createButtonForgotPin() }

private val buttonGcashLazy: Lazy<StringResource> = lazy { createButtonGcash() }

private val buttonGenerateQrCodeLazy: Lazy<StringResource> = lazy { createButtonGenerateQrCode() }

private val buttonGetStartedLazy: Lazy<StringResource> = lazy { createButtonGetStarted() }

private val buttonLinkLoyaltyCardLazy: Lazy<StringResource> = lazy { createButtonLinkLoyaltyCard() }

private val buttonLinkTnapCardLazy: Lazy<StringResource> = lazy { createButtonLinkTnapCard() }

/**
 * Backs buttonLogin only. buttonLoginApar, buttonLoginAsAdmin and the other login variants each
 * have their own Lazy and their own span, even though all of them read the same .cvr file.
 */
private val buttonLoginLazy: Lazy<StringResource> = lazy { createButtonLogin() }

private val buttonLoginAparLazy: Lazy<StringResource> = lazy { createButtonLoginApar() }

private val buttonLoginAsAdminLazy: Lazy<StringResource> = lazy { createButtonLoginAsAdmin() }

private val buttonLoginAsPickerPackerLazy: Lazy<StringResource> = lazy { createButtonLoginAsPickerPacker() }

private val buttonLoginExistingAccountLazy: Lazy<StringResource> = lazy { createButtonLoginExistingAccount() }

/**
 * Same lazy pattern, split over lines for length; it calls createButtonLoginWithAnotherAccount at
 * most once.
 */
private val buttonLoginWithAnotherAccountLazy: Lazy<StringResource> = lazy {
    createButtonLoginWithAnotherAccount()
}

private val buttonLogoutLazy: Lazy<StringResource> = lazy { createButtonLogout() }

private val buttonNextLazy: Lazy<StringResource> = lazy { createButtonNext() }

private val buttonOkayLazy: Lazy<StringResource> = lazy { createButtonOkay() }

private val buttonOrderCompletePurchaseLazy: Lazy<StringResource> = lazy {
    createButtonOrderCompletePurchase()
}

private val buttonOrderPickedUpLazy: Lazy<StringResource> = lazy { createButtonOrderPickedUp() }

private val buttonOrderReceivedLazy: Lazy<StringResource> = lazy { createButtonOrderReceived() }

private val buttonOverTheCounterLazy: Lazy<StringResource> = lazy { createButtonOverTheCounter() }

/**
 * The Kotlin name capitalizes PWallet while the key is button_p_wallet_transfer, and
 * buttonCreatePwalletLazy uses a different casing. Search by key when tracing these.
 */
private val buttonPWalletTransferLazy: Lazy<StringResource> = lazy { createButtonPWalletTransfer() }

private val buttonPayNowLazy: Lazy<StringResource> = lazy { createButtonPayNow() }

private val buttonPlaceNowLazy: Lazy<StringResource> = lazy { createButtonPlaceNow() }

private val buttonPlaceOrderLazy: Lazy<StringResource> = lazy { createButtonPlaceOrder() }

private val buttonPloanLazy: Lazy<StringResource> = lazy { createButtonPloan() }

private val buttonPreviousLazy: Lazy<StringResource> = lazy { createButtonPrevious() }

private val buttonProceedToDashboardLazy: Lazy<StringResource> = lazy { createButtonProceedToDashboard() }

private val buttonQrCodeLazy: Lazy<StringResource> = lazy { createButtonQrCode() }

private val buttonQrCodeTransferLazy: Lazy<StringResource> = lazy { createButtonQrCodeTransfer() }

/**
 * Named ReTry to match the key button_re_try. It is separate from buttonTryAgainLazy, which reads
 * another entry.
 */
private val buttonReTryLazy: Lazy<StringResource> = lazy { createButtonReTry() }

private val buttonRemoveLazy: Lazy<StringResource> = lazy { createButtonRemove() }

private val buttonReorderLazy: Lazy<StringResource> = lazy { createButtonReorder() }

private val buttonReportLazy: Lazy<StringResource> = lazy { createButtonReport() }

private val buttonScanLazy: Lazy<StringResource> = lazy { createButtonScan() }

private val buttonSelectAmountLazy: Lazy<StringResource> = lazy { createButtonSelectAmount() }

private val buttonSendVerificationCodeLazy: Lazy<StringResource> = lazy { createButtonSendVerificationCode() }

private val buttonSignUpLazy: Lazy<StringResource> = lazy { createButtonSignUp() }

private val buttonSignupWithEmailLazy: Lazy<StringResource> = lazy { createButtonSignupWithEmail() }

private val buttonSkipLazy: Lazy<StringResource> = lazy { createButtonSkip() }

private val buttonStartSelfCheckoutLazy: Lazy<StringResource> = lazy { createButtonStartSelfCheckout() }

/**
 * Kept as named. Its key is button_sub, and its span sits directly after button_submit in the
 * button strings file, not before it.
 */
private val buttonSubLazy: Lazy<StringResource> = lazy { createButtonSub() }

private val buttonSubmitLazy: Lazy<StringResource> = lazy { createButtonSubmit() }

private val buttonSwitchAccountLazy: Lazy<StringResource> = lazy { createButtonSwitchAccount() }

private val buttonTryAgainLazy: Lazy<StringResource> = lazy { createButtonTryAgain() }

private val buttonUploadAuthorizationLazy: Lazy<StringResource> = lazy { createButtonUploadAuthorization() }

private val buttonUploadIdLazy: Lazy<StringResource> = lazy { createButtonUploadId() }

private val buttonUploadSelfieLazy: Lazy<StringResource> = lazy { createButtonUploadSelfie() }

private val buttonVerifyAccountLazy: Lazy<StringResource> = lazy { createButtonVerifyAccount() }

private val buttonVerifyEmailLazy: Lazy<StringResource> = lazy { createButtonVerifyEmail() }

private val buttonVerifyNowLazy: Lazy<StringResource> = lazy { createButtonVerifyNow() }

private val buttonViewAllLazy: Lazy<StringResource> = lazy { createButtonViewAll() }

/**
 * Defers building the cash_in_procedure handle, whose item covers 373 bytes of
 * string.commonMain.cvr.
 */
private val cashInProcedureLazy: Lazy<StringResource> = lazy { createCashInProcedure() }

private val checkboxSetupWalletTermsLazy: Lazy<StringResource> = lazy { createCheckboxSetupWalletTerms() }

private val checkoutTermsLazy: Lazy<StringResource> = lazy { createCheckoutTerms() }

private val deliveryRequirementsLazy: Lazy<StringResource> = lazy { createDeliveryRequirements() }

/**
 * Wraps dpa_statement, whose item spans 1029 bytes, the longest range among these resources.
 */
private val dpaStatementLazy: Lazy<StringResource> = lazy { createDpaStatement() }

private val errorSomethingWentWrongLazy: Lazy<StringResource> = lazy { createErrorSomethingWentWrong() }

private val errorWalletUnverifiedLazy: Lazy<StringResource> = lazy { createErrorWalletUnverified() }

private val homeOptionUnavailableLazy: Lazy<StringResource> = lazy { createHomeOptionUnavailable() }

/**
 * The four range labels that follow each point to their own entry in label_strings.commonMain.cvr.
 * Their spans follow one another: 10 to 61, 63 to 114, 116 to 167 and 169 to 225.
 */
private val label10kTo21kLazy: Lazy<StringResource> = lazy { createLabel10kTo21k() }

private val label21kTo60kLazy: Lazy<StringResource> = lazy { createLabel21kTo60k() }

private val label60kTo83kLazy: Lazy<StringResource> = lazy { createLabel60kTo83k() }

private val label83kTo140kLazy: Lazy<StringResource> = lazy { createLabel83kTo140k() }

private val labelAbotKayaAngAsensoLazy: Lazy<StringResource> = lazy { createLabelAbotKayaAngAsenso() }

private val labelAboutUsLazy: Lazy<StringResource> = lazy { createLabelAboutUs() }

private val labelAbove10kLazy: Lazy<StringResource> = lazy { createLabelAbove10k() }

private val labelAbove140kLazy: Lazy<StringResource> = lazy { createLabelAbove140k() }

private val labelAcceptDataPrivacyTermsLazy: Lazy<StringResource> = lazy { createLabelAcceptDataPrivacyTerms() }

private val labelAccountLazy: Lazy<StringResource> = lazy { createLabelAccount() }

/**
 * An extension property on `Resources2.Strings`, so callers write
 * `Resources2.Strings.buttonFilterResults`. The getter returns the cached lazy value and never
 * builds a new `StringResource` on its own.
 */
val Resources2.Strings.buttonFilterResults: StringResource
  get() = buttonFilterResultsLazy.value

/**
 * Builds the handle for button_filter_results. The id is the key with a string: prefix, and the
 * single ResourceItem has an empty qualifier set, so it is the entry chosen in every environment.
 * The span is offset 1261, length 49, ending at byte 1309; button_forgot_password starts at 1311,
 * one byte later.
 */
private fun createButtonFilterResults(): StringResource = StringResource(
  id = "string:button_filter_results",
  key = "button_filter_results",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1261,
      49,
    ),
    ),
)

/**
 * Reads cashInProcedureLazy. The first read in the process runs createCashInProcedure, and every
 * later read returns that same object.
 */
val Resources2.Strings.cashInProcedure: StringResource
  get() = cashInProcedureLazy.value

/**
 * Offset 207 plus 373 bytes ends at 579, and checkbox_setup_wallet_terms begins at 581. If this
 * entry's length in the .cvr changes, every later offset in that file must change with it, or
 * those reads land in the middle of a neighbouring entry.
 */
private fun createCashInProcedure(): StringResource = StringResource(
  id = "string:cash_in_procedure",
  key = "cash_in_procedure",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      207,
      373,
    ),
    ),
)

/**
 * Declared far from createButtonViewAll. Declaration order has no effect here, because each getter
 * reaches its function only through its Lazy.
 */
val Resources2.Strings.buttonViewAll: StringResource
  get() = buttonViewAllLazy.value

/**
 * Lazy.value hands back the instance from the first run, so two reads of this property return the
 * identical object.
 */
val Resources2.Strings.buttonForgotPassword: StringResource
  get() = buttonForgotPasswordLazy.value

/**
 * Offset 1311 plus 54 bytes ends at 1364, and createButtonForgotPin starts at 1366. Offsets within
 * one .cvr file must stay in step with the file they index.
 */
private fun createButtonForgotPassword(): StringResource = StringResource(
  id = "string:button_forgot_password",
  key = "button_forgot_password",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1311,
      54,
    ),
    ),
)

/**
 * Covers bytes 581 to 731 of string.commonMain.cvr (581 + 151 = 732), and checkout_terms starts at
 * 733.
 */
private fun createCheckboxSetupWalletTerms(): StringResource = StringResource(
  id = "string:checkbox_setup_wallet_terms",
  key = "checkbox_setup_wallet_terms",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      581,
      151,
    ),
    ),
)

/**
 * Reads buttonForgotPinLazy, whose function reads 41 bytes from offset 1366.
 */
val Resources2.Strings.buttonForgotPin: StringResource
  get() = buttonForgotPinLazy.value

/**
 * The span 1366 + 41 = 1407 ends one byte before button_gcash at 1408.
 */
private fun createButtonForgotPin(): StringResource = StringResource(
  id = "string:button_forgot_pin",
  key = "button_forgot_pin",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1366,
      41,
    ),
    ),
)

/**
 * Reads 94 bytes from offset 733. The next entry, delivery_requirements, starts at 828 = 733 + 94
 * + 1.
 */
private fun createCheckoutTerms(): StringResource = StringResource(
  id = "string:checkout_terms",
  key = "checkout_terms",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      733,
      94,
    ),
    ),
)

/**
 * Backs the general error text, which lives in error_strings.commonMain.cvr rather than in the
 * button or label files.
 */
val Resources2.Strings.errorSomethingWentWrong: StringResource
  get() = errorSomethingWentWrongLazy.value

/**
 * A 28-byte span at 1408, the same length as button_close and button_login. Only the offset and
 * path tell these entries apart.
 */
private fun createButtonGcash(): StringResource = StringResource(
  id = "string:button_gcash",
  key = "button_gcash",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1408,
      28,
    ),
    ),
)

/**
 * 213 bytes from 828, ending at 1040; dpa_statement follows at 1042.
 */
private fun createDeliveryRequirements(): StringResource = StringResource(
  id = "string:delivery_requirements",
  key = "delivery_requirements",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      828,
      213,
    ),
    ),
)

/**
 * Second entry of error_strings.commonMain.cvr; createErrorWalletUnverified gives its span.
 */
val Resources2.Strings.errorWalletUnverified: StringResource
  get() = errorWalletUnverifiedLazy.value

/**
 * 1437 + 55 = 1492, and button_get_started comes next at 1493.
 */
private fun createButtonGenerateQrCode(): StringResource = StringResource(
  id = "string:button_generate_qr_code",
  key = "button_generate_qr_code",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1437,
      55,
    ),
    ),
)

/**
 * The largest span in these functions, 1029 bytes from 1042, which puts home_option_unavailable at
 * 2072 = 1042 + 1029 + 1.
 */
private fun createDpaStatement(): StringResource = StringResource(
  id = "string:dpa_statement",
  key = "dpa_statement",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      1042,
      1029,
    ),
    ),
)

/**
 * Uses the Kotlin name as it stands; the key behind it is label_abot_kaya_ang_asenso.
 */
val Resources2.Strings.labelAbotKayaAngAsenso: StringResource
  get() = labelAbotKayaAngAsensoLazy.value

/**
 * 1493 + 42 = 1535, and button_link_loyalty_card follows at 1536.
 */
private fun createButtonGetStarted(): StringResource = StringResource(
  id = "string:button_get_started",
  key = "button_get_started",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1493,
      42,
    ),
    ),
)

/**
 * First of the two error_strings entries: offset 10, 62 bytes, ending at 71.
 * error_wallet_unverified begins at 73.
 */
private fun createErrorSomethingWentWrong(): StringResource = StringResource(
  id = "string:error_something_went_wrong",
  key = "error_something_went_wrong",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/error_strings.commonMain.cvr",
      10,
      62,
    ),
    ),
)

/**
 * Reads the Lazy for label_accept_data_privacy_terms, a 99-byte entry in the label strings file.
 */
val Resources2.Strings.labelAcceptDataPrivacyTerms: StringResource
  get() = labelAcceptDataPrivacyTermsLazy.value

/**
 * The first read builds the handle through createButtonLinkLoyaltyCard; later reads reuse it.
 */
val Resources2.Strings.buttonLinkLoyaltyCard: StringResource
  get() = buttonLinkLoyaltyCardLazy.value

/**
 * Span 1536 to 1591. The next entry, button_link_tnap_card, starts at 1593.
 */
private fun createButtonLinkLoyaltyCard(): StringResource = StringResource(
  id = "string:button_link_loyalty_card",
  key = "button_link_loyalty_card",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1536,
      56,
    ),
    ),
)

/**
 * Bytes 73 to 127 of error_strings.commonMain.cvr (73 + 55 = 128).
 */
private fun createErrorWalletUnverified(): StringResource = StringResource(
  id = "string:error_wallet_unverified",
  key = "error_wallet_unverified",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/error_strings.commonMain.cvr",
      73,
      55,
    ),
    ),
)

/**
 * Starts at 2072 in string.commonMain.cvr, right after the 1029-byte dpa_statement span.
 */
private fun createHomeOptionUnavailable(): StringResource = StringResource(
  id = "string:home_option_unavailable",
  key = "home_option_unavailable",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      2072,
      63,
    ),
    ),
)

/**
 * Tnap kept as named. 1593 + 49 = 1642, and button_login_apar follows at 1643.
 */
private fun createButtonLinkTnapCard(): StringResource = StringResource(
  id = "string:button_link_tnap_card",
  key = "button_link_tnap_card",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1593,
      49,
    ),
    ),
)

val Resources2.Strings.appName: StringResource
  get() = appNameLazy.value

/**
 * Offset 10, 52 bytes. label_21k_to_60k and label_60k_to_83k have the same length and start at 63
 * and 116, each 53 apart (52 bytes plus one).
 */
private fun createLabel10kTo21k(): StringResource = StringResource(
  id = "string:label_10k_to_21k",
  key = "label_10k_to_21k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      10,
      52,
    ),
    ),
)

/**
 * Apar kept as named; 45 bytes from 1643, ending at 1687.
 */
private fun createButtonLoginApar(): StringResource = StringResource(
  id = "string:button_login_apar",
  key = "button_login_apar",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1643,
      45,
    ),
    ),
)

/**
 * The first read runs createButtonBackToAddressBook, which covers bytes 94 to 156 of the button
 * strings file.
 */
val Resources2.Strings.buttonBackToAddressBook: StringResource
  get() = buttonBackToAddressBookLazy.value

/**
 * 63 + 52 = 115, and the next label starts at 116.
 */
private fun createLabel21kTo60k(): StringResource = StringResource(
  id = "string:label_21k_to_60k",
  key = "label_21k_to_60k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      63,
      52,
    ),
    ),
)

/**
 * 1689 + 49 = 1738, and button_login_as_picker_packer starts at 1739.
 */
private fun createButtonLoginAsAdmin(): StringResource = StringResource(
  id = "string:button_login_as_admin",
  key = "button_login_as_admin",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1689,
      49,
    ),
    ),
)

/**
 * Returns the cached handle for button_back_to_dashboard (offset 158, 56 bytes).
 */
val Resources2.Strings.buttonBackToDashboard: StringResource
  get() = buttonBackToDashboardLazy.value

/**
 * 116 + 52 = 168, and label_83k_to_140k begins at 169.
 */
private fun createLabel60kTo83k(): StringResource = StringResource(
  id = "string:label_60k_to_83k",
  key = "label_60k_to_83k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      116,
      52,
    ),
    ),
)

/**
 * 69 bytes from 1739 end at 1807, and button_login_existing_account follows at 1809.
 */
private fun createButtonLoginAsPickerPacker(): StringResource = StringResource(
  id = "string:button_login_as_picker_packer",
  key = "button_login_as_picker_packer",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1739,
      69,
    ),
    ),
)

/**
 * Reads buttonBuyNowLazy, whose item covers 34 bytes from offset 360.
 */
val Resources2.Strings.buttonBuyNow: StringResource
  get() = buttonBuyNowLazy.value

/**
 * 169 + 57 = 226, and label_abot_kaya_ang_asenso starts at 227.
 */
private fun createLabel83kTo140k(): StringResource = StringResource(
  id = "string:label_83k_to_140k",
  key = "label_83k_to_140k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      169,
      57,
    ),
    ),
)

/**
 * Shares no state with buttonLogout or the login variants; each property has its own Lazy.
 */
val Resources2.Strings.buttonLogin: StringResource
  get() = buttonLoginLazy.value

/**
 * Offset 1961 puts button_login after button_login_with_another_account (1883 + 77 = 1960).
 * Position in the file therefore follows neither the Kotlin order nor a plain key sort, so an
 * offset cannot be inferred from a neighbour's name.
 */
private fun createButtonLogin(): StringResource = StringResource(
  id = "string:button_login",
  key = "button_login",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1961,
      28,
    ),
    ),
)

/**
 * Backs button_cancel, whose span starts at 439.
 */
val Resources2.Strings.buttonCancel: StringResource
  get() = buttonCancelLazy.value

/**
 * 227 + 62 = 289, and label_about_us starts at 290.
 */
private fun createLabelAbotKayaAngAsenso(): StringResource = StringResource(
  id = "string:label_abot_kaya_ang_asenso",
  key = "label_abot_kaya_ang_asenso",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      227,
      62,
    ),
    ),
)

/**
 * 1809 + 73 = 1882, and button_login_with_another_account starts at 1883.
 */
private fun createButtonLoginExistingAccount(): StringResource = StringResource(
  id = "string:button_login_existing_account",
  key = "button_login_existing_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1809,
      73,
    ),
    ),
)

/**
 * The first read builds button_checkout from offset 534, length 35.
 */
val Resources2.Strings.buttonCheckout: StringResource
  get() = buttonCheckoutLazy.value

/**
 * 34 bytes from 290, ending at 323; label_above_10k starts at 325.
 */
private fun createLabelAboutUs(): StringResource = StringResource(
  id = "string:label_about_us",
  key = "label_about_us",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      290,
      34,
    ),
    ),
)

val Resources2.Strings.buttonLoginWithAnotherAccount: StringResource
  get() = buttonLoginWithAnotherAccountLazy.value

/**
 * A 77-byte span, the longest of the login buttons, ending at 1959.
 */
private fun createButtonLoginWithAnotherAccount(): StringResource = StringResource(
  id = "string:button_login_with_another_account",
  key = "button_login_with_another_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1883,
      77,
    ),
    ),
)

val Resources2.Strings.buttonClose: StringResource
  get() = buttonCloseLazy.value

/**
 * 325 + 43 = 368, and label_above_140k starts at 369.
 */
private fun createLabelAbove10k(): StringResource = StringResource(
  id = "string:label_above_10k",
  key = "label_above_10k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      325,
      43,
    ),
    ),
)

val Resources2.Strings.buttonLogout: StringResource
  get() = buttonLogoutLazy.value

/**
 * 1990 + 29 = 2019, and button_next starts at 2020.
 */
private fun createButtonLogout(): StringResource = StringResource(
  id = "string:button_logout",
  key = "button_logout",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1990,
      29,
    ),
    ),
)

val Resources2.Strings.buttonConfirm: StringResource
  get() = buttonConfirmLazy.value

/**
 * 369 + 48 = 417, and label_accept_data_privacy_terms starts at 418.
 */
private fun createLabelAbove140k(): StringResource = StringResource(
  id = "string:label_above_140k",
  key = "label_above_140k",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      369,
      48,
    ),
    ),
)

val Resources2.Strings.buttonNext: StringResource
  get() = buttonNextLazy.value

/**
 * 27 bytes, the same length as button_okay, which follows at 2048.
 */
private fun createButtonNext(): StringResource = StringResource(
  id = "string:button_next",
  key = "button_next",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2020,
      27,
    ),
    ),
)

val Resources2.Strings.buttonConfirmPayment: StringResource
  get() = buttonConfirmPaymentLazy.value

/**
 * Reads 99 bytes from 418, ending at 516.
 */
private fun createLabelAcceptDataPrivacyTerms(): StringResource = StringResource(
  id = "string:label_accept_data_privacy_terms",
  key = "label_accept_data_privacy_terms",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      418,
      99,
    ),
    ),
)

val Resources2.Strings.buttonOkay: StringResource
  get() = buttonOkayLazy.value

/**
 * 2048 + 27 = 2075, and button_over_the_counter starts at 2076.
 */
private fun createButtonOkay(): StringResource = StringResource(
  id = "string:button_okay",
  key = "button_okay",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2048,
      27,
    ),
    ),
)

val Resources2.Strings.buttonContactSupport: StringResource
  get() = buttonContactSupportLazy.value

/**
 * Offset 858, 33 bytes, in label_strings.commonMain.cvr. This offset is not the end of
 * label_accept_data_privacy_terms plus one, so take it from the .cvr file itself rather than from
 * neighbouring entries.
 */
private fun createLabelAccount(): StringResource = StringResource(
  id = "string:label_account",
  key = "label_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr",
      858,
      33,
    ),
    ),
)

val Resources2.Strings.buttonOrderCompletePurchase: StringResource
  get() = buttonOrderCompletePurchaseLazy.value

/**
 * A button key whose entry lives in order_strings.commonMain.cvr, not the button strings file. The
 * path, not the key prefix, decides where the bytes are read from: offset 10, 62 bytes.
 */
private fun createButtonOrderCompletePurchase(): StringResource = StringResource(
  id = "string:button_order_complete_purchase",
  key = "button_order_complete_purchase",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
      10,
      62,
    ),
    ),
)

val Resources2.Strings.buttonContinue: StringResource
  get() = buttonContinueLazy.value

/**
 * 73 + 50 = 123, and button_order_received starts at 124.
 */
private fun createButtonOrderPickedUp(): StringResource = StringResource(
  id = "string:button_order_picked_up",
  key = "button_order_picked_up",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
      73,
      50,
    ),
    ),
)

val Resources2.Strings.buttonCreatePwallet: StringResource
  get() = buttonCreatePwalletLazy.value

/**
 * Last of the three order_strings spans, bytes 124 to 172.
 */
private fun createButtonOrderReceived(): StringResource = StringResource(
  id = "string:button_order_received",
  key = "button_order_received",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr",
      124,
      49,
    ),
    ),
)

val Resources2.Strings.buttonDismiss: StringResource
  get() = buttonDismissLazy.value

/**
 * 2076 + 55 = 2131, and button_p_wallet_transfer starts at 2132.
 */
private fun createButtonOverTheCounter(): StringResource = StringResource(
  id = "string:button_over_the_counter",
  key = "button_over_the_counter",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2076,
      55,
    ),
    ),
)

val Resources2.Strings.buttonEnterAmount: StringResource
  get() = buttonEnterAmountLazy.value

/**
 * 56 bytes from 2132, ending at 2187; button_pay_now follows at 2189.
 */
private fun createButtonPWalletTransfer(): StringResource = StringResource(
  id = "string:button_p_wallet_transfer",
  key = "button_p_wallet_transfer",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2132,
      56,
    ),
    ),
)

/**
 * First entry of string.commonMain.cvr: offset 10, 78 bytes. address_book_item_mobile follows at
 * 89.
 */
private fun createAccountReceiveNewsPromosSwitch(): StringResource = StringResource(
  id = "string:account_receive_news_promos_switch",
  key = "account_receive_news_promos_switch",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      10,
      78,
    ),
    ),
)

/**
 * 2189 + 34 = 2223, and button_place_now starts at 2224.
 */
private fun createButtonPayNow(): StringResource = StringResource(
  id = "string:button_pay_now",
  key = "button_pay_now",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2189,
      34,
    ),
    ),
)

/**
 * 89 + 40 = 129, and app_name starts at 130.
 */
private fun createAddressBookItemMobile(): StringResource = StringResource(
  id = "string:address_book_item_mobile",
  key = "address_book_item_mobile",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      89,
      40,
    ),
    ),
)

/**
 * 36 bytes from 2224, ending at 2259; button_place_order starts at 2261.
 */
private fun createButtonPlaceNow(): StringResource = StringResource(
  id = "string:button_place_now",
  key = "button_place_now",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2224,
      36,
    ),
    ),
)

/**
 * 130 + 36 = 166, and app_nl_name starts at 167.
 */
private fun createAppName(): StringResource = StringResource(
  id = "string:app_name",
  key = "app_name",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      130,
      36,
    ),
    ),
)

/**
 * 2261 + 42 = 2303, and button_ploan starts at 2304.
 */
private fun createButtonPlaceOrder(): StringResource = StringResource(
  id = "string:button_place_order",
  key = "button_place_order",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2261,
      42,
    ),
    ),
)

/**
 * Reads the cached handle for button_get_started (offset 1493, 42 bytes).
 */
val Resources2.Strings.buttonGetStarted: StringResource
  get() = buttonGetStartedLazy.value

/**
 * 167 + 39 = 206, and cash_in_procedure starts at 207.
 */
private fun createAppNlName(): StringResource = StringResource(
  id = "string:app_nl_name",
  key = "app_nl_name",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/string.commonMain.cvr",
      167,
      39,
    ),
    ),
)

/**
 * Ploan kept as named; 28 bytes at 2304, ending at 2331.
 */
private fun createButtonPloan(): StringResource = StringResource(
  id = "string:button_ploan",
  key = "button_ploan",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2304,
      28,
    ),
    ),
)

/**
 * First entry of the button strings file: offset 10, length 41, ending at 50. button_add_member
 * follows at 52.
 */
private fun createButtonAddAmount(): StringResource = StringResource(
  id = "string:button_add_amount",
  key = "button_add_amount",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      10,
      41,
    ),
    ),
)

private fun createButtonPrevious(): StringResource = StringResource(
  id = "string:button_previous",
  key = "button_previous",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2333,
      35,
    ),
    ),
)

/**
 * Same 41-byte length as button_add_amount; only the offset 52 tells them apart.
 */
private fun createButtonAddMember(): StringResource = StringResource(
  id = "string:button_add_member",
  key = "button_add_member",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      52,
      41,
    ),
    ),
)

/**
 * 2369 + 63 = 2432. button_qr_code_transfer starts at 2433, ahead of button_qr_code at 2489.
 */
private fun createButtonProceedToDashboard(): StringResource = StringResource(
  id = "string:button_proceed_to_dashboard",
  key = "button_proceed_to_dashboard",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2369,
      63,
    ),
    ),
)

/**
 * 94 + 63 = 157, and button_back_to_dashboard starts at 158.
 */
private fun createButtonBackToAddressBook(): StringResource = StringResource(
  id = "string:button_back_to_address_book",
  key = "button_back_to_address_book",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      94,
      63,
    ),
    ),
)

/**
 * 2489 + 34 = 2523, and button_re_try starts at 2524.
 */
private fun createButtonQrCode(): StringResource = StringResource(
  id = "string:button_qr_code",
  key = "button_qr_code",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2489,
      34,
    ),
    ),
)

/**
 * 158 + 56 = 214, and button_back_to_email starts at 215.
 */
private fun createButtonBackToDashboard(): StringResource = StringResource(
  id = "string:button_back_to_dashboard",
  key = "button_back_to_dashboard",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      158,
      56,
    ),
    ),
)

/**
 * Placed before button_qr_code in the file even though its key is longer: 2433 + 55 = 2488.
 */
private fun createButtonQrCodeTransfer(): StringResource = StringResource(
  id = "string:button_qr_code_transfer",
  key = "button_qr_code_transfer",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2433,
      55,
    ),
    ),
)

/**
 * 215 + 48 = 263, and button_back_to_landing starts at 264.
 */
private fun createButtonBackToEmail(): StringResource = StringResource(
  id = "string:button_back_to_email",
  key = "button_back_to_email",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      215,
      48,
    ),
    ),
)

/**
 * 29 bytes from 2524, ending at 2552; button_remove starts at 2554.
 */
private fun createButtonReTry(): StringResource = StringResource(
  id = "string:button_re_try",
  key = "button_re_try",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2524,
      29,
    ),
    ),
)

/**
 * 264 + 58 = 322, and button_buy_again starts at 323.
 */
private fun createButtonBackToLanding(): StringResource = StringResource(
  id = "string:button_back_to_landing",
  key = "button_back_to_landing",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      264,
      58,
    ),
    ),
)

private fun createButtonRemove(): StringResource = StringResource(
  id = "string:button_remove",
  key = "button_remove",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2554,
      29,
    ),
    ),
)

/**
 * 323 + 36 = 359, and button_buy_now starts at 360.
 */
private fun createButtonBuyAgain(): StringResource = StringResource(
  id = "string:button_buy_again",
  key = "button_buy_again",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      323,
      36,
    ),
    ),
)

/**
 * 2584 + 34 = 2618, and button_report starts at 2619.
 */
private fun createButtonReorder(): StringResource = StringResource(
  id = "string:button_reorder",
  key = "button_reorder",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2584,
      34,
    ),
    ),
)

/**
 * Backed by an entry in order_strings.commonMain.cvr, not the button strings file.
 */
val Resources2.Strings.buttonOrderPickedUp: StringResource
  get() = buttonOrderPickedUpLazy.value

/**
 * 360 + 34 = 394, and button_cancel_order starts at 395.
 */
private fun createButtonBuyNow(): StringResource = StringResource(
  id = "string:button_buy_now",
  key = "button_buy_now",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      360,
      34,
    ),
    ),
)

/**
 * 2619 + 29 = 2648, and button_scan starts at 2649.
 */
private fun createButtonReport(): StringResource = StringResource(
  id = "string:button_report",
  key = "button_report",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2619,
      29,
    ),
    ),
)

val Resources2.Strings.buttonOrderReceived: StringResource
  get() = buttonOrderReceivedLazy.value

/**
 * button_cancel at 439 comes after button_cancel_order (395 + 43 = 438). The longer key comes
 * first here, as with the login and qr_code pairs.
 */
private fun createButtonCancel(): StringResource = StringResource(
  id = "string:button_cancel",
  key = "button_cancel",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      439,
      29,
    ),
    ),
)

/**
 * 27 bytes from 2649, ending at 2675.
 */
private fun createButtonScan(): StringResource = StringResource(
  id = "string:button_scan",
  key = "button_scan",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2649,
      27,
    ),
    ),
)

val Resources2.Strings.buttonOverTheCounter: StringResource
  get() = buttonOverTheCounterLazy.value

private fun createButtonCancelOrder(): StringResource = StringResource(
  id = "string:button_cancel_order",
  key = "button_cancel_order",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      395,
      43,
    ),
    ),
)

/**
 * 2677 + 48 = 2725, and button_send_verification_code starts at 2726.
 */
private fun createButtonSelectAmount(): StringResource = StringResource(
  id = "string:button_select_amount",
  key = "button_select_amount",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2677,
      48,
    ),
    ),
)

val Resources2.Strings.buttonPayNow: StringResource
  get() = buttonPayNowLazy.value

/**
 * 469 + 64 = 533, and button_checkout starts at 534.
 */
private fun createButtonChangePaymentMethod(): StringResource = StringResource(
  id = "string:button_change_payment_method",
  key = "button_change_payment_method",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      469,
      64,
    ),
    ),
)

/**
 * 2726 + 69 = 2795, and button_sign_up starts at 2796.
 */
private fun createButtonSendVerificationCode(): StringResource = StringResource(
  id = "string:button_send_verification_code",
  key = "button_send_verification_code",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2726,
      69,
    ),
    ),
)

val Resources2.Strings.buttonPlaceOrder: StringResource
  get() = buttonPlaceOrderLazy.value

/**
 * 534 + 35 = 569, and button_close starts at 570.
 */
private fun createButtonCheckout(): StringResource = StringResource(
  id = "string:button_checkout",
  key = "button_checkout",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      534,
      35,
    ),
    ),
)

/**
 * 2796 + 34 = 2830, and button_signup_with_email starts at 2831.
 */
private fun createButtonSignUp(): StringResource = StringResource(
  id = "string:button_sign_up",
  key = "button_sign_up",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2796,
      34,
    ),
    ),
)

val Resources2.Strings.buttonPrevious: StringResource
  get() = buttonPreviousLazy.value

/**
 * 570 + 28 = 598, and button_complete_purchase starts at 599.
 */
private fun createButtonClose(): StringResource = StringResource(
  id = "string:button_close",
  key = "button_close",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      570,
      28,
    ),
    ),
)

/**
 * 2831 + 56 = 2887, and button_skip starts at 2888.
 */
private fun createButtonSignupWithEmail(): StringResource = StringResource(
  id = "string:button_signup_with_email",
  key = "button_signup_with_email",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2831,
      56,
    ),
    ),
)

val Resources2.Strings.buttonProceedToDashboard: StringResource
  get() = buttonProceedToDashboardLazy.value

/**
 * 599 + 56 = 655, and button_confirm_payment starts at 656.
 */
private fun createButtonCompletePurchase(): StringResource = StringResource(
  id = "string:button_complete_purchase",
  key = "button_complete_purchase",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      599,
      56,
    ),
    ),
)

/**
 * 2888 + 27 = 2915, and button_start_self_checkout starts at 2916.
 */
private fun createButtonSkip(): StringResource = StringResource(
  id = "string:button_skip",
  key = "button_skip",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2888,
      27,
    ),
    ),
)

val Resources2.Strings.buttonQrCode: StringResource
  get() = buttonQrCodeLazy.value

/**
 * button_confirm at 707 follows button_confirm_payment (656 + 50 = 706), again with the longer key
 * first.
 */
private fun createButtonConfirm(): StringResource = StringResource(
  id = "string:button_confirm",
  key = "button_confirm",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      707,
      34,
    ),
    ),
)

/**
 * 2916 + 62 = 2978, and button_submit starts at 2979.
 */
private fun createButtonStartSelfCheckout(): StringResource = StringResource(
  id = "string:button_start_self_checkout",
  key = "button_start_self_checkout",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2916,
      62,
    ),
    ),
)

val Resources2.Strings.buttonRemove: StringResource
  get() = buttonRemoveLazy.value

/**
 * 50 bytes from 656, ending at 705.
 */
private fun createButtonConfirmPayment(): StringResource = StringResource(
  id = "string:button_confirm_payment",
  key = "button_confirm_payment",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      656,
      50,
    ),
    ),
)

/**
 * Kept as named; 22 bytes from 3009, placed after button_submit (2979 + 29 = 3008).
 */
private fun createButtonSub(): StringResource = StringResource(
  id = "string:button_sub",
  key = "button_sub",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3009,
      22,
    ),
    ),
)

val Resources2.Strings.buttonScan: StringResource
  get() = buttonScanLazy.value

/**
 * 742 + 50 = 792, and button_continue_as_guest starts at 793.
 */
private fun createButtonContactSupport(): StringResource = StringResource(
  id = "string:button_contact_support",
  key = "button_contact_support",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      742,
      50,
    ),
    ),
)

/**
 * 29 bytes from 2979, ending at 3007, just before button_sub.
 */
private fun createButtonSubmit(): StringResource = StringResource(
  id = "string:button_submit",
  key = "button_submit",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      2979,
      29,
    ),
    ),
)

val Resources2.Strings.buttonSelectAmount: StringResource
  get() = buttonSelectAmountLazy.value

/**
 * 793 + 56 = 849, and button_continue_with_facebook starts at 850.
 */
private fun createButtonContinueAsGuest(): StringResource = StringResource(
  id = "string:button_continue_as_guest",
  key = "button_continue_as_guest",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      793,
      56,
    ),
    ),
)

/**
 * 3032 + 49 = 3081, and button_try_again starts at 3082.
 */
private fun createButtonSwitchAccount(): StringResource = StringResource(
  id = "string:button_switch_account",
  key = "button_switch_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3032,
      49,
    ),
    ),
)

val Resources2.Strings.buttonSkip: StringResource
  get() = buttonSkipLazy.value

/**
 * button_continue at 984 follows the two continue_with entries (920 + 63 = 983).
 */
private fun createButtonContinue(): StringResource = StringResource(
  id = "string:button_continue",
  key = "button_continue",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      984,
      35,
    ),
    ),
)

/**
 * 3082 + 36 = 3118, and button_upload_authorization starts at 3119.
 */
private fun createButtonTryAgain(): StringResource = StringResource(
  id = "string:button_try_again",
  key = "button_try_again",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3082,
      36,
    ),
    ),
)

val Resources2.Strings.buttonStartSelfCheckout: StringResource
  get() = buttonStartSelfCheckoutLazy.value

/**
 * 850 + 69 = 919, and button_continue_with_google starts at 920.
 */
private fun createButtonContinueWithFacebook(): StringResource = StringResource(
  id = "string:button_continue_with_facebook",
  key = "button_continue_with_facebook",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      850,
      69,
    ),
    ),
)

/**
 * 3119 + 63 = 3182, and button_upload_id starts at 3183.
 */
private fun createButtonUploadAuthorization(): StringResource = StringResource(
  id = "string:button_upload_authorization",
  key = "button_upload_authorization",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3119,
      63,
    ),
    ),
)

val Resources2.Strings.buttonSubmit: StringResource
  get() = buttonSubmitLazy.value

/**
 * 63 bytes from 920, ending at 982.
 */
private fun createButtonContinueWithGoogle(): StringResource = StringResource(
  id = "string:button_continue_with_google",
  key = "button_continue_with_google",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      920,
      63,
    ),
    ),
)

/**
 * 3183 + 36 = 3219, and button_upload_selfie starts at 3220.
 */
private fun createButtonUploadId(): StringResource = StringResource(
  id = "string:button_upload_id",
  key = "button_upload_id",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3183,
      36,
    ),
    ),
)

val Resources2.Strings.buttonSwitchAccount: StringResource
  get() = buttonSwitchAccountLazy.value

/**
 * 1020 + 49 = 1069, and button_create_pwallet starts at 1070.
 */
private fun createButtonCreateAccount(): StringResource = StringResource(
  id = "string:button_create_account",
  key = "button_create_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1020,
      49,
    ),
    ),
)

/**
 * 3220 + 48 = 3268, and button_verify_account starts at 3269.
 */
private fun createButtonUploadSelfie(): StringResource = StringResource(
  id = "string:button_upload_selfie",
  key = "button_upload_selfie",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3220,
      48,
    ),
    ),
)

val Resources2.Strings.buttonTryAgain: StringResource
  get() = buttonTryAgainLazy.value

/**
 * Pwallet kept as named. 1070 + 49 = 1119, and button_didnt_receive_code starts at 1120.
 */
private fun createButtonCreatePwallet(): StringResource = StringResource(
  id = "string:button_create_pwallet",
  key = "button_create_pwallet",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1070,
      49,
    ),
    ),
)

/**
 * 3269 + 49 = 3318, and button_verify_email starts at 3319.
 */
private fun createButtonVerifyAccount(): StringResource = StringResource(
  id = "string:button_verify_account",
  key = "button_verify_account",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3269,
      49,
    ),
    ),
)

val Resources2.Strings.buttonUploadAuthorization: StringResource
  get() = buttonUploadAuthorizationLazy.value

/**
 * 1120 + 61 = 1181, and button_dismiss starts at 1182.
 */
private fun createButtonDidntReceiveCode(): StringResource = StringResource(
  id = "string:button_didnt_receive_code",
  key = "button_didnt_receive_code",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1120,
      61,
    ),
    ),
)

/**
 * 3319 + 43 = 3362, and button_verify_now starts at 3363.
 */
private fun createButtonVerifyEmail(): StringResource = StringResource(
  id = "string:button_verify_email",
  key = "button_verify_email",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3319,
      43,
    ),
    ),
)

val Resources2.Strings.buttonUploadId: StringResource
  get() = buttonUploadIdLazy.value

/**
 * 1182 + 34 = 1216, and button_enter_amount starts at 1217.
 */
private fun createButtonDismiss(): StringResource = StringResource(
  id = "string:button_dismiss",
  key = "button_dismiss",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1182,
      34,
    ),
    ),
)

/**
 * 3363 + 41 = 3404, and button_view_all starts at 3405.
 */
private fun createButtonVerifyNow(): StringResource = StringResource(
  id = "string:button_verify_now",
  key = "button_verify_now",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3363,
      41,
    ),
    ),
)

val Resources2.Strings.buttonUploadSelfie: StringResource
  get() = buttonUploadSelfieLazy.value

/**
 * 1217 + 43 = 1260, and button_filter_results starts at 1261.
 */
private fun createButtonEnterAmount(): StringResource = StringResource(
  id = "string:button_enter_amount",
  key = "button_enter_amount",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      1217,
      43,
    ),
    ),
)

/**
 * The highest button span in these functions: 3405 + 35 = 3440.
 */
private fun createButtonViewAll(): StringResource = StringResource(
  id = "string:button_view_all",
  key = "button_view_all",
  items = setOf(
    ResourceItem(
      setOf(),
      "composeResources/puregold_mobile.composeapp.generated.resources/values/button_strings.commonMain.cvr",
      3405,
      35,
    ),
    ),
)

/**
 * Returns the handle that createButtonVerifyNow builds on first read, covering 41 bytes from
 * offset 3363.
 */
val Resources2.Strings.buttonVerifyNow: StringResource
  get() = buttonVerifyNowLazy.value
