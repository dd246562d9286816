// Stand-in for the app's API server: the wallet (PIN, balance, cash-in, merchant payments, transfers).
package stubs

object WalletRoutes {
    /** Takes money out of a wallet and records it; not enough balance is the error the app shows. */
    fun debit(call: Call, a: Account, amount: Double, type: String, description: String, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        if (amount <= 0) throw Fail("400", "Please enter a valid amount.")
        if (a.walletPin == null) throw Fail("400", "Please set up your wallet first.")
        if (a.balance < amount) throw Fail("402", "Insufficient wallet balance.")
        a.balance -= amount
        return record(call, a, amount, type, "DEBIT", description, extra)
    }

    fun credit(call: Call, a: Account, amount: Double, type: String, description: String) =
        record(call, a, amount, type, "CREDIT", description).also { a.balance += amount }

    private fun record(call: Call, a: Account, amount: Double, type: String, direction: String, description: String, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val entry = mapOf("transaction_id" to call.state.reference("TRX"), "transaction_code" to type, "type" to direction, "status" to "SUCCESS",
            "amount" to money(amount), "description" to description, "created_at" to call.state.instant(), "payment_date" to call.state.now()) + extra
        a.history.add(0, entry)
        return entry
    }

    /** Cash-in is paid at a store's cashier: a test completes a top-up code with StubServer.completeCashIn. */
    fun completeCashIn(state: StubState, code: String) {
        val (a, amount) = state.topUps.remove(code) ?: error("unknown top-up code $code")
        a.balance += amount
        a.history.add(0, mapOf("transaction_id" to code, "transaction_code" to "TOPUP", "type" to "CREDIT", "status" to "SUCCESS",
            "amount" to money(amount), "description" to "Cash-in", "created_at" to state.instant(), "payment_date" to state.now()))
    }

    private fun Call.pin(a: Account) {
        if (a.walletPin == null) throw Fail("400", "Please set up your wallet PIN first.")
        if (s("pin") != a.walletPin) throw Fail("401", "Incorrect PIN. Please try again.")
    }

