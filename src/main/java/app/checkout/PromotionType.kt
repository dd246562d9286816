/*
 * Each promotion kind holds a short upper-case code, such as "FC", and a longer human-readable
 * label.
 */
package app.checkout

sealed class PromotionType(val code: String, val label: String) {
    data object Advertisement: PromotionType("ADS","Advertisement")
    data object FeaturedCategory: PromotionType("FC","Featured Category")
    data object PWalletPromo: PromotionType("PWP","P-Wallet Promo")
    data object SallyRecipe: PromotionType("SR","Sally's Recipe")
}
