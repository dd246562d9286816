/*
 * Declares string-array resources in the same way: a private factory builds each
 * StringArrayResource, a private lazy caches it, and an extension property on StringArrayAccessor
 * returns the cached value. Unlike the fonts, all five arrays point into one shared .cvr file.
 * Each ResourceItem gives a byte offset and length inside that file, and each key repeats the id
 * without its string-array prefix.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2.StringArrayAccessor
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringArrayResource

/**
 * Built once, on the first read of value, and reused after that.
 */
private val businessNatures: Lazy<StringArrayResource> = lazy {
  createBusinessNatures()
}

private val civilStatusOptions: Lazy<StringArrayResource> = lazy {
  createCivilStatusOptions()
}

private val genderOptions: Lazy<StringArrayResource> = lazy {
  createGenderOptions()
}

private val occupations: Lazy<StringArrayResource> = lazy {
  createOccupations()
}

private val productCategories: Lazy<StringArrayResource> = lazy {
  createProductCategories()
}

/**
 * The package qualifier reaches the private lazy and not this property itself.
 */
public val StringArrayAccessor.businessNatures: StringArrayResource
  get() = resources.businessNatures.value

/**
 * Offset 10 with length 451 covers bytes 10 through 460. The next array starts at 462, so the
 * entries sit back to back with one byte between them.
 */
private fun createBusinessNatures(): StringArrayResource =
    StringArrayResource(id = "string-array:arr_business_natures", items=setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr",
    10, 451)), key="arr_business_natures")

public val StringArrayAccessor.civilStatusOptions: StringArrayResource
  get() = resources.civilStatusOptions.value

/**
 * Bytes 462 through 544. Editing an offset or length without regenerating the .cvr file would
 * return a slice that no longer matches this entry.
 */
private fun createCivilStatusOptions(): StringArrayResource =
    StringArrayResource(id = "string-array:arr_civilStatusOptions", items=setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr",
    462, 83)), key="arr_civilStatusOptions")

public val StringArrayAccessor.genderOptions: StringArrayResource
  get() = resources.genderOptions.value

/**
 * Bytes 546 through 593, right after the civil status slice ends at 544 plus its one-byte gap.
 */
private fun createGenderOptions(): StringArrayResource =
    StringArrayResource(id = "string-array:arr_genderOptions", items=setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr",
    546, 48)), key="arr_genderOptions")

public val StringArrayAccessor.occupations: StringArrayResource
  get() = resources.occupations.value

/**
 * Bytes 595 through 895. The length 301 is the largest after the business natures slice.
 */
private fun createOccupations(): StringArrayResource =
    StringArrayResource(id = "string-array:arr_occupations", items=setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr",
    595, 301)), key="arr_occupations")

public val StringArrayAccessor.productCategories: StringArrayResource
  get() = resources.productCategories.value

/**
 * The last slice, 897 plus 88, ends at byte 984.
 */
private fun createProductCategories(): StringArrayResource =
    StringArrayResource(id = "string-array:arr_product_categories", items=setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/values/array_strings.commonMain.cvr",
    897, 88)), key="arr_product_categories")
