package app.lorbeto

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the app's own page in the device's app store, where the user can update it. */
class AppVersionProvider(private val context: Context) {

    fun openStore() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
