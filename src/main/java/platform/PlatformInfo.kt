package platform

/** The platform the app runs on; the shared screens take the iOS-only paths when it is "iOS". */
object PlatformInfo {
    fun platformName(): String = "Android"
}
