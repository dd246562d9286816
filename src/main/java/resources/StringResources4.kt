/*
 * Builds Compose Multiplatform string-resource descriptors on demand and exposes some of them as
 * extension properties on Resources2.Strings. Each private create function returns a
 * StringResource made of an id, a key and one ResourceItem, which names a .cvr file and a byte
 * offset and length inside it. Each holder wraps one of those functions in lazy, so the descriptor
 * is built on the first read and then reused. The public getters only return a holder's value.
 * Most entries point into the label_strings file, and a few point into the order or home string
 * files. The file-wide OptIn covers the InternalResourceApi-marked resource types used in the
 * create functions.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Kotlin's plain lazy is synchronized, so if several threads read it for the first time together,
 * createEnableDeviceBiometrics still runs only once and all of them get the same StringResource
 * instance.
 */
private val enableDeviceBiometricsHolder: Lazy<StringResource> =
    lazy { createEnableDeviceBiometrics() }

/**
 * The receiver is only there so the resource is reached as
 * Resources2.Strings.enableDeviceBiometrics. Its value is never read, which is why the
 * unused-receiver warning is suppressed.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enableDeviceBiometrics: StringResource
    get() = enableDeviceBiometricsHolder.value

/**
 * The empty qualifier set makes this the default item, with no locale, theme or density
 * qualifiers. Because it is the only item, it is the one chosen in any environment. The entry
 * covers 70 bytes from offset 4969, so it ends before 5039. The next entry starts at 5040, which
 * leaves one byte between the two ranges.
 */
private fun createEnableDeviceBiometrics(): StringResource = StringResource("string:label_enable_device_biometrics", "label_enable_device_biometrics", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 4969, 70)))

/**
 * The holder and its factory are kept apart so that the factory body, with its long literal
 * arguments, runs only when the lazy value is first requested.
 */
private val endsInHolder: Lazy<StringResource> = lazy { createEndsIn() }

/**
 * The range runs from 5040 for 33 bytes, giving 5040 + 33 = 5073. The next entry,
 * label_enter_6_digit_pin_to_confirm, begins at 5074, keeping the one-byte spacing seen between
 * neighbouring entries.
 */
private fun createEndsIn(): StringResource = StringResource("string:label_ends_in", "label_ends_in", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5040, 33)))

/**
 * The initializer sits on its own line only because of line length; it behaves like the
 * single-line holders.
 */
private val enter6DigitPinToConfirmHolder: Lazy<StringResource> =
    lazy { createEnter6DigitPinToConfirm() }

/**
 * In every descriptor here, the id is the key with a "string:" type prefix added. Offset 5074 plus
 * size 82 gives 5156, and createEnterBarcode starts one byte later at 5157. If the offset or size
 * changes without the .cvr file changing with it, the read covers part of this entry or the bytes
 * of a neighbour.
 */
private fun createEnter6DigitPinToConfirm(): StringResource = StringResource("string:label_enter_6_digit_pin_to_confirm", "label_enter_6_digit_pin_to_confirm", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5074, 82)))

private val enterBarcodeHolder: Lazy<StringResource> = lazy { createEnterBarcode() }

/**
 * The getter hands back the cached descriptor, not the text. Turning it into a displayed string
 * still needs a library call such as stringResource inside a composable, or getString elsewhere.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterBarcode: StringResource
    get() = enterBarcodeHolder.value

/**
 * The range is 5157 to 5203, since 5157 + 47 = 5204. The enter_code entry starts at 5205.
 */
private fun createEnterBarcode(): StringResource = StringResource("string:label_enter_barcode", "label_enter_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5157, 47)))

private val enterCodeHolder: Lazy<StringResource> = lazy { createEnterCode() }

/**
 * The range is 5205 + 40 = 5245 exclusive, and label_enter_email_address follows at 5246.
 */
private fun createEnterCode(): StringResource = StringResource("string:label_enter_code", "label_enter_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5205, 40)))

private val enterEmailAddressHolder: Lazy<StringResource> =
    lazy { createEnterEmailAddress() }

/**
 * The range is 5246 + 61 = 5307 exclusive. The next item, created by createEnterInstruction,
 * begins at 5308.
 */
private fun createEnterEmailAddress(): StringResource = StringResource("string:label_enter_email_address", "label_enter_email_address", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5246, 61)))

private val enterInstructionHolder: Lazy<StringResource> =
    lazy { createEnterInstruction() }

/**
 * Repeated reads return the identical object, because the holder caches it. Code that uses the
 * descriptor as a key or compares it by identity therefore sees one stable value.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterInstruction: StringResource
    get() = enterInstructionHolder.value

/**
 * The range is 5308 + 55 = 5363 exclusive, and enter_load_amount starts at 5364.
 */
private fun createEnterInstruction(): StringResource = StringResource("string:label_enter_instruction", "label_enter_instruction", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5308, 55)))

private val enterLoadAmountHolder: Lazy<StringResource> =
    lazy { createEnterLoadAmount() }

/**
 * The receiver only scopes the name; nothing on Resources2.Strings is read here, so any receiver
 * expression yields the same StringResource.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterLoadAmount: StringResource
    get() = enterLoadAmountHolder.value

/**
 * The range is 5364 + 55 = 5419 exclusive, and the mobile-number entry follows at 5420.
 */
