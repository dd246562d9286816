package api.endpoints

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

    private fun addHeaders(headers: HeadersBuilder) {
        // append adds the header even when the token is null, sending an empty value instead of
        // omitting it.
        headers.append("x-firebase-appcheck", appCheckToken ?: "")
        headers.append("x-app-integrity", integrityToken ?: "")
    }
}
