package platform

/** The platform the app runs on, as the API calls name it (the other platform's build says "iOS"). */
object PlatformInfo {
    val platform: String = "Android"

    fun platformName(): String = platform
}