private fun createEnterLoadAmount(): StringResource = StringResource("string:label_enter_load_amount", "label_enter_load_amount", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5364, 55)))

private val enterMobileNumberHolder: Lazy<StringResource> =
    lazy { createEnterMobileNumber() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterMobileNumber: StringResource
    get() = enterMobileNumberHolder.value

/**
 * The range is 5420 + 61 = 5481 exclusive, and label_enter_points starts at 5482.
 */
private fun createEnterMobileNumber(): StringResource = StringResource("string:label_enter_mobile_number", "label_enter_mobile_number", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5420, 61)))

private val enterPointsHolder: Lazy<StringResource> =
    lazy { createEnterPoints() }

/**
 * The first access builds the descriptor through createEnterPoints. Later accesses skip the
 * factory and return the stored value.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterPoints: StringResource
    get() = enterPointsHolder.value

/**
 * The range is 5482 + 42 = 5524 exclusive, and the product-barcode entry begins at 5525.
 */
private fun createEnterPoints(): StringResource = StringResource("string:label_enter_points", "label_enter_points", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5482, 42)))

private val enterProductBarcodeHolder: Lazy<StringResource> =
    lazy { createEnterProductBarcode() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterProductBarcode: StringResource
    get() = enterProductBarcodeHolder.value

/**
 * The range is 5525 + 67 = 5592 exclusive, and createEnterVoucherCode's item starts at 5593.
 */
private fun createEnterProductBarcode(): StringResource = StringResource("string:label_enter_product_barcode", "label_enter_product_barcode", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5525, 67)))

private val enterVoucherCodeHolder: Lazy<StringResource> =
    lazy { createEnterVoucherCode() }

/**
 * The range is 5593 + 56 = 5649 exclusive, and label_enter_your_email starts at 5650.
 */
private fun createEnterVoucherCode(): StringResource = StringResource("string:label_enter_voucher_code", "label_enter_voucher_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5593, 56)))

private val enterYourEmailHolder: Lazy<StringResource> =
    lazy { createEnterYourEmail() }

/**
 * The range is 5650 + 54 = 5704 exclusive. The next entry, label_enter_your_n_email at 5705, is a
 * distinct key with its own range.
 */
private fun createEnterYourEmail(): StringResource = StringResource("string:label_enter_your_email", "label_enter_your_email", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5650, 54)))

private val enterYourNEmailHolder: Lazy<StringResource> =
    lazy { createEnterYourNEmail() }

/**
 * The range is 5705 + 56 = 5761 exclusive, and label_enter_your_password follows at 5762.
 */
private fun createEnterYourNEmail(): StringResource = StringResource("string:label_enter_your_n_email", "label_enter_your_n_email", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5705, 56)))

private val enterYourPasswordHolder: Lazy<StringResource> =
    lazy { createEnterYourPassword() }

/**
 * Like the other getters, this one adds no logic: the holder's lazy initialization decides when
 * the descriptor is created.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.enterYourPassword: StringResource
    get() = enterYourPasswordHolder.value

/**
 * The range is 5762 + 61 = 5823 exclusive, and label_experience starts at 5824.
 */
private fun createEnterYourPassword(): StringResource = StringResource("string:label_enter_your_password", "label_enter_your_password", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5762, 61)))

private val experienceHolder: Lazy<StringResource> = lazy {
    // The lambda body only calls the factory; the holder keeps the resulting StringResource for
    // the rest of the process.
    createExperience()
}

/**
 * The range is 5824 + 40 = 5864 exclusive, and label_false begins at 5865.
 */
private fun createExperience(): StringResource = StringResource("string:label_experience", "label_experience", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5824, 40)))

private val falseHolder: Lazy<StringResource> = lazy { createFalse() }

/**
 * The range is 5865 + 27 = 5892 exclusive. It is one of the shortest label ranges in the file, and
 * label_favorites follows at 5893.
 */
private fun createFalse(): StringResource = StringResource("string:label_false", "label_false", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5865, 27)))

private val favoritesHolder: Lazy<StringResource> = lazy {
    createFavorites()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.favorites: StringResource
    get() = favoritesHolder.value

/**
 * The range is 5893 + 35 = 5928 exclusive, and label_filename starts at 5929.
 */
private fun createFavorites(): StringResource = StringResource("string:label_favorites", "label_favorites", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5893, 35)))

private val filenameHolder: Lazy<StringResource> = lazy {
    createFilename()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.filename: StringResource
    get() = filenameHolder.value

/**
 * The range is 5929 + 34 = 5963 exclusive, and the filter-by-category entry starts at 5964.
 */
private fun createFilename(): StringResource = StringResource("string:label_filename", "label_filename", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5929, 34)))

private val filterByCategoryHolder: Lazy<StringResource> =
    lazy { createFilterByCategory() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.filterByCategory: StringResource
    get() = filterByCategoryHolder.value

/**
 * The range is 5964 + 72 = 6036 exclusive, and label_finance follows at 6037.
 */
private fun createFilterByCategory(): StringResource = StringResource("string:label_filter_by_category", "label_filter_by_category", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 5964, 72)))

private val financeHolder: Lazy<StringResource> = lazy {
    createFinance()
}

