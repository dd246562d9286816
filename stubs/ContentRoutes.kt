// Stand-in for the app's API server: ads, inbox notifications, FAQ, policies and guidelines from the seed.
package stubs

object ContentRoutes {
    private fun Call.ads(type: String) = state.list("ads").filter { it.str("type") == type }.map { it.public("type") }

    val routes: Map<String, Handler> = mapOf(
        "GetSplashAds" to { ads("splash").firstOrNull() },
        "GetCampaignAds" to { ads("carousel") },
        "GetInboxAds" to { ads("inbox") + ads("carousel") },
        "GetAnnouncementDetail" to {
            state.list("ads").firstOrNull { it.str("id") == req("id", "ads_id", "announcement_id") }?.public("type") ?: throw Fail("404", "Announcement not found.")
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
