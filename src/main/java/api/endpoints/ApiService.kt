package api.endpoints

import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders

class ApiService {
    var bearerToken: String? = null
    var sessionToken: String? = null
    var deviceId: String? = null

    /** The admin token that the app requests at start, sent as the bearer token. */
    fun setAdminToken(token: String) {
        bearerToken = token
    }

    /** The session token that log-in (or the PIN) returns. */
    fun setToken(token: String?) {
        sessionToken = token
    }

    /**
     * The block reads the fields at run time, so later changes apply to later requests.
     */
    fun toHeaderBlock(): HeadersBuilder.() -> Unit = {
        addHeaders(this)
    }

    private fun addHeaders(header: HeadersBuilder) {
        // Indexed set replaces any existing value under these names rather than appending.
        header[HttpHeaders.Authorization] = "Bearer $bearerToken"
        header["x-account-session-token"] = sessionToken ?: ""
        header["device-id"] = deviceId ?: ""
    }
}