/**
 * The range is 6037 + 33 = 6070 exclusive, and label_first_name starts at 6071.
 */
private fun createFinance(): StringResource = StringResource("string:label_finance", "label_finance", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6037, 33)))

private val firstNameHolder: Lazy<StringResource> = lazy {
    createFirstName()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.firstName: StringResource
    get() = firstNameHolder.value

/**
 * The range is 6071 + 40 = 6111 exclusive. The entry stored next, at 6112, is label_flash_deals,
 * not label_flash, so the byte order in the file differs from the order of declarations here.
 */
private fun createFirstName(): StringResource = StringResource("string:label_first_name", "label_first_name", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6071, 40)))

private val flashHolder: Lazy<StringResource> = lazy {
    createFlash()
}

/**
 * Although this factory appears before createFlashDeals, its item sits after it: flash_deals
 * covers 6112 + 41 = 6153 exclusive, flash starts at 6154 and ends before 6181, and
 * label_for_dispatch follows at 6182.
 */
private fun createFlash(): StringResource = StringResource("string:label_flash", "label_flash", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6154, 27)))

private val flashDealsHolder: Lazy<StringResource> = lazy {
    createFlashDeals()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.flashDeals: StringResource
    get() = flashDealsHolder.value

/**
 * Offset 6112 comes straight after first_name's range (6071 + 40 = 6111) plus the usual one-byte
 * gap. Offsets are tied to positions in the .cvr file, not to where a declaration appears in this
 * source.
 */
private fun createFlashDeals(): StringResource = StringResource("string:label_flash_deals", "label_flash_deals", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6112, 41)))

private val forDispatchHolder: Lazy<StringResource> = lazy {
    createForDispatch()
}

/**
 * The range is 6182 + 42 = 6224 exclusive, and label_for_packing starts at 6225.
 */
private fun createForDispatch(): StringResource = StringResource("string:label_for_dispatch", "label_for_dispatch", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6182, 42)))

private val forPackingHolder: Lazy<StringResource> = lazy {
    createForPacking()
}

/**
 * The range is 6225 + 41 = 6266 exclusive, and label_for_pick_up follows at 6267.
 */
private fun createForPacking(): StringResource = StringResource("string:label_for_packing", "label_for_packing", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6225, 41)))

private val forPickUpHolder: Lazy<StringResource> = lazy {
    createForPickUp()
}

/**
 * The range is 6267 + 41 = 6308 exclusive, and label_for_picking begins at 6309.
 */
private fun createForPickUp(): StringResource = StringResource("string:label_for_pick_up", "label_for_pick_up", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6267, 41)))

private val forPickingHolder: Lazy<StringResource> = lazy {
    createForPicking()
}

/**
 * The range is 6309 + 41 = 6350 exclusive, and label_friend starts at 6351.
 */
private fun createForPicking(): StringResource = StringResource("string:label_for_picking", "label_for_picking", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6309, 41)))

private val friendHolder: Lazy<StringResource> = lazy {
    createFriend()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.friend: StringResource
    get() = friendHolder.value

/**
 * The range is 6351 + 28 = 6379 exclusive, and label_full_name follows at 6380.
 */
private fun createFriend(): StringResource = StringResource("string:label_friend", "label_friend", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6351, 28)))

private val fullNameHolder: Lazy<StringResource> = lazy {
    createFullName()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.fullName: StringResource
    get() = fullNameHolder.value

/**
 * The range is 6380 + 35 = 6415 exclusive, and label_gender starts at 6416.
 */
private fun createFullName(): StringResource = StringResource("string:label_full_name", "label_full_name", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6380, 35)))

private val genderHolder: Lazy<StringResource> = lazy {
    createGender()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.gender: StringResource
    get() = genderHolder.value

/**
 * The range is 6416 + 28 = 6444 exclusive, and the barcode/QR entry begins at 6445.
 */
private fun createGender(): StringResource = StringResource("string:label_gender", "label_gender", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6416, 28)))

private val generateBarcodeQrCodeHolder: Lazy<StringResource> =
    lazy { createGenerateBarcodeQrCode() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.generateBarcodeQrCode: StringResource
    get() = generateBarcodeQrCodeHolder.value

/**
 * The range is 6445 + 70 = 6515 exclusive, and label_generate_qr starts at 6516.
 */
private fun createGenerateBarcodeQrCode(): StringResource = StringResource("string:label_generate_barcode_qr_code", "label_generate_barcode_qr_code", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6445, 70)))

private val generateQrHolder: Lazy<StringResource> = lazy {
    createGenerateQr()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.generateQr: StringResource
    get() = generateQrHolder.value

/**
 * The range is 6516 + 41 = 6557 exclusive, and the grocery delivery entry follows at 6558.
 */
private fun createGenerateQr(): StringResource = StringResource("string:label_generate_qr", "label_generate_qr", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6516, 41)))

private val groceryDeliveryPickUpHolder: Lazy<StringResource> =
    lazy { createGroceryDeliveryPickUp() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.groceryDeliveryPickUp: StringResource
    get() = groceryDeliveryPickUpHolder.value

/**
 * The range is 6558 + 74 = 6632 exclusive, and label_gsis starts at 6633.
 */
private fun createGroceryDeliveryPickUp(): StringResource = StringResource("string:label_grocery_delivery_pick_up", "label_grocery_delivery_pick_up", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6558, 74)))

