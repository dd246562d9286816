// Stand-in for the app's API server: bills payment, the JaldeTia load service, memberships and loyalty cards.
package stubs

import kotlinx.serialization.json.JsonObject

object ServiceRoutes {
    private fun Call.biller(tag: String?) = state.list("billers").firstOrNull { it.str("biller_tag") == tag } ?: throw Fail("404", "Biller not found.")
    private fun billerJson(b: JsonObject) = mapOf("biller_tag" to b.str("biller_tag"), "description" to b.str("description"), "icon" to b.str("icon"))

    /** Checks a bill's account fields and amount; gives the partner reference the payment goes by. */
    private fun Call.validateBill(): Map<String, Any?> {
        val a = me()
        val b = biller(req("biller_tag"))
        val len = b.str("_first_len")!!.toInt()
        if (req("first_field").length != len) throw Fail("400", "${b.str("_first")} must be $len characters.")
        val amount = d("amount")
        if (amount <= 0 || (b.str("biller_tag") == "RFID_ECARD" && amount < 200)) throw Fail("400", "Please enter a valid amount.")
        val ref = state.reference("ECP")
        state.bills[ref] = mutableMapOf("account" to a, "biller" to b, "amount" to amount, "fee" to (b.str("service_charge")?.toDouble() ?: 0.0),
            "first_field" to s("first_field"), "payment_method" to s("payment_method"))
        return mapOf("partner_reference_no" to ref)
    }

    private fun Call.bill(): MutableMap<String, Any?> =
        state.bills[req("partner_reference_no")]?.takeIf { it["account"] === me() && it["paid"] == null } ?: throw Fail("404", "Unknown bill payment.")

    private fun Call.payBill(how: String): Map<String, Any?> {
        val bill = bill()
        val total = bill["amount"] as Double + bill["fee"] as Double
        val b = bill["biller"] as JsonObject
        val trx = if (how == "pwallet") WalletRoutes.debit(this, me(), total, "PAYMENT", "ECPAY ${s("partner_reference_no")}") else null
        bill["paid"] = how
        val ref = trx?.get("reference_no") as String? ?: state.reference("ECC")
        me().bills.add(0, mapOf("trace_no" to ref, "transaction_id" to s("partner_reference_no"), "amount" to money(total),
            "description" to b.str("description"), "payment_mode" to how, "transaction_date" to state.instant()))
        return mapOf("date" to state.instant(), "reference_no" to ref, "transaction_id" to state.nextId().toLong())
    }

    private fun Call.loadPromo(): Pair<String, Double> {
        if (!req("mobile_no").padStart(11, '0').matches(Regex("09\\d{9}"))) throw Fail("400", "Please enter a valid mobile number.")
        val promo = s("product", "gyro_command")?.let { c -> state.list("load_promos").firstOrNull { it.str("command") == c } }
        val amount = promo?.str("amount")?.toDouble() ?: d("amount", "load")
        if (amount <= 0) throw Fail("400", "Please enter a valid amount.")
        return (promo?.str("_telco") ?: s("telco", "provider") ?: "") to amount
    }

    private fun Call.loadPayment(how: String): Map<String, Any?> {
        val a = me()
        val (telco, amount) = loadPromo()
        val ref = state.reference("JLD")
        val trx = if (how == "pwallet") WalletRoutes.debit(this, a, amount, "PAYMENT", "Buy Load", mapOf("globe_reference_number" to ref)) else null
        if (trx == null) state.payments[ref] = Payment(ref, how, amount, a)
        a.loads.add(0, mapOf("reference_no" to ref, "telco" to telco, "load_type" to s("load_type"), "mobile_no" to s("mobile_no"), "amount" to money(amount),
            "status" to if (how == "pwallet") "SUCCESS" else "PENDING", "transaction_date" to state.now()))
        return mapOf("reference_no" to ref, "status" to if (how == "pwallet") "SUCCESS" else "PENDING",
            "transaction_id" to trx?.get("transaction_id"), "date" to state.now(), "amount_paid" to money(amount))
    }

