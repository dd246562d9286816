/*
 * Converts the URL with toUri and fires a view intent, adding FLAG_ACTIVITY_NEW_TASK so the call
 * works from a non-activity context.
 */
package browser

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri

/**
 * Opens a web address outside the app, in whatever app the device has for it (the browser, or the
 * social app the link names).
 */
class UrlOpener(private val context: Context) {
    fun open(url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
