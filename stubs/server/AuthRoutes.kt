// Stand-in for the app's API server: sign-in, registration, one-time codes, profile, KYC, biometrics and
// addresses. Handlers are keyed by the name of the app's ApiEndpoint entry they serve.
package stubs

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull

object AuthRoutes {
    private fun Call.login(a: Account): Map<String, Any?> {
        val token = state.token("S")
        state.tokens[token] = a
        val attrs = mapOf("email" to a.email, "firstname" to a.profile["first_name"], "lastname" to a.profile["last_name"], "mobile_no" to a.mobile)
        return mapOf(
            "token" to token,
            "session_expiry" to java.time.LocalDateTime.now().plusHours(12).toString(),
            "user_attributes" to attrs.map { mapOf("attribute_code" to it.key, "value" to it.value) },
        )
    }

    private fun Call.known(mobile: String?) = state.byMobile(mobile) ?: throw Fail("404", "No account is registered to this mobile number.")

    /** The fields of the app's GetCustomerAccountResponse that KYC forms fill in. */
    private val profileKeys = ("business_nature city_id city_name created_in customer_address_id date_of_birth filipino_citizen first_name gender " +
        "id_number income_bracket income_source kyc_transaction_id last_name marital_status middle_name occupation pep_id permanent_barangay " +
        "permanent_brgy_id permanent_city permanent_city_id permanent_postal permanent_province permanent_province_id permanent_street ph_resident " +
        "present_barangay present_brgy_id present_city present_city_id present_postal present_province present_province_id present_street " +
        "province_id province_name question1 question2 question3").split(' ').toSet()

    /** The profile the app reads; an account has a wallet id once its wallet PIN is set. */
    fun Account.profileJson() = profile.filterKeys { it in profileKeys } + mapOf(
        "customer_id" to id, "entity_id" to id, "mobile_number" to mobile.removePrefix("0"), "wallet_id" to walletPin?.let { walletId },
        "puregold_card_number" to loyaltyCard, "puregold_card_type" to loyaltyCard?.let { "TNAP" },
    )

