/*
 * Builds the store details URI from the running package's own name and starts a view intent.
 * FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an activity.
 */
package app.lorbeto

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's store listing from the app context, so it starts a new task.
 */
class StoreListingOpener(private val context: Context) : AppStoreLauncher {
    override fun open() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