    val routes: Map<String, Handler> = mapOf(
        "PostCreateWalletPIN" to {
            val a = me()
            val pin = req("pin")
            if (!pin.matches(Regex("\\d{6}"))) throw Fail("400", "Your PIN must be 6 digits.")
            if (a.walletPin != null) throw Fail("409", "Your wallet PIN is already set.")
            a.walletPin = pin
            listOf("first_name", "middle_name", "last_name").forEach { k -> s(k)?.let { a.profile[k] = it } }
            s("birthday")?.let { a.profile["date_of_birth"] = it }
            Reply("Your wallet is ready.", null)
        },
        // Signing in with the PIN: the account is found by its wallet ID or e-mail, no session needed.
        "AuthenticatePIN" to {
            val a = state.accounts.firstOrNull { !it.deleted && (it.walletId == s("wallet_id") || it.email.equals(s("email"), true)) }
                ?: account ?: throw Fail("404", "No account found for this wallet.")
            pin(a)
            mapOf("customer_token" to state.token("C").also { state.tokens[it] = a })
        },
        "UpdateAuthenticationPin" to {
            val pin = req("pin")
            if (!pin.matches(Regex("\\d{6}"))) throw Fail("400", "Your PIN must be 6 digits.")
            if (me().walletPin == null) throw Fail("400", "Please set up your wallet PIN first.")
            me().walletPin = pin
            Reply("Your PIN has been changed.", null)
        },
        "GetPWalletDetails" to {
            val a = me()
            mapOf("wallet_id" to a.walletId, "current_balance" to a.balance, "currency" to "PHP", "first_name" to a.profile["first_name"],
                "last_name" to a.profile["last_name"], "email" to a.email, "ekyc_status" to if (a.kycStatus == 1) "VERIFIED" else "UNVERIFIED",
                "monthly_cashin_amount" to a.history.filter { it["transaction_code"] == "TOPUP" }.sumOf { (it["amount"] as String).toDouble() },
                "pwallet_stat" to if (a.walletPin != null) "A" else "I", "transactions" to a.history)
        },
        "GeneratePWalletTopUpCode" to {
            val a = me()
            val amount = d("amount")
            if (amount < 100) throw Fail("400", "The minimum cash-in amount is PHP 100.")
            if (a.balance + amount > 100_000) throw Fail("400", "This cash-in would go over your wallet limit.")
            val code = state.reference("TOP")
            state.topUps[code] = a to amount
            mapOf("topup_code" to code, "reference_number" to code, "request_date" to state.now(),
                "expiry_date" to java.time.Instant.now().plusSeconds(3600).toString(), "status" to 0)
        },
        "GeneratePWalletPaymentCode" to { me(); mapOf("reference_no" to state.reference("PAY")) },
        "GeneratePWalletRecipientCode" to { val a = me(); mapOf("qr_code" to "PWALLET|${a.walletId}|${a.mobile}|${s("amount") ?: ""}") },
        "GetMerchantDetails" to {
            me()
            val m = state.list("merchants").firstOrNull { it.str("merchant_id") == req("partner_code") }
                ?: throw Fail("404", "Merchant not found.")
            mapOf("merchant_name" to m.str("merchant_name"))
        },
        "ProcessMerchantPayment" to {
            val m = state.list("merchants").firstOrNull { it.str("merchant_id") == req("partner_code") } ?: throw Fail("404", "Merchant not found.")
            mapOf("reference_no" to debit(this, me(), d("amount"), "PAYMENT", m.str("merchant_name")!!)["transaction_id"])
        },
        // Transfer: check the recipient (gives a transfer reference), send an OTP for the amount, then
        // the OTP (the app sends it as the signature) moves the money.
        "PostValidateRecipientMobileNo" to {
            val a = me()
            val r = state.byMobile(req("mobile_number", "mobile_no", "mobileNumber"))?.takeIf { it.walletPin != null }
                ?: throw Fail("404", "The recipient has no wallet account.")
            if (r === a) throw Fail("400", "You can't send money to your own wallet.")
            val ref = state.reference("TRF")
            state.transfers[ref] = Triple(a, r, 0.0)
            mapOf("first_name" to r.profile["first_name"], "last_name" to r.profile["last_name"], "mobile_number" to r.mobile.removePrefix("0"),
                "wallet_id" to r.walletId, "reference_no" to ref, "reference" to ref)
        },
        "PostSendFundTransferOTP" to {
            val a = me()
            val (_, r, _) = state.transfers[req("reference", "reference_no")]?.takeIf { it.first === a } ?: throw Fail("404", "Please choose the recipient again.")
            val amount = d("amount")
            if (amount <= 0) throw Fail("400", "Please enter a valid amount.")
            if (a.balance < amount) throw Fail("402", "Insufficient wallet balance.")
            val ref = state.sendCode(a.mobile, "transfer")
            state.transfers[ref] = Triple(a, r, amount)
            mapOf("reference" to ref, "reference_no" to ref)
        },
        "PostValidateFundTransferOTP" to {
            val a = me()
            val ref = req("reference", "reference_no")
            val (from, to, amount) = state.transfers[ref]?.takeIf { it.first === a && it.third > 0 } ?: throw Fail("400", "Invalid reference code. Please request a new OTP.")
            state.checkCode(ref, a.mobile, s("signature", "otp"))
            state.transfers.remove(ref)
            val out = debit(this, from, amount, "FUND TRANSFER", "Sent to ${to.mobile}")
            val inn = credit(this, to, amount, "FUND TRANSFER", "Received from ${from.mobile}")
            mapOf("status" to 1, "details" to mapOf("message" to "Transfer successful.", "trx_date" to out["created_at"],
                "trx_id_from" to out["transaction_id"], "trx_id_to" to inn["transaction_id"]))
        },
        "PWalletTermsAndConditions" to { mapOf("terms_id" to 1, "title" to "Wallet Terms and Conditions", "type" to "wallet", "content" to state.text("wallet_terms")) },
        "PWalletPrivacyPolicy" to { mapOf("privacy_id" to 1, "title" to "Wallet Privacy Policy", "type" to "wallet", "content" to state.text("wallet_privacy")) },
    )
}