    val routes: Map<String, Handler> = mapOf(
        "GetAdminToken" to {
            req("username"); req("password")
            mapOf("token" to state.token("A").also { state.adminTokens += it })
        },
        "GetIosUpdate" to { state.storeVersion.let { v -> mapOf("resultCount" to listOfNotNull(v).size, "results" to listOfNotNull(v).map { mapOf("version" to it) }) } },
        "PostUserLoginMobileNo" to {
            val a = known(req("mobile_no"))
            if (a.password != s("password")) throw Fail("401", "Incorrect mobile number or password.")
            login(a)
        },
        "PostCheckEmailAvailability" to {
            if (state.byEmail(req("email")) != null) throw Fail("409", "This e-mail address is already registered.")
            Reply("E-mail address is available.", null)
        },
        "PostVerifyEmail" to { mapOf("reference_code" to state.sendCode(req("email"), "registration")) },
        "PostEmailOtpRegistration" to {
            state.checkCode(s("reference_code"), req("email"), s("otp")); state.verified += s("email")!!.lowercase(); null
        },
        "PostMobileOtpRegistration" to {
            val mobile = req("mobile_no").padStart(11, '0')
            state.checkCode(s("reference_code"), mobile, s("otp")); state.verified += mobile; null
        },
        "PostPreRegistration" to {
            val mobile = req("mobile_no").padStart(11, '0')
            val email = req("email")
            if (password(req("password")) != null) throw Fail("400", password(s("password")!!)!!)
            if (mobile !in state.verified || email.lowercase() !in state.verified) throw Fail("400", "Please verify your mobile number and e-mail first.")
            if (state.byMobile(mobile) != null) throw Fail("409", "This mobile number is already registered.")
            if (state.byEmail(email) != null) throw Fail("409", "This e-mail address is already registered.")
            state.accounts += Account(state.nextId(), mobile, email, s("password")!!)
            Reply("Registration successful.", null)
        },
        // Sends a code to a mobile number; with an "otp" in the body it checks a password-reset code instead.
        "PostVerifyMobileNo" to {
            val mobile = req("mobile_no").padStart(11, '0')
            if (s("otp") == null) mapOf("reference_code" to state.sendCode(mobile, "mobile"))
            else resetToken(known(mobile), mobile)
        },
        "PostNewPasswordOTP" to {
            val mobile = known(req("mobile_no")).mobile
            mapOf("reference_code" to state.sendCode(mobile, "password"))
        },
        "PostVerifyNewPasswordOTP" to { resetToken(known(req("mobile_no")), req("mobile_no").padStart(11, '0')) },
        "GenerateOTP" to {
            val value = req("value")
            val target = if ('@' in value) value else value.padStart(11, '0')
            mapOf("refCode" to state.sendCode(target, s("attribute") ?: "otp"))
        },
        "PostValidateMobileOtp" to {
            state.checkCode(s("reference_code"), req("mobile_no").padStart(11, '0'), s("otp"))
            mapOf("referral_code" to state.token("V"))
        },
        "PostNewPassword" to {
            val a = state.tokens.remove("R" + req("token")) ?: state.accountByToken(s("token"))
                ?: throw Fail("401", "Your reset link has expired. Please request a new OTP.")
            password(req("new_password"))?.let { throw Fail("400", it) }
            a.password = s("new_password")!!
            login(a)
        },
        "PostCheckMobileLinkEmail" to {
            // A number that no account holds is linked to no e-mail.
            val a = state.byMobile(req("mobile_no"))
            a?.let { state.emailHashes[it.id.toString()] = it }
            mapOf("customer_email" to listOfNotNull(a?.let { mapOf("email" to it.email.take(2) + "***@" + it.email.substringAfter('@'), "customer_id" to it.id.toString()) }))
        },
        "PostVerifyEmailAccess" to {
            val a = state.emailHashes[req("email_hash")] ?: throw Fail("404", "Unknown e-mail address.")
            mapOf("reference_code" to state.sendCode(a.email, "password"))
        },
        "PostValidateEmailAccessOtp" to {
            val a = state.emailHashes[req("email_hash")] ?: throw Fail("404", "Unknown e-mail address.")
            state.checkCode(s("reference_code"), a.email, s("otp"))
            null
        },
        "GetCustomerProfile" to { me().profileJson() },
        "GetCustomerPasswordStatus" to { mapOf("has_password" to "1").also { me() } },
        "PutRequestDeleteAccount" to {
            val a = state.accountByToken(s("session_token")) ?: me()
            a.deleted = true
            state.tokens.values.removeAll { it === a }
            Reply("Your account deletion request has been received.", null)
        },
        "GetKycVerificationStatus" to { mapOf("verified" to me().kycStatus) },
        "PostInitializeAccountKyc" to { kyc("transaction_id" to "kyc_transaction_id"); null },
        // The KYC form's sections, kept as the profile fields the app reads back.
        "PostKycAdditionalDetails" to {
            val a = me()
            kycFields.forEach { (section, fields) ->
                val o = section.split('.').fold(body as JsonObject?) { o, k -> o?.get(k) as? JsonObject }
                fields.split(' ').map { it.split('>') }.forEach { f ->
                    (o?.get(f[0]) as? JsonPrimitive)?.let { v -> a.profile[f.getOrElse(1) { f[0] }] = v.booleanOrNull?.let { if (it) 1 else 0 } ?: v }
                }
            }
            kyc("kyc_transaction_id" to "kyc_transaction_id")
            null
        },
        "InitializeDrabelio" to {
            val ref = state.reference("KYC")
            me().profile["kyc_transaction_id"] = ref
            mapOf("transactionId" to ref, "clientCfg" to kycClientConfig(ref, s("metaInfo")))
        },
        "CheckKycResult" to {
            val a = me()
            val ref = s("transactionId")
            if (ref != a.profile["kyc_transaction_id"]) throw Fail("404", "Unknown verification.")
            // Verified once each capture step of the transaction has uploaded; until then it is pending.
            if ((state.kycUploads[ref] ?: 0) < (state.kycSteps[ref] ?: 1)) {
                mapOf("ekycResult" to "pending", "result" to mapOf("resultStatus" to "S", "resultCode" to "PENDING", "resultMessage" to "Pending"))
            } else {
                a.kycStatus = 1
                mapOf("ekycResult" to "success", "result" to mapOf("resultStatus" to "S", "resultCode" to "SUCCESS", "resultMessage" to "Success"))
            }
        },
        "KycDocuments" to {
            mapOf("serviceLevel" to "STANDARD", "cardID" to listOf("UMID" to "Unified Multi-Purpose ID", "DL" to "Driver's License", "PASSPORT" to "Passport")
                .map { (code, name) -> mapOf("code" to code, "description" to name) })
        },
        "GetBenefitDiscount" to {
            val hasId = me().profile["id_number"] != null
            val flag = { v: String? -> if (hasId && (v == "1" || v == "true")) 1 else 0 }
            mapOf("is_senior_discount" to flag(s("is_senior")), "is_pwd_discount" to flag(s("is _pwd", "is_pwd")))
        },
        "GetBiometricToken" to {
            val a = me()
            val challenge = state.token("C")
            a.biometricKey = challenge
            mapOf("device_token" to state.token("D"), "challenge" to challenge)
        },
        "EnableBiometrics" to {
            val a = me()
            if (a.biometricKey == null || s("device_challenge") != a.biometricKey) throw Fail("400", "Biometrics could not be enabled. Please try again.")
            mapOf("biometric_token" to state.token("B").also { state.tokens[it] = a })
        },
        "DisableBiometrics" to { me().biometricKey = null; mapOf("biometric_token" to null) },

        // Address book and the place lists it picks from.
        "GetProvince" to { state.list("provinces").map { it.public() } },
        "Cities" to { state.list("cities").filter { it.str("_province") == s("code") }.map { it.public() } },
        "GetBarangay" to { state.list("barangays").filter { it.str("_city") == s("code") }.map { it.public() } },
        "GetShippingAddress" to { me().addresses },
        "SaveShippingAddress" to {
            val a = me()
            req("contact_person"); req("mobile_no"); req("barangay_code")
            val place = { key: String, code: String? -> state.list(key).firstOrNull { code != null && code in listOf(it.str("code"), it.str("province_id"), it.str("municipality_id"), it.str("barangay_id")) }?.str("name") }
            a.addresses += listOf("contact_person", "house_no", "label", "mobile_no", "street", "village").associateWith { s(it) }.toMutableMap<String, Any?>().apply {
                for (k in listOf("barangay_code", "city_code", "postal_code", "province_code")) put(k, s(k)?.toIntOrNull())
                put("shipping_id", state.nextId())
                put("province_name", place("provinces", s("province_code")))
                put("city_name", place("cities", s("city_code")))
                put("barangay_name", place("barangays", s("barangay_code")))
            }
            Reply("Address saved.", null)
        },
        "RemoveShippingAddress" to {
            if (!me().addresses.removeIf { it["shipping_id"].toString() == req("shipping_id") }) throw Fail("404", "Address not found.")
            Reply("Address removed.", null)
        },
    )

