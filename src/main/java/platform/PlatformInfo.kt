/*
 * Holds the fixed name "Android" and returns it from platformName, so checks for "iOS" are false
 * here.
 */
package platform

/** The platform the app runs on, as the API calls name it; the shared screens take the iOS-only paths when it is "iOS". */
object PlatformInfo {
    val platform: String = "Android"

    fun platformName(): String = platform
}