private val gsisHolder: Lazy<StringResource> = lazy {
    createGsis()
}

/**
 * The range is 6633 + 38 = 6671 exclusive, and label_hide_balance begins at 6672.
 */
private fun createGsis(): StringResource = StringResource("string:label_gsis", "label_gsis", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6633, 38)))

private val hideBalanceHolder: Lazy<StringResource> =
    lazy { createHideBalance() }

/**
 * The range is 6672 + 34 = 6706 exclusive, and label_home follows at 6707.
 */
private fun createHideBalance(): StringResource = StringResource("string:label_hide_balance", "label_hide_balance", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6672, 34)))

private val homeHolder: Lazy<StringResource> = lazy {
    createHome()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.home: StringResource
    get() = homeHolder.value

/**
 * The range is 6707 + 26 = 6733 exclusive. The next stored entry, at 6734, is
 * label_house_no_street_bldg, which comes before label_house_no in the file.
 */
private fun createHome(): StringResource = StringResource("string:label_home", "label_home", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6707, 26)))

private val houseNoHolder: Lazy<StringResource> = lazy {
    createHouseNo()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.houseNo: StringResource
    get() = houseNoHolder.value

/**
 * This item starts at 6809, after house_no_street_bldg's 6734 + 74 = 6808. It ends before 6809 +
 * 34 = 6843, and label_how_to_cash_in begins at 6844.
 */
private fun createHouseNo(): StringResource = StringResource("string:label_house_no", "label_house_no", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6809, 34)))

private val houseNoStreetBldgHolder: Lazy<StringResource> =
    lazy { createHouseNoStreetBldg() }

/**
 * Declared after createHouseNo but stored before it: the range is 6734 up to 6808 exclusive,
 * directly after label_home.
 */
private fun createHouseNoStreetBldg(): StringResource = StringResource("string:label_house_no_street_bldg", "label_house_no_street_bldg", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6734, 74)))

private val howToCashInHolder: Lazy<StringResource> =
    lazy { createHowToCashIn() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.howToCashIn: StringResource
    get() = howToCashInHolder.value

/**
 * The range is 6844 + 48 = 6892 exclusive, and the pay-using entry follows at 6893.
 */
private fun createHowToCashIn(): StringResource = StringResource("string:label_how_to_cash_in", "label_how_to_cash_in", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6844, 48)))

private val howToPayUsingPWalletHolder: Lazy<StringResource> =
    lazy { createHowToPayUsingPWallet() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.howToPayUsingPWallet: StringResource
    get() = howToPayUsingPWalletHolder.value

/**
 * The range is 6893 + 75 = 6968 exclusive. It is one of the longer label ranges, and
 * label_id_discount starts at 6969.
 */
private fun createHowToPayUsingPWallet(): StringResource = StringResource("string:label_how_to_pay_using_p_wallet", "label_how_to_pay_using_p_wallet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6893, 75)))

private val idDiscountHolder: Lazy<StringResource> =
    lazy { createIdDiscount() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.idDiscount: StringResource
    get() = idDiscountHolder.value

/**
 * The range is 6969 + 41 = 7010 exclusive, and label_id_no begins at 7011.
 */
private fun createIdDiscount(): StringResource = StringResource("string:label_id_discount", "label_id_discount", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 6969, 41)))

private val idNoHolder: Lazy<StringResource> = lazy {
    createIdNo()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.idNo: StringResource
    get() = idNoHolder.value

/**
 * The range is 7011 + 31 = 7042 exclusive, and label_id_number follows at 7043.
 */
private fun createIdNo(): StringResource = StringResource("string:label_id_no", "label_id_no", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7011, 31)))

private val idNumberHolder: Lazy<StringResource> = lazy {
    createIdNumber()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.idNumber: StringResource
    get() = idNumberHolder.value

/**
 * The range is 7043 + 35 = 7078 exclusive, and label_id_owner starts at 7079.
 */
private fun createIdNumber(): StringResource = StringResource("string:label_id_number", "label_id_number", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7043, 35)))

private val idOwnerHolder: Lazy<StringResource> = lazy {
    createIdOwner()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.idOwner: StringResource
    get() = idOwnerHolder.value

/**
 * The range is 7079 + 34 = 7113 exclusive, and label_id_verification begins at 7114.
 */
private fun createIdOwner(): StringResource = StringResource("string:label_id_owner", "label_id_owner", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7079, 34)))

private val idVerificationHolder: Lazy<StringResource> =
    lazy { createIdVerification() }

/**
 * The range is 7114 + 49 = 7163 exclusive, and label_identification_card follows at 7164.
 */
private fun createIdVerification(): StringResource = StringResource("string:label_id_verification", "label_id_verification", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7114, 49)))

private val identificationCardHolder: Lazy<StringResource> =
    lazy { createIdentificationCard() }

/**
 * The range is 7164 + 61 = 7225 exclusive, and label_important_notes starts at 7226.
 */
private fun createIdentificationCard(): StringResource = StringResource("string:label_identification_card", "label_identification_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7164, 61)))

private val importantNotesHolder: Lazy<StringResource> =
    lazy { createImportantNotes() }

/**
 * The range is 7226 + 53 = 7279 exclusive, and label_in_cart begins at 7280.
 */
private fun createImportantNotes(): StringResource = StringResource("string:label_important_notes", "label_important_notes", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7226, 53)))

