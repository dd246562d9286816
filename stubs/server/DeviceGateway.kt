// Stand-in for the device security gateway that the security SDK (com.alipay.alipaysecuritysdk)
// reports to, which can't be had: its device report gives each device (by the report's deviceId)
// a stable apdid and a new token that stays valid for tokenLifetimeMs; its config query answers
// with no config sections.
package stubs

import com.sun.net.httpserver.HttpExchange
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.util.UUID

/**
 * Answers every request with HTTP 200 and a JSON body, where success false marks an unknown
 * operation or a report without a deviceId. Only report changes shared state, under the object's
 * lock, which isValid also takes, so tokens handed out can be checked from other threads.
 */
class DeviceGateway {
    /** How long a token stays valid, in ms (the answer's timeInterval). */
    @Volatile var tokenLifetimeMs: Long = 24 * 3600 * 1000L
    private val apdids = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, Long>()

    /** How many device reports the gateway has answered. */
    @Volatile var reports = 0
        private set

    /** True for a token this gateway gave that has not expired. */
    @Synchronized fun isValid(token: String?): Boolean = (tokens[token] ?: 0L) > System.currentTimeMillis()

    fun handles(path: String) = path == "/mgw2.htm" || path == "/queryConfig"

    fun handle(exchange: HttpExchange) {
        val operation = exchange.requestHeaders.getFirst("Operation-Type") ?: ""
        val body = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject }
            .getOrDefault(JsonObject(emptyMap()))
        val answer = when {
            operation.endsWith(".reportStaticData") && exchange.requestURI.rawPath == "/mgw2.htm" -> report(body)
            operation.endsWith(".getEdgeConfig") || operation.endsWith(".reportStaticData") ->
                mapOf("success" to true, "resultCode" to "OK", "resultData" to emptyMap<String, String>())
            else -> mapOf("success" to false, "resultCode" to "UNKNOWN_OPERATION")
        }
        val bytes = json(answer).toString().encodeToByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    @Synchronized private fun report(body: JsonObject): Map<String, Any?> {
        val data = body["dataMap"] as? JsonObject
        val deviceId = (data?.get("deviceId") as? JsonPrimitive)?.contentOrNull
            ?: return mapOf("success" to false, "resultCode" to "NO_DEVICE_ID")
        val apdid = apdids.getOrPut(deviceId) { UUID.randomUUID().toString().replace("-", "") }
        val token = UUID.randomUUID().toString()
        val now = System.currentTimeMillis()
        tokens[token] = now + tokenLifetimeMs
        reports++
        return mapOf(
            "success" to true, "resultCode" to "OK", "apdid" to apdid, "token" to token,
            "lastTime" to now.toString(), "timeInterval" to tokenLifetimeMs, "dynamicKey" to "",
            "resultData" to emptyMap<String, String>(),
        )
    }
}
