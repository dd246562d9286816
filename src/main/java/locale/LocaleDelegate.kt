/*
 * Abstracts the platform calls that parse a language tag and list the current locales.
 */
package locale

import java.util.Locale

/**
 * Reads language tags and the device's current locales for [AppLocale]; [AndroidLocaleProvider]
 * is the one in use.
 */
interface LocaleDelegate {
    fun toLocale(tag: String): Locale

    fun getCurrent(): AppLocaleList
}