    val routes: Map<String, Handler> = mapOf(
        "GetBillsCategory" to { state.list("bill_categories") },
        "GetBillers" to { state.list("billers").filter { it.str("category") == req("category") }.map { billerJson(it) } },
        "SearchBiller" to { val q = req("biller").lowercase(); state.list("billers").filter { it.str("description")!!.lowercase().contains(q) || it.str("biller_tag")!!.lowercase().contains(q) }.map { billerJson(it) } },
        "GetBiller" to {
            val b = biller(req("biller_tag"))
            billerJson(b) + mapOf("category" to b.str("category"), "remarks" to b.str("remarks"), "service_charge" to b.str("service_charge")?.toDouble(),
                "field_details" to listOf(b.str("_first") to true, b.str("_second") to false).mapIndexed { i, (title, main) ->
                    mapOf("Tag" to if (i == 0) "first_field" else "second_field", "Caption" to title, "Title" to title, "Order" to i + 1,
                        "IsMainAccountIdentifier" to main, "MinimumLength" to if (main) b.str("_first_len")!!.toInt() else 1,
                        "MaximumLength" to if (main) b.str("_first_len")!!.toInt() else 50, "Format" to "text")
                })
        },
        "PostValidateBillsPay" to { validateBill() },
        "PostValidateTollWayLoad" to { validateBill() },
        "PostECPayPWalletTransaction" to { payBill("pwallet") },
        "PostECCashPWalletTransaction" to { payBill("pwallet") },
        "PostECPayTransaction" to { checkout(bill(), "bill") },
        "PostECPayPreProcessTransaction" to { checkout(bill(), "bill") },
        "GetBillsPayTransactions" to { me().bills },

        "GetLoadNetworkProviders" to { state.list("providers").filter { p -> s("type") == null || p["_types"].toString().contains("\"${s("type")}\"") }.map { it.public() } },
        "GetJaldetiaPromos" to { state.list("load_promos").filter { it.str("_telco") == req("telco") && (s("type") == null || it.str("_type") == s("type")) }.map { it.public() } },
        "PostPWalletJaldeTiaPayment" to { loadPayment("pwallet") },
        "PostPWalletBuyDataLoadPayment" to { loadPayment("pwallet") },
        "PostJaldeTiaGCashPayment" to { loadPayment("gcash").let { mapOf("response" to mapOf("body" to mapOf("checkoutUrl" to payUrl(it["reference_no"]), "merchantTransId" to it["reference_no"]))) } },
        "PostGCashBuyLoadPayment" to { loadPayment("gcash").let { it + mapOf("checkout_url" to payUrl(it["reference_no"]), "checkout_id" to it["reference_no"]) } },
        "CheckJaldeTiaStatus" to {
            val p = state.list("providers").firstOrNull { it.str("telco") == req("provider") } ?: throw Fail("404", "Unknown network provider.")
            if (s("type") != null && !p["_types"].toString().contains("\"${s("type")}\"")) throw Fail("503", "This service is not available for ${p.str("telco")} right now.")
            mapOf("status" to "ACTIVE", "provider" to p.str("telco"))
        },
        "GetJaldeTiaTransaction" to { me().loads.filter { s("type") == null || it["load_type"] == s("type") }.map { l -> if (state.payments[l["reference_no"]]?.paid == true) l + ("status" to "SUCCESS") else l } },

        "GetLoyaltyCardDetails" to {
            // The caller's linked card; for any other number a success with no data, which the app takes as no card linked.
            state.list("loyalty_cards").firstOrNull { it.str("CardNo") == req("cardNo", "card_no") && it.str("CardNo") == me().loyaltyCard }?.public()
        },
        "LinkLoyaltyCard" to {
            val a = me()
            val card = state.list("loyalty_cards").firstOrNull { it.str("CardNo") == req("card_no") } ?: throw Fail("404", "Card not found. Please check the card number.")
            if (state.accounts.any { it.loyaltyCard == card.str("CardNo") }) throw Fail("409", "This card is already linked to an account.")
            a.loyaltyCard = card.str("CardNo")
            Reply("Your card has been linked.", null)
        },
        "UnlinkLoyaltyCard" to {
            val a = me()
            if (a.loyaltyCard == null) throw Fail("404", "You have no linked card.")
            a.loyaltyCard = null
            Reply("Your card has been unlinked.", null)
        },
    )

    /** GCash / card checkout for a bill: unpaid until a test marks it paid. */
    private fun Call.checkout(bill: MutableMap<String, Any?>, kind: String): Map<String, Any?> {
        val ref = req("partner_reference_no")
        state.payments[ref] = Payment(ref, kind, bill["amount"] as Double + bill["fee"] as Double, me())
        return mapOf("checkout_url" to payUrl(ref))
    }
}
