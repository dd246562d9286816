/*
 * Supplies one fixed string, "Locale", as the tag for locale log lines.
 */
package locale

object LocaleLogging {
    fun getLogTag(): String = "Locale"
}
