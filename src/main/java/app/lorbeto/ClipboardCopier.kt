/*
 * Puts plain text on the system clipboard through the ClipboardManager service.
 */
package app.lorbeto

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCopier(private val context: Context) {

    /**
     * The new clip replaces whatever was on the clipboard; "label" describes the clip and is not
     * its content.
     */
    fun copyToClipboard(value: String) {
        context.getSystemService(Context.CLIPBOARD_SERVICE)
            .let { it as ClipboardManager }
            .run {
                // The clip label names this run block, so this@clip means the value and not the
                // ClipboardManager receiver of the outer run.
                value.run clip@{
                    setPrimaryClip(
                        ClipData.newPlainText(
                            "label",
                            this@clip
                        )
                    )
                }
            }
    }

}