private val inCartHolder: Lazy<StringResource> = lazy {
    createInCart()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.inCart: StringResource
    get() = inCartHolder.value

/**
 * The range is 7280 + 33 = 7313 exclusive, and label_inbox follows at 7314.
 */
private fun createInCart(): StringResource = StringResource("string:label_in_cart", "label_in_cart", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7280, 33)))

private val inboxHolder: Lazy<StringResource> = lazy {
    createInbox()
}

/**
 * The range is 7314 + 27 = 7341 exclusive, and label_income_bracket starts at 7342.
 */
private fun createInbox(): StringResource = StringResource("string:label_inbox", "label_inbox", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7314, 27)))

private val incomeBracketHolder: Lazy<StringResource> =
    lazy { createIncomeBracket() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.incomeBracket: StringResource
    get() = incomeBracketHolder.value

/**
 * The range is 7342 + 48 = 7390 exclusive, and label_income_source begins at 7391.
 */
private fun createIncomeBracket(): StringResource = StringResource("string:label_income_bracket", "label_income_bracket", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7342, 48)))

private val incomeSourceHolder: Lazy<StringResource> =
    lazy { createIncomeSource() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.incomeSource: StringResource
    get() = incomeSourceHolder.value

/**
 * The range is 7391 + 47 = 7438 exclusive, and label_individual follows at 7439.
 */
private fun createIncomeSource(): StringResource = StringResource("string:label_income_source", "label_income_source", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7391, 47)))

private val individualHolder: Lazy<StringResource> =
    lazy { createIndividual() }

/**
 * The range is 7439 + 40 = 7479 exclusive, and label_item_cart starts at 7480.
 */
private fun createIndividual(): StringResource = StringResource("string:label_individual", "label_individual", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7439, 40)))

private val itemCartHolder: Lazy<StringResource> = lazy {
    createItemCart()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.itemCart: StringResource
    get() = itemCartHolder.value

/**
 * The range is 7480 + 35 = 7515 exclusive, and label_label begins at 7516.
 */
private fun createItemCart(): StringResource = StringResource("string:label_item_cart", "label_item_cart", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7480, 35)))

private val labelHolder: Lazy<StringResource> = lazy {
    createLabel()
}

/**
 * The property is named label because the key is label_label, and the getter name drops the shared
 * label_ prefix seen in the other keys.
 */
@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.label: StringResource
    get() = labelHolder.value

/**
 * The range is 7516 + 27 = 7543 exclusive, and label_last_name follows at 7544.
 */
private fun createLabel(): StringResource = StringResource("string:label_label", "label_label", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7516, 27)))

private val lastNameHolder: Lazy<StringResource> = lazy {
    createLastName()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.lastName: StringResource
    get() = lastNameHolder.value

/**
 * The range is 7544 + 35 = 7579 exclusive, and the legal-and-policies entry starts at 7580.
 */
private fun createLastName(): StringResource = StringResource("string:label_last_name", "label_last_name", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7544, 35)))

private val legalAndPoliciesHolder: Lazy<StringResource> =
    lazy { createLegalAndPolicies() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.legalAndPolicies: StringResource
    get() = legalAndPoliciesHolder.value

/**
 * The range is 7580 + 56 = 7636 exclusive, and label_load_details begins at 7637.
 */
private fun createLegalAndPolicies(): StringResource = StringResource("string:label_legal_and_policies", "label_legal_and_policies", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7580, 56)))

private val loadDetailsHolder: Lazy<StringResource> =
    lazy { createLoadDetails() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.loadDetails: StringResource
    get() = loadDetailsHolder.value

/**
 * The range is 7637 + 42 = 7679 exclusive, and label_load_purchase_success follows at 7680.
 */
private fun createLoadDetails(): StringResource = StringResource("string:label_load_details", "label_load_details", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7637, 42)))

private val loadPurchaseSuccessHolder: Lazy<StringResource> =
    lazy { createLoadPurchaseSuccess() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.loadPurchaseSuccess: StringResource
    get() = loadPurchaseSuccessHolder.value

/**
 * The range is 7680 + 67 = 7747 exclusive, and label_load_type starts at 7748.
 */
private fun createLoadPurchaseSuccess(): StringResource = StringResource("string:label_load_purchase_success", "label_load_purchase_success", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7680, 67)))

private val loadTypeHolder: Lazy<StringResource> = lazy {
    createLoadType()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.loadType: StringResource
    get() = loadTypeHolder.value

/**
 * The range is 7748 + 35 = 7783 exclusive. The next stored entry is the picker/packer login at
 * 7784, ahead of label_login.
 */
private fun createLoadType(): StringResource = StringResource("string:label_load_type", "label_load_type", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7748, 35)))

private val loadingOrderDetailsHolder: Lazy<StringResource> =
    lazy { createLoadingOrderDetails() }

/**
 * This item reads order_strings.commonMain.cvr, not the label file, so offset 524 counts from the
 * start of that file. Its range, 524 + 67 = 591 exclusive, cannot collide with label ranges.
 */
