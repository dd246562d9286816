/*
 * Wraps a java.util.Locale and gives it value semantics based on its tag. Equality, hash code and
 * string form all come from LocaleExtensions.getTag, so instances built from different Locale
 * objects compare equal when their tags match.
 */
package locale

import java.util.Locale

/**
 * A wrapper class for platform-specific Locale implementation.
 */
class AppLocale(private val locale: Locale) {

    /**
     * The tag is resolved through the platform delegate, so an ill-formed tag yields an
     * undetermined locale rather than an error.
     */
    constructor(languageTag: String) : this(PlatformLocale.getDelegate().toLocale(languageTag))

    fun getLanguage() = locale.language

    fun getLocale() = locale

    fun getRegion() = LocaleExtensions.getRegion(locale)

    fun getTag() = LocaleExtensions.getTag(locale)

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is AppLocale) return false
        if (this === other) return true

        return this.getTag() == other.getTag()
    }

    override fun hashCode(): Int {
        return getTag().hashCode()
    }

    override fun toString(): String {
        return getTag()
    }

    companion object {

        /**
         * Return preferred primary Locale.
         */
        fun getPrimary(): AppLocale {
            // Takes the first entry of the current preference list.
            return PlatformLocale.getDelegate().getCurrent().get(0)
        }
    }
}
