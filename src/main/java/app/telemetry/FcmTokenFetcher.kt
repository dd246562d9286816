/*
 * Fetches the Firebase Cloud Messaging registration token and passes it to the success callback,
 * or passes a fixed message to the error callback.
 */
package app.telemetry

import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging

class FcmTokenFetcher : FirebaseTokenManager {

    /**
     * Returns once the listener is registered; the callbacks fire later, when the task completes.
     */
    override suspend fun fetchToken(onSuccess: (Any) -> Unit, onError: (Any) -> Unit) {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            task.onTokenComplete(onSuccess, onError)
        }
    }

    private fun Task<String>.onTokenComplete(
        onSuccess: (Any) -> Unit,
        onError: (Any) -> Unit
    ) {
        if (isSuccessful) {
            val token = result
            onSuccess.invoke(token)
            return
        }

        onError.invoke("There's a problem connecting to Google Services.")
    }

}
