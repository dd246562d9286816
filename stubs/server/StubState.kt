// Stand-in for the app's API server: the in-memory state behind it, seeded from stubs/seed.json.
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import java.io.File
import java.security.SecureRandom
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class Account(val id: Int, var mobile: String, var email: String, var password: String) {
    var walletPin: String? = null
    var balance = 0.0
    var kycStatus = 0
    var deleted = false
    var biometricKey: String? = null
    var loyaltyCard: String? = null
    val profile = mutableMapOf<String, Any?>()
    val addresses = mutableListOf<MutableMap<String, Any?>>()
    val history = mutableListOf<Map<String, Any?>>()
    val orders = mutableListOf<MutableMap<String, Any?>>()
    val bills = mutableListOf<Map<String, Any?>>()
    val loads = mutableListOf<Map<String, Any?>>()
    var cart: Cart? = null
    val walletId get() = "PW%08d".format(id)
}

class Cart(val ref: Int, val storeCode: String, val type: String, val shippingId: String?) {
    val items = mutableListOf<MutableMap<String, Any?>>()
    var discountType: String? = null
}

class Otp(val target: String, val code: String, val expiresAt: Long, val purpose: String)

class Payment(val reference: String, val kind: String, val amount: Double, val account: Account, var paid: Boolean = false)

class StubState(val seed: JsonObject) {
    private val random = SecureRandom()
    val accounts = mutableListOf<Account>()
    val tokens = mutableMapOf<String, Account>()
    val adminTokens = mutableSetOf<String>()
    val otps = mutableMapOf<String, Otp>()
    val payments = mutableMapOf<String, Payment>()
    val emailHashes = mutableMapOf<String, Account>()
    val topUps = mutableMapOf<String, Pair<Account, Double>>()
    val transfers = mutableMapOf<String, Triple<Account, Account, Double>>()
    val verified = mutableSetOf<String>()
    val bills = mutableMapOf<String, MutableMap<String, Any?>>()
    var lastCode: String? = null

    /** The version the app store lists (the update check); null lists none, so no update notice. */
    var storeVersion: String? = null
    private var nextId = 1000

    init {
        // The seed's members: verified accounts whose wallet PIN is set, ready to log in.
        list("members").forEach { m ->
            accounts += Account(nextId(), m.str("mobile")!!, m.str("email")!!, m.str("password")!!).apply {
                walletPin = m.str("wallet_pin"); balance = m.str("balance")!!.toDouble(); kycStatus = 1
                profile += m["profile"]!!.jsonObject
            }
        }
    }

    fun nextId() = ++nextId
    fun token(prefix: String) = prefix + (1..32).map { "abcdefghijkmnpqrstuvwxyz23456789"[random.nextInt(32)] }.joinToString("")
    fun reference(prefix: String) = prefix + (100000000 + random.nextInt(900000000))
    fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
    /** A moment as the app reads a transaction's date (wallet history, bills payments): an ISO instant. */
    fun instant(): String = java.time.Instant.now().toString()

    fun accountByToken(token: String?) = token?.let { tokens[it] }?.takeIf { !it.deleted }
    fun byMobile(mobile: String?) = accounts.firstOrNull { !it.deleted && it.mobile == mobile?.padStart(11, '0') }
    fun byEmail(email: String?) = accounts.firstOrNull { !it.deleted && it.email.equals(email, ignoreCase = true) }

    /** Sends a one-time code (printed, since this server stands in for SMS and e-mail); returns its reference. */
    fun sendCode(target: String, purpose: String): String {
        val code = "%06d".format(random.nextInt(1_000_000))
        val ref = reference("REF")
        otps[ref] = Otp(target, code, System.currentTimeMillis() + OTP_LIFETIME_MS, purpose)
        lastCode = code
        println("[stub] one-time code for $target ($purpose): $code, reference $ref")
        return ref
    }

    /** Checks and spends a code; a wrong code keeps it, an expired or unknown one fails. */
    fun checkCode(ref: String?, target: String?, code: String?) {
        val otp = otps[ref ?: ""]?.takeIf { target == null || it.target.equals(target, ignoreCase = true) }
            ?: throw Fail("400", "Invalid reference code. Please request a new OTP.")
        if (System.currentTimeMillis() > otp.expiresAt) {
            otps.remove(ref)
            throw Fail("400", "The OTP has expired. Please request a new one.")
        }
        if (otp.code != code) throw Fail("400", "Invalid OTP. Please try again.")
        otps.remove(ref)
    }

    /** Billing stand-in: a test's own call marks a card or GCash payment paid (orders then move on). */
    fun markPaid(reference: String) {
        val p = payments[reference] ?: error("unknown payment $reference")
        p.paid = true
        p.account.orders.firstOrNull { it["reference_no"] == reference }?.let { it["_paid"] = p.amount; it["order_status"] = "ORDER_PLACED" }
    }

    fun list(key: String): List<JsonObject> = seed[key]?.jsonArray?.map { it.jsonObject } ?: emptyList()
    fun text(key: String): String = (seed["texts"]?.jsonObject?.get(key) as? JsonPrimitive)?.contentOrNull ?: ""
    fun product(barcode: String?) = list("products").firstOrNull { it.str("barcode") == barcode || it.str("sku") == barcode }

    companion object {
        const val OTP_LIFETIME_MS = 5 * 60 * 1000L

        /** Seed file: -Dstub.seed, else stubs/seed.json from the working directory up. */
        fun seeded(): StubState {
            val file = System.getProperty("stub.seed")?.let(::File)
                ?: generateSequence(File("").absoluteFile) { it.parentFile }.map { File(it, "stubs/seed.json") }.firstOrNull { it.exists() }
                ?: error("stubs/seed.json not found: run from the checkout or set -Dstub.seed")
            return StubState(Json.parseToJsonElement(file.readText()).jsonObject)
        }
    }
}

fun money(v: Double): String = String.format(java.util.Locale.ROOT, "%.2f", v)

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

/** A seed object without the keys that are only there for the server's own use. */
fun JsonObject.public(vararg hidden: String): JsonObject = JsonObject(filterKeys { it !in hidden && !it.startsWith("_") })

fun List<JsonElement>.arr() = JsonArray(this)
