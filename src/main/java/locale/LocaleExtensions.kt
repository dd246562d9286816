/*
 * Reads a Locale's country code, empty when none is set, and its BCP 47 tag.
 */
package locale

import java.util.Locale

object LocaleExtensions {
    fun getRegion(locale: Locale): String = locale.country

    fun getTag(locale: Locale): String = locale.toLanguageTag()
}
