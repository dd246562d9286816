/*
 * Wraps an ordered locale list; get throws for an index outside it.
 */
package locale

/**
 * The device's locales in order of preference, the first being the primary one.
 */
class AppLocaleList(private val locales: List<AppLocale>) {
    fun get(index: Int): AppLocale = locales[index]
}
