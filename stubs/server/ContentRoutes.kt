// Stand-in for the app's API server: ads, inbox notifications, FAQ, policies and guidelines from the seed.
package stubs

/**
 * Answers each content endpoint by reading the seeded state of the current call. Ad lists keep
 * only the image and, for inbox ads, their category.
 */
object ContentRoutes {
    private fun Call.ads(type: String) = state.list("ads").filter { it.str("type") == type }

    val routes: Map<String, Handler> = mapOf(
        "GetSplashAds" to { ads("splash").firstOrNull()?.let { mapOf("image_url" to it.str("image_url")) } },
        "GetCampaignAds" to { ads("campaign").map { mapOf("image_url" to it.str("image_url")) } },
        "GetInboxAds" to { (ads("carousel") + ads("inbox")).map { mapOf("image_url" to it.str("image_url"), "featured_item_category" to it.str("featured_item_category")) } },
        "GetAnnouncementDetail" to {
            // The app asks for an ad by its position in the inbox list (carousel ads first).
            val ad = s("carousel_id")?.toIntOrNull()?.let { (ads("carousel") + ads("inbox")).getOrNull(it) } ?: throw Fail("404", "Announcement not found.")
            listOf("content", "content_image_url", "description", "title_description").associateWith { ad.str(it) }
        },
        "GetSupportFAQ" to { state.list("faqs") },
        "GetDeliveryGuidelines" to { state.list("guidelines").first() },
        "GetPrivacyPolicy" to { mapOf("content" to state.text("privacy")) },
        "GetTermsAndConditions" to { mapOf("content" to state.text("terms")) },
    )
}

/** Every handler, by the name of the ApiEndpoint entry it serves. */
object Routes {
    val all: Map<String, Handler> = AuthRoutes.routes + ShopRoutes.routes + WalletRoutes.routes + ServiceRoutes.routes + ContentRoutes.routes
}
