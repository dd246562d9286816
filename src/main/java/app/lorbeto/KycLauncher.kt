/*
 * Starts the ZLZFacade KYC flow with an activity saved beforehand, and turns its two callback
 * outcomes into the caller's finish and error lambdas.
 */
package app.lorbeto

import android.annotation.SuppressLint
import android.app.Activity
import com.ap.drabelio.hummer.api.IZLZCallback
import com.ap.drabelio.hummer.api.ZLZFacade
import com.ap.drabelio.hummer.api.ZLZRequest
import com.ap.drabelio.hummer.api.ZLZResponse

class KycLauncher {

    /**
     * The activity is kept after startKyc returns; the lint suppression covers holding it in a
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    private var activity: Activity? = null

    /**
     * Each call replaces the activity that later startKyc calls pass on.
     */
    fun setActivity(context: Activity) {
        activity = context
    }

    /**
     * setActivity must be called first, or null is passed as zlzContext. The ZLZResponse is
     * ignored in both callbacks, and an interruption reports an empty message.
     */
    fun startKyc(
        clientCfg: String,
        onKycFinished: () -> Unit,
        onError: (String) -> Unit
    ) {
        // Each call builds a fresh ZLZRequest: clientCfg goes in as zlzConfig, and bizConfig
        // carries the saved activity and a fixed English locale.
        ZLZFacade.getInstance().run {
            val request = ZLZRequest()
            request.zlzConfig = clientCfg
            request.bizConfig.put("zlzContext", activity)
            request.bizConfig.put("zlzLocale", "en")
            // start receives the request with an anonymous IZLZCallback; onCompleted maps to
            // onKycFinished and onInterrupted maps to onError.
            start(
                request,
                object : IZLZCallback {
                    override fun onCompleted(response: ZLZResponse?) {
                        onKycFinished.invoke()
                    }

                    override fun onInterrupted(response: ZLZResponse?) {
                        onError.invoke("")
                    }
                }
            )
        }
    }
}
