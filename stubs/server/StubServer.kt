// Stand-in for the app's API server, which can't be had: a small in-memory server on 127.0.0.1 that
// serves the app's endpoint catalogue (api.endpoints.ApiEndpoint) under /rest/v2/.
package stubs

import api.endpoints.ApiEndpoint
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/** A failed answer: the envelope's status code and the message the app shows. */
class Fail(val status: String, message: String) : Exception(message)

/** A success answer with a message of its own. */
class Reply(val message: String, val data: Any?)

typealias Handler = Call.() -> Any?

/** One request as a handler sees it: body and query merged, the caller's tokens, the state. */
class Call(val endpoint: String, val body: JsonObject, val query: Map<String, String>, val headers: Map<String, String>, val state: StubState) {
    /** The first of the given keys found in the body or the query (the app's models name some fields two ways). */
    fun s(vararg keys: String): String? = keys.firstNotNullOfOrNull { (body[it] as? JsonPrimitive)?.contentOrNull ?: query[it] }
    fun req(vararg keys: String): String = s(*keys)?.takeIf { it.isNotBlank() } ?: throw Fail("400", "Please fill in ${keys[0].replace('_', ' ')}.")
    fun d(vararg keys: String): Double = s(*keys)?.toDoubleOrNull() ?: 0.0

    private val bearer = headers["authorization"]?.removePrefix("Bearer ")?.trim()
    private val session = headers["x-account-session-token"]?.trim()

    /** The signed-in account, found by the login session token or the customer bearer token. */
    val account: Account? get() = state.accountByToken(session) ?: state.accountByToken(bearer)
    fun me(): Account = account ?: throw Fail("401", "Your session has expired. Please log in again.")
    fun authorized(): Boolean = bearer in state.adminTokens || account != null

    /** A path of this server as an address the app can load (the port is the one the app called). */
    fun url(path: String) = "http://${headers["host"]}$path"

    /** The billing stand-in's checkout page for a payment (served by this server). */
    fun payUrl(reference: Any?) = url("/pay/$reference")
}

class StubServer(private val port: Int = configuredPort()) {
    val state = StubState.seeded()
    val deviceGateway = DeviceGateway()
    private var server: HttpServer? = null
    private val routes: Map<String, Handler> = Routes.all
    private val open = setOf("GetAdminToken", "GetIosUpdate")

    val boundPort: Int get() = server?.address?.port ?: error("not started")
    /** The origin to give the app as its base URL (system property "api.baseUrl" of app.item.ApiConfig). */
    val baseUrl: String get() = "http://127.0.0.1:$boundPort"

    /** The last one-time code the server sent (it stands in for SMS and e-mail). */
    val lastCode: String? get() = state.lastCode

    /** Billing stand-in: card and GCash payments stay unpaid until a test marks one paid here. */
    fun setPaymentPaid(reference: String) = synchronized(state) { state.markPaid(reference) }

    /** Cash-in is paid at a store's cashier: a test completes a top-up code here. */
    fun completeCashIn(code: String) = synchronized(state) { WalletRoutes.completeCashIn(state, code) }