private fun createLoadingOrderDetails(): StringResource = StringResource("string:label_loading_order_details", "label_loading_order_details", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr", 524, 67)))

private val loginHolder: Lazy<StringResource> = lazy {
    createLogin()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.login: StringResource
    get() = loginHolder.value

/**
 * The range is 7853 + 27 = 7880 exclusive, placed after login_as_picker_packer's 7784 + 68 = 7852.
 * label_loyalty_card_number follows at 7881.
 */
private fun createLogin(): StringResource = StringResource("string:label_login", "label_login", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7853, 27)))

private val loginAsPickerPackerHolder: Lazy<StringResource> =
    lazy { createLoginAsPickerPacker() }

/**
 * Declared after createLogin but stored first: the range is 7784 up to 7852 exclusive, and
 * label_login starts one byte later at 7853.
 */
private fun createLoginAsPickerPacker(): StringResource = StringResource("string:label_login_as_picker_packer", "label_login_as_picker_packer", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7784, 68)))

private val loyaltyCardHolder: Lazy<StringResource> =
    lazy { createLoyaltyCard() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.loyaltyCard: StringResource
    get() = loyaltyCardHolder.value

/**
 * The range is 7943 + 42 = 7985 exclusive, after loyalty_card_number's 7881 + 61 = 7942.
 * label_marital_status begins at 7986.
 */
private fun createLoyaltyCard(): StringResource = StringResource("string:label_loyalty_card", "label_loyalty_card", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7943, 42)))

private val loyaltyCardNumberHolder: Lazy<StringResource> =
    lazy { createLoyaltyCardNumber() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.loyaltyCardNumber: StringResource
    get() = loyaltyCardNumberHolder.value

/**
 * This item precedes the loyalty_card item in the file even though it is declared after it here;
 * its range ends before 7942.
 */
private fun createLoyaltyCardNumber(): StringResource = StringResource("string:label_loyalty_card_number", "label_loyalty_card_number", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7881, 61)))

private val maritalStatusHolder: Lazy<StringResource> =
    lazy { createMaritalStatus() }

/**
 * The range is 7986 + 48 = 8034 exclusive, and label_masayang_n_araw follows at 8035.
 */
private fun createMaritalStatus(): StringResource = StringResource("string:label_marital_status", "label_marital_status", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 7986, 48)))

private val masayangArawHolder: Lazy<StringResource> =
    lazy { createMasayangAraw() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.masayangAraw: StringResource
    get() = masayangArawHolder.value

/**
 * This item is read from home_strings.commonMain.cvr, with the range 81 + 55 = 136 exclusive in
 * that file. The similarly named label_masayang_n_araw is a separate key stored in the label file.
 */
private fun createMasayangAraw(): StringResource = StringResource("string:label_masayang_araw", "label_masayang_araw", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/home_strings.commonMain.cvr", 81, 55)))

private val masayangNArawHolder: Lazy<StringResource> =
    lazy { createMasayangNAraw() }

/**
 * The range is 8035 + 49 = 8084 exclusive, directly after marital_status, and label_means_info
 * starts at 8085.
 */
private fun createMasayangNAraw(): StringResource = StringResource("string:label_masayang_n_araw", "label_masayang_n_araw", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8035, 49)))

private val meansInfoHolder: Lazy<StringResource> =
    lazy { createMeansInfo() }

/**
 * The range is 8085 + 60 = 8145 exclusive, and label_membership begins at 8146.
 */
private fun createMeansInfo(): StringResource = StringResource("string:label_means_info", "label_means_info", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8085, 60)))

private val membershipHolder: Lazy<StringResource> =
    lazy { createMembership() }

/**
 * The range is 8146 + 40 = 8186 exclusive, and label_merchant follows at 8187.
 */
private fun createMembership(): StringResource = StringResource("string:label_membership", "label_membership", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8146, 40)))

private val merchantHolder: Lazy<StringResource> = lazy {
    createMerchant()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.merchant: StringResource
    get() = merchantHolder.value

/**
 * The range is 8187 + 34 = 8221 exclusive, and label_middle_name starts at 8222.
 */
private fun createMerchant(): StringResource = StringResource("string:label_merchant", "label_merchant", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8187, 34)))

private val middleNameHolder: Lazy<StringResource> = lazy {
    createMiddleName()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.middleName: StringResource
    get() = middleNameHolder.value

/**
 * The range is 8222 + 41 = 8263 exclusive, and label_mobile_no begins at 8264.
 */
private fun createMiddleName(): StringResource = StringResource("string:label_middle_name", "label_middle_name", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8222, 41)))

private val mobileNoHolder: Lazy<StringResource> = lazy {
    createMobileNo()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.mobileNo: StringResource
    get() = mobileNoHolder.value

/**
 * The range is 8264 + 39 = 8303 exclusive, and label_mobile_verification follows at 8304.
 */
private fun createMobileNo(): StringResource = StringResource("string:label_mobile_no", "label_mobile_no", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8264, 39)))

private val mobileVerificationHolder: Lazy<StringResource> =
    lazy { createMobileVerification() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.mobileVerification: StringResource
    get() = mobileVerificationHolder.value

/**
 * The range is 8304 + 61 = 8365 exclusive, and label_my_ids starts at 8366.
 */
private fun createMobileVerification(): StringResource = StringResource("string:label_mobile_verification", "label_mobile_verification", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8304, 61)))

