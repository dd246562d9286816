/*
 * Converts language tags to java.util.Locale and supplies the device's preferred locales as an
 * AppLocaleList. The built list is cached together with the platform LocaleList it came from, and
 * both fields are read and written only inside one lock. A caller therefore never sees a cached
 * result paired with a different source list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package locale

import android.os.LocaleList
import android.util.Log

import androidx.compose.ui.text.platform.SynchronizedObject

import java.util.Locale

class AndroidLocaleProvider : LocaleDelegate {
    /**
     * Caching for the current LocaleList
     */
    private var lastList: LocaleList? = null

    /**
     * Cache for the result of create instance for the last LocaleList
     */
    private var cachedLocales: AppLocaleList? = null

    private val lock = SynchronizedObject()

    override fun toLocale(tag: String): Locale {
        val locale = Locale.forLanguageTag(tag)
        // An ill-formed tag does not throw here; it resolves to the undetermined locale, which is
        // logged and still returned to the caller.
        if (locale.toLanguageTag() == "und") {
            Log.e(LocaleLogging.getLogTag(), "The language tag $tag is not well-formed. Locale is resolved to " +
                    "Undetermined. Note that underscore '_' is not a valid subtag delimiter and " +
                    "must be replaced with '-'.")
        }
        return locale
    }

    override fun getCurrent(): AppLocaleList {
        // The default list is read outside the lock, so only the cache check and update are
        // serialized.
        val localeList = LocaleList.getDefault()
        synchronized(lock) {
            cachedLocales?.let {
                // The comparison is by identity, so an equal but newly created LocaleList still
                // causes a rebuild.
                if (localeList === lastList) return it
            }
            val result = AppLocaleList(
                List(localeList.size()) {
                    AppLocale(localeList[it])
                }
            )
            lastList = localeList
            cachedLocales = result
            return result
        }
    }
}