    fun start(): StubServer {
        val missing = ApiEndpoint.entries.filter { it.name !in routes }
        if (missing.isNotEmpty()) println("[stub] no handler for ${missing.map { it.name }}")
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
            executor = Executors.newFixedThreadPool(4)
            start()
        }
        println("[stub] API stand-in listening on $baseUrl/rest/v2/ (run the app with -Dapi.baseUrl=$baseUrl)")
        return this
    }

    fun stop() {
        server?.stop(0)
        (server?.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.rawPath.startsWith("/pay/")) return checkoutPage(exchange)
        if (deviceGateway.handles(exchange.requestURI.rawPath)) return deviceGateway.handle(exchange)
        if (exchange.requestURI.rawPath.startsWith("/kyc-upload/")) return kycUpload(exchange)
        if (exchange.requestURI.rawPath.startsWith("/banner/")) return banner(exchange)
        val path = exchange.requestURI.rawPath.substringAfter("/rest/v2/", "").trim('/')
        val endpoint = ApiEndpoint.entries.firstOrNull { normalize(it.path) == path }
        if (endpoint == null) return send(exchange, 404, envelope(Fail("404", "Not found: $path")))
        val text = exchange.requestBody.readBytes().decodeToString()
        // A JSON body, or a form (the JaldeTia load payment posts one)
        val form = exchange.requestHeaders.getFirst("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val body = if (form) JsonObject(pairs(text).mapValues { JsonPrimitive(it.value) })
            else runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrDefault(JsonObject(emptyMap()))
        val query = pairs(exchange.requestURI.rawQuery)
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
        val call = Call(endpoint.name, body, query, headers, state)
        if (endpoint.name !in open && !call.authorized()) {
            return send(exchange, 401, envelope(Fail("401", "Unauthorized")))
        }
        val answer = synchronized(state) {
            try {
                routes[endpoint.name]?.invoke(call) ?: Reply("Success", null)
            } catch (f: Fail) {
                f
            } catch (e: Exception) {
                e.printStackTrace()
                Fail("500", "Something went wrong on the server.")
            }
        }
        send(exchange, if ((answer as? Fail)?.status == "500") 500 else 200, envelope(answer))
    }

    /** The checkout page sends the web view back to the app with the payment's result. */
    private fun checkoutPage(exchange: HttpExchange) {
        val ref = exchange.requestURI.rawPath.removePrefix("/pay/")
        val paid = synchronized(state) { state.payments[ref]?.paid == true }
        val back = "shopapp://payment?result=${if (paid) "success" else "failed"}&reference_no=$ref"
        val page = "<html><head><meta http-equiv=\"refresh\" content=\"0;url=$back\"></head><body>Payment ${if (paid) "paid" else "unpaid"}</body></html>"
        send(exchange, 200, "text/html", page.encodeToByteArray())
    }

    /** A seeded category's banner (`/banner/<name>.svg`), a placeholder: the name, a word a line, in white on one blue rectangle. */
    private fun banner(exchange: HttpExchange) {
        val words = URLDecoder.decode(exchange.requestURI.rawPath.removePrefix("/banner/").removeSuffix(".svg"), "UTF-8").split(' ')
        val lines = words.mapIndexed { i, word -> "<tspan x=\"200\" dy=\"${if (i == 0) 0 else 64}\">$word</tspan>" }.joinToString("")
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"480\"><rect width=\"400\" height=\"480\" fill=\"#1E4FA0\"/>" +
            "<text y=\"${260 - 32 * (words.size - 1)}\" font-family=\"sans-serif\" font-weight=\"bold\" font-size=\"56\" fill=\"#FFFFFF\" text-anchor=\"middle\">$lines</text></svg>"
        send(exchange, 200, "image/svg+xml", svg.encodeToByteArray())
    }

    /** The KYC SDK's capture upload (address given in the client config): accepted, and counted, for a verification this server started. */
    private fun kycUpload(exchange: HttpExchange) {
        val ref = exchange.requestURI.rawPath.removePrefix("/kyc-upload/")
        val body = runCatching { Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()) as JsonObject }.getOrNull()
        val known = synchronized(state) { state.accounts.any { it.profile["kyc_transaction_id"] == ref } }
        val answer = when {
            !known -> mapOf("productRetCode" to 3002, "subCode" to "Z3002", "subMsg" to "Unknown verification.")
            (body?.get("content") as? JsonPrimitive)?.contentOrNull.isNullOrEmpty() -> mapOf("productRetCode" to 2006, "subCode" to "Z2006", "subMsg" to "Empty capture.")
            else -> mapOf("productRetCode" to 1001, "subCode" to "Z1001", "subMsg" to "Accepted.").also { synchronized(state) { state.kycUploads.merge(ref, 1, Int::plus) } }
        }
        send(exchange, 200, json(answer) as JsonObject)
    }

    /** `a=1&b=2` (a query string or a form body) as decoded pairs. */
    private fun pairs(raw: String?): Map<String, String> = (raw ?: "").split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun send(exchange: HttpExchange, code: Int, json: JsonObject) = send(exchange, code, "application/json", json.toString().encodeToByteArray())

    private fun send(exchange: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        fun normalize(path: String) = path.substringAfter("rest/v2/").substringBefore('?').trim('/')

        /** Port from -Dstub.port or STUB_PORT; 0 takes any free port. */
        fun configuredPort(): Int =
            (System.getProperty("stub.port") ?: System.getenv("STUB_PORT"))?.toIntOrNull() ?: 0

        /** The response envelope the app's response helpers parse. */
        fun envelope(answer: Any?): JsonObject = when (answer) {
            is Fail -> json(mapOf("status" to answer.status, "result" to "failed", "message" to answer.message, "data" to null))
            is Reply -> json(mapOf("status" to "200", "result" to "success", "message" to answer.message, "data" to answer.data))
            else -> json(mapOf("status" to "200", "result" to "success", "message" to "Success", "data" to answer))
        } as JsonObject

        @JvmStatic
        fun main(args: Array<String>) {
            StubServer(args.firstOrNull()?.toIntOrNull() ?: configuredPort()).start()
            Thread.currentThread().join()
        }
    }
}

/** Plain values, maps and lists to JSON. */
fun json(value: Any?): JsonElement = when (value) {
    null, Unit -> JsonNull
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to json(it.value) })
    is Iterable<*> -> JsonArray(value.map { json(it) })
    else -> JsonPrimitive(value.toString())
}