private val myIdsHolder: Lazy<StringResource> = lazy {
    createMyIds()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.myIds: StringResource
    get() = myIdsHolder.value

/**
 * The range is 8366 + 28 = 8394 exclusive, and label_my_membership begins at 8395.
 */
private fun createMyIds(): StringResource = StringResource("string:label_my_ids", "label_my_ids", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8366, 28)))

private val myMembershipHolder: Lazy<StringResource> =
    lazy { createMyMembership() }

/**
 * The range is 8395 + 47 = 8442 exclusive, and label_my_points follows at 8443.
 */
private fun createMyMembership(): StringResource = StringResource("string:label_my_membership", "label_my_membership", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8395, 47)))

private val myPointsHolder: Lazy<StringResource> = lazy {
    createMyPoints()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.myPoints: StringResource
    get() = myPointsHolder.value

/**
 * The range is 8443 + 35 = 8478 exclusive, and label_my_profile starts at 8479.
 */
private fun createMyPoints(): StringResource = StringResource("string:label_my_points", "label_my_points", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8443, 35)))

private val myProfileHolder: Lazy<StringResource> = lazy {
    createMyProfile()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.myProfile: StringResource
    get() = myProfileHolder.value

/**
 * The range is 8479 + 40 = 8519 exclusive, and label_myself begins at 8520.
 */
private fun createMyProfile(): StringResource = StringResource("string:label_my_profile", "label_my_profile", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8479, 40)))

private val myselfHolder: Lazy<StringResource> = lazy {
    createMyself()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.myself: StringResource
    get() = myselfHolder.value

/**
 * The range is 8520 + 28 = 8548 exclusive, and label_nature_of_business follows at 8549.
 */
private fun createMyself(): StringResource = StringResource("string:label_myself", "label_myself", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8520, 28)))

private val natureOfBusinessHolder: Lazy<StringResource> =
    lazy { createNatureOfBusiness() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.natureOfBusiness: StringResource
    get() = natureOfBusinessHolder.value

/**
 * The range is 8549 + 56 = 8605 exclusive, and label_nature_of_work starts at 8606.
 */
private fun createNatureOfBusiness(): StringResource = StringResource("string:label_nature_of_business", "label_nature_of_business", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8549, 56)))

private val natureOfWorkHolder: Lazy<StringResource> =
    lazy { createNatureOfWork() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.natureOfWork: StringResource
    get() = natureOfWorkHolder.value

/**
 * The range is 8606 + 48 = 8654 exclusive, and label_navigate_dashboard begins at 8655.
 */
private fun createNatureOfWork(): StringResource = StringResource("string:label_nature_of_work", "label_nature_of_work", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8606, 48)))

private val navigateDashboardHolder: Lazy<StringResource> =
    lazy { createNavigateDashboard() }

/**
 * The range is 8655 + 56 = 8711 exclusive. The next stored entry is label_no_orders_yet at 8712,
 * while label_no itself comes much later.
 */
private fun createNavigateDashboard(): StringResource = StringResource("string:label_navigate_dashboard", "label_navigate_dashboard", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8655, 56)))

private val noHolder: Lazy<StringResource> = lazy {
    createNo()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.no: StringResource
    get() = noHolder.value

/**
 * The range is 8963 + 20 = 8983 exclusive, after notifications' 8915 + 47 = 8962. label_occupation
 * follows at 8984. At 20 bytes, this is tied with label_or for the smallest range in the file.
 */
private fun createNo(): StringResource = StringResource("string:label_no", "label_no", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8963, 20)))

private val noOrdersYetHolder: Lazy<StringResource> =
    lazy { createNoOrdersYet() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.noOrdersYet: StringResource
    get() = noOrdersYetHolder.value

/**
 * The range is 8712 + 47 = 8759 exclusive, and the no-selected-payment-method entry starts at
 * 8760.
 */
private fun createNoOrdersYet(): StringResource = StringResource("string:label_no_orders_yet", "label_no_orders_yet", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8712, 47)))

private val noSelectedPaymentMethodHolder: Lazy<StringResource> =
    lazy { createNoSelectedPaymentMethod() }

/**
 * The range is 8760 + 76 = 8836 exclusive, which is the largest size in this file, and
 * label_no_store_found begins at 8837.
 */
private fun createNoSelectedPaymentMethod(): StringResource = StringResource("string:label_no_selected_payment_method", "label_no_selected_payment_method", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8760, 76)))

private val noStoreFoundHolder: Lazy<StringResource> =
    lazy { createNoStoreFound() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.noStoreFound: StringResource
    get() = noStoreFoundHolder.value

/**
 * The range is 8837 + 48 = 8885 exclusive, and label_notice follows at 8886.
 */
private fun createNoStoreFound(): StringResource = StringResource("string:label_no_store_found", "label_no_store_found", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8837, 48)))

private val noticeHolder: Lazy<StringResource> = lazy {
    createNotice()
}

/**
 * The range is 8886 + 28 = 8914 exclusive, and label_notifications starts at 8915.
 */
private fun createNotice(): StringResource = StringResource("string:label_notice", "label_notice", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8886, 28)))

