package api.endpoints

import android.content.Context
import com.alipay.deviceid.legacy.APDeviceTokenClient
import io.ktor.http.HeadersBuilder

class AppCheckHeaders {
    private var appCheckToken: String? = null
    private var integrityToken: String? = null

    /**
     * Tokens are read when the block runs, not when it is created.
     */
    fun toHeaderBlock(): HeadersBuilder.() -> Unit = {
        addHeaders(this)
    }

    /**
     * Starts the device security SDK for this app (app name "zorro", the one the SDK sets up with
     * its gateway token; the package name as client key); the device token it returns goes out as
     * x-app-integrity from then on.
     */
    fun startDeviceToken(context: Context) {
        APDeviceTokenClient.getInstance(context).initToken("zorro", context.packageName) { token, status ->
            if (status == APDeviceTokenClient.STATUS_OK) integrityToken = token
        }
    }

    private fun addHeaders(headers: HeadersBuilder) {
        // append adds the header even when the token is null, sending an empty value instead of
        // omitting it.
        headers.append("x-firebase-appcheck", appCheckToken ?: "")
        headers.append("x-app-integrity", integrityToken ?: "")
    }
}
