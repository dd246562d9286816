/*
 * Declares font resources for the Compose resources library. Each font is built by a private
 * factory and wrapped in a private lazy value, so it is created on first use only. Three of them
 * are read through extension properties on FontAccessor, and each getter returns the cached lazy
 * value. Every FontResource holds a single ResourceItem that points at a .ttf file under
 * composeResources and has no qualifiers. The file-level opt-in covers the InternalResourceApi
 * constructors used below.
 */
@file:OptIn(InternalResourceApi::class)

package resources

import app.resources.Resources2.FontAccessor
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * createMontserratRegular runs on the first read of value, and later reads get the same
 * FontResource. Lazy's default synchronized mode keeps two concurrent first reads from building it
 * twice.
 */
private val montserratRegular: Lazy<FontResource> = lazy {
  createMontserratRegular()
}

/**
 * Same caching pattern as above: one factory call per process, made on the first read of value.
 */
private val montserrateBold: Lazy<FontResource> = lazy {
  createMontserrateBold()
}

private val montserrateLight: Lazy<FontResource> = lazy {
  createMontserrateLight()
}

private val montserrateMedium: Lazy<FontResource> = lazy {
  createMontserrateMedium()
}

private val montserrateSemiBold: Lazy<FontResource> = lazy {
  createMontserrateSemiBold()
}

/**
 * Roboto variants follow the same one-lazy-per-factory pattern. A new font needs a lazy, a factory
 * and, if it must be reachable, an accessor.
 */
private val robotoBold: Lazy<FontResource> = lazy {
  createRobotoBold()
}

private val robotoExtraBold: Lazy<FontResource> = lazy {
  createRobotoExtraBold()
}

private val robotoMonoRegular: Lazy<FontResource> = lazy {
  createRobotoMonoRegular()
}

private val robotoRegular: Lazy<FontResource> = lazy {
  createRobotoRegular()
}

private val robotoSlabBold: Lazy<FontResource> = lazy {
  createRobotoSlabBold()
}

private val robotoSlabRegular: Lazy<FontResource> = lazy {
  createRobotoSlabRegular()
}

/**
 * Last cached font. Its factory is at the end of the file.
 */
private val robotoThin: Lazy<FontResource> = lazy {
  createRobotoThin()
}

/**
 * The receiver is not used. resources.montserratRegular is the package-qualified private lazy, not
 * a member of the receiver, so every accessor gets the same instance. The package qualifier
 * matters because the bare name would resolve to this extension property on the implicit receiver
 * instead of to the Lazy.
 */
public val FontAccessor.montserratRegular: FontResource
  get() = resources.montserratRegular.value

/**
 * The path is relative to the packaged resources root. An offset and size of -1 make the library
 * read the whole file rather than a slice. The id keeps the file's own spelling, so renaming the
 * .ttf means changing both strings.
 */
private fun createMontserratRegular(): FontResource = FontResource(
    id = "font:monteserrat_regular",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/monteserrat_regular.ttf", -1,
    -1)),
)

private fun createMontserrateBold(): FontResource = FontResource(
    id = "font:monteserrate_bold",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/monteserrate_bold.ttf", -1,
    -1)),
)

private fun createMontserrateLight(): FontResource = FontResource(
    id = "font:monteserrate_light",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/monteserrate_light.ttf", -1,
    -1)),
)

/**
 * Reads the cached montserrateMedium lazy through the package qualifier, as the accessor above
 * does.
 */
public val FontAccessor.montserrateMedium: FontResource
  get() = resources.montserrateMedium.value

private fun createMontserrateMedium(): FontResource = FontResource(
    id = "font:monteserrate_medium",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/monteserrate_medium.ttf", -1,
    -1)),
)

private fun createMontserrateSemiBold(): FontResource = FontResource(
    id = "font:monteserrate_semi_bold",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/monteserrate_semi_bold.ttf", -1,
    -1)),
)

/**
 * The empty qualifier set makes this the only variant, so it is used whatever the locale or theme.
 */
private fun createRobotoBold(): FontResource = FontResource(
    id = "font:roboto_bold",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_bold.ttf", -1, -1)),
)

/**
 * Returns the lazily built roboto_extra_bold resource.
 */
public val FontAccessor.robotoExtraBold: FontResource
  get() = resources.robotoExtraBold.value

private fun createRobotoExtraBold(): FontResource = FontResource(
    id = "font:roboto_extra_bold",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_extra_bold.ttf", -1,
    -1)),
)

/**
 * The path and the id must name the same file stem, here roboto_mono_regular.
 */
private fun createRobotoMonoRegular(): FontResource = FontResource(
    id = "font:roboto_mono_regular",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_mono_regular.ttf",
    -1, -1)),
)

private fun createRobotoRegular(): FontResource = FontResource(
    id = "font:roboto_regular",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_regular.ttf", -1,
    -1)),
)

private fun createRobotoSlabBold(): FontResource = FontResource(
    id = "font:roboto_slab_bold",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_slab_bold.ttf", -1,
    -1)),
)

private fun createRobotoSlabRegular(): FontResource = FontResource(
    id = "font:roboto_slab_regular",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_slab_regular.ttf",
    -1, -1)),
)

/**
 * Whole-file item like the others. Nothing in this file pairs the ids with weights or styles; that
 * happens where the fonts are used.
 */
private fun createRobotoThin(): FontResource = FontResource(
    id = "font:roboto_thin",
    items = setOf(ResourceItem(setOf(),
    "composeResources/puregold_mobile.composeapp.generated.resources/font/roboto_thin.ttf", -1, -1)),
)