private val notificationsHolder: Lazy<StringResource> =
    lazy { createNotifications() }

/**
 * The range is 8915 + 47 = 8962 exclusive, and label_no follows at 8963.
 */
private fun createNotifications(): StringResource = StringResource("string:label_notifications", "label_notifications", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8915, 47)))

private val occupationHolder: Lazy<StringResource> =
    lazy { createOccupation() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.occupation: StringResource
    get() = occupationHolder.value

/**
 * The range is 8984 + 40 = 9024 exclusive, and label_office begins at 9025.
 */
private fun createOccupation(): StringResource = StringResource("string:label_occupation", "label_occupation", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 8984, 40)))

private val officeHolder: Lazy<StringResource> = lazy {
    createOffice()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.office: StringResource
    get() = officeHolder.value

/**
 * The range is 9025 + 28 = 9053 exclusive. The next stored entry is label_or_p_wallet_id at 9054,
 * ahead of label_or.
 */
private fun createOffice(): StringResource = StringResource("string:label_office", "label_office", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9025, 28)))

private val orHolder: Lazy<StringResource> = lazy {
    createOr()
}

/**
 * Offset 9556 lies beyond the end of every other label-file range listed here, the highest of
 * which ends before 9266 + 45 = 9311, so this 20-byte read is far from its neighbours in the file.
 */
private fun createOr(): StringResource = StringResource("string:label_or", "label_or", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9556, 20)))

private val orPWalletIdHolder: Lazy<StringResource> =
    lazy { createOrPWalletId() }

/**
 * The range is 9054 + 48 = 9102 exclusive, and label_order_cancelled follows at 9103.
 */
private fun createOrPWalletId(): StringResource = StringResource("string:label_or_p_wallet_id", "label_or_p_wallet_id", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9054, 48)))

private val orderBuyAgainHolder: Lazy<StringResource> =
    lazy { createOrderBuyAgain() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.orderBuyAgain: StringResource
    get() = orderBuyAgainHolder.value

/**
 * This is another order-file item: 592 + 41 = 633 exclusive, one byte after loading_order_details'
 * range ends before 591. label_order_cancellation begins at 634.
 */
private fun createOrderBuyAgain(): StringResource = StringResource("string:label_order_buy_again", "label_order_buy_again", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr", 592, 41)))

private val orderCancellationHolder: Lazy<StringResource> =
    lazy { createOrderCancellation() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.orderCancellation: StringResource
    get() = orderCancellationHolder.value

/**
 * The order-file range is 634 + 56 = 690 exclusive, and label_order_id starts at 691 in the same
 * file.
 */
private fun createOrderCancellation(): StringResource = StringResource("string:label_order_cancellation", "label_order_cancellation", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr", 634, 56)))

private val orderCancelledHolder: Lazy<StringResource> =
    lazy { createOrderCancelled() }

/**
 * Despite the order-related name, this reads the label file: 9103 + 49 = 9152 exclusive.
 * label_order_completed follows at 9153.
 */
private fun createOrderCancelled(): StringResource = StringResource("string:label_order_cancelled", "label_order_cancelled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9103, 49)))

private val orderCompletedHolder: Lazy<StringResource> =
    lazy { createOrderCompleted() }

/**
 * The range is 9153 + 49 = 9202 exclusive, and label_order_item_cancelled begins at 9203.
 */
private fun createOrderCompleted(): StringResource = StringResource("string:label_order_completed", "label_order_completed", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9153, 49)))

private val orderIdHolder: Lazy<StringResource> = lazy {
    createOrderId()
}

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.orderId: StringResource
    get() = orderIdHolder.value

/**
 * The order-file range is 691 + 42 = 733 exclusive, and label_order_item_total follows at 734.
 */
private fun createOrderId(): StringResource = StringResource("string:label_order_id", "label_order_id", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr", 691, 42)))

private val orderItemCancelledHolder: Lazy<StringResource> =
    lazy { createOrderItemCancelled() }

/**
 * The range is 9203 + 62 = 9265 exclusive, and label_order_items starts at 9266.
 */
private fun createOrderItemCancelled(): StringResource = StringResource("string:label_order_item_cancelled", "label_order_item_cancelled", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9203, 62)))

private val orderItemTotalHolder: Lazy<StringResource> =
    lazy { createOrderItemTotal() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.orderItemTotal: StringResource
    get() = orderItemTotalHolder.value

/**
 * The order-file range is 734 + 46 = 780 exclusive. It is the highest order-file offset among the
 * descriptors here.
 */
private fun createOrderItemTotal(): StringResource = StringResource("string:label_order_item_total", "label_order_item_total", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/order_strings.commonMain.cvr", 734, 46)))

private val orderItemsHolder: Lazy<StringResource> =
    lazy { createOrderItems() }

@Suppress("UnusedReceiverParameter")
public val Resources2.Strings.orderItems: StringResource
    get() = orderItemsHolder.value

/**
 * The label-file range is 9266 + 45 = 9311 exclusive, which is the latest end of any label range
 * here except label_or's.
 */
private fun createOrderItems(): StringResource = StringResource("string:label_order_items", "label_order_items", setOf(ResourceItem(setOf(), "composeResources/puregold_mobile.composeapp.generated.resources/values/label_strings.commonMain.cvr", 9266, 45)))
