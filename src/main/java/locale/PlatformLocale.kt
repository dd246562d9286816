/*
 * Creates one AndroidLocaleProvider when the object first loads, and returns it on every call.
 */
package locale

/**
 * Holds the delegate that [AppLocale] parses tags and reads the current locales with.
 */
object PlatformLocale {
    private val delegate: LocaleDelegate = AndroidLocaleProvider()

    fun getDelegate(): LocaleDelegate = delegate
}
