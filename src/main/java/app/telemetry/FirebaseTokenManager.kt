/*
 * The call suspends, yet it reports through the callbacks, and both callbacks take Any.
 */
package app.telemetry

/**
 * Fetches the device's push messaging token: onSuccess receives the token, onError a message.
 */
interface FirebaseTokenManager {
    suspend fun fetchToken(onSuccess: (Any) -> Unit, onError: (Any) -> Unit)
}
