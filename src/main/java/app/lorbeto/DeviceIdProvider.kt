/*
 * Reads the ANDROID_ID secure setting through the given context's content resolver.
 */
package app.lorbeto

import android.content.Context
import android.provider.Settings

class DeviceIdProvider(private val context: Context){

    fun getDeviceId(): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}