    private val kycFields = mapOf(
        "id_verification" to "first_name middle_name last_name birth_date>date_of_birth id_number",
        "personal_info" to "gender civil_status>marital_status",
        "citizenship" to "filipino_citizen ph_resident",
        "means" to "business_nature income_bracket income_source occupation",
        "pep" to "question1 question2 question3",
        "address.present_address" to "barangay>present_barangay brgy_id>present_brgy_id city>present_city city_id>present_city_id " +
            "postal>present_postal province>present_province province_id>present_province_id street>present_street",
        "address.permanent_address" to "barangay>permanent_barangay brgyId>permanent_brgy_id city>permanent_city cityId>permanent_city_id " +
            "postal>permanent_postal province>permanent_province provinceId>permanent_province_id street>permanent_street",
    )

    private fun Call.resetToken(a: Account, target: String): Map<String, Any?> {
        state.checkCode(s("reference_code"), target, s("otp"))
        val token = state.token("")
        state.tokens["R$token"] = a
        return mapOf("token" to token)
    }

    /**
     * The KYC SDK's flow: document capture (bio type 402), then face capture (100, action 1994), each one
     * only when the app's meta info offers it, uploading to this server, sealed with the server's key.
     */
    private fun Call.kycClientConfig(ref: String, metaInfo: String?): String {
        val offered = runCatching { (Json.parseToJsonElement(metaInfo ?: "") as JsonObject)["apps"] as JsonArray }.getOrNull()
            ?.map { (it as JsonObject).let { app -> app["bioType"].toString() to app["bioAction"].toString() } }.orEmpty()
        val offeredSteps = listOf("402" to "0", "100" to "1994").filter { it in offered }
        state.kycSteps[ref] = offeredSteps.size
        val steps = offeredSteps.joinToString(",") { (type, action) -> """{"bioType":$type,"bioAction":$action}""" }
        return """{"uploadUrl":"${url("/kyc-upload/$ref")}","rsaPublicKey":"${state.kycPublicKey}","steps":[$steps]}"""
    }

    /** Keeps KYC answers in the profile (request field to profile field); the account waits for review. */
    private fun Call.kyc(vararg fields: Pair<String, String>) {
        val a = me()
        fields.forEach { (from, to) -> s(from)?.let { a.profile[to] = it } }
        if (a.kycStatus == 0) a.kycStatus = 2
    }

    /** The password rule the app's own forms check: eight characters or more, a letter and a number. */
    private fun password(p: String): String? =
        if (p.length < 8 || p.none { it.isDigit() } || p.none { it.isLetter() }) "Password must have at least 8 characters with letters and numbers." else null
}
