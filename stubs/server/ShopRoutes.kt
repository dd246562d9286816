// Stand-in for the app's API server: stores, catalogue, cart, checkout, orders and the card/GCash
// billing stand-in (payments stay unpaid unless a test marks them paid).
package stubs

import kotlinx.serialization.json.JsonObject

object ShopRoutes {
    private fun Call.products() = state.list("products")
    private fun item(p: JsonObject) = p.public()
    private fun Call.items(filter: (JsonObject) -> Boolean) = products().filter(filter).map { item(it) }
    private fun price(p: JsonObject?) = p?.str("price")?.toDoubleOrNull() ?: 0.0

    private fun Call.store(code: String?) = state.list("stores").firstOrNull { it.str("pg_store_code") == code }
        ?: throw Fail("404", "Store not found.")


    private fun Call.cart(): Cart = me().cart ?: throw Fail("404", "You have no active cart.")

    private fun Call.totals(a: Account, c: Cart): Map<String, Any?> {
        val sub = c.items.sumOf { price(state.product(it["barcode"] as String?)) * (it["quantity"] as Int) }
        val discount = if (c.discountType != null) c.items.sumOf {
            val p = state.product(it["barcode"] as String?)
            val eligible = p?.str(if (c.discountType == "senior") "senior_discount" else "pwd_discount") == "true"
            if (eligible) price(p) * (it["quantity"] as Int) * 0.05 else 0.0
        } else 0.0
        val fee = if (c.type == "delivery") 49.0 else 0.0
        return mapOf("sub_total" to sub, "discount" to discount, "shipping_fee" to fee, "grand_total" to sub - discount + fee)
    }

    private fun Call.order(no: String?): MutableMap<String, Any?> =
        me().orders.firstOrNull { it["order_id"] == no || it["reference_no"] == no } ?: throw Fail("404", "Order not found.")

    /** A card or GCash payment for an order: unpaid until a test calls StubServer.setPaymentPaid. */
    private fun Call.billing(kind: String): Map<String, Any?> {
        val o = order(req("reference_no"))
        val p = Payment(o["reference_no"] as String, kind, (o["grand_total"] as String).toDouble(), me())
        state.payments[p.reference] = p
        return mapOf("reference_no" to p.reference, "amount" to money(p.amount), "paid" to false)
    }

    val routes: Map<String, Handler> = mapOf(
        "GetStoreList" to { stores() },
        "GetAvailableStore" to { stores() },
        "GetProductCategoryList" to { state.list("categories").map { it.public() + mapOf("banner_image_url" to json(url(it.str("banner_image_url")!!))) } },
        "GetSubCategory" to {
            val cat = state.list("categories").firstOrNull { it.str("category") == req("category") } ?: throw Fail("404", "Category not found.")
            (cat["_subs"] as JsonObject).keys.map { sub -> mapOf("sub_category" to sub, "items" to items { it.str("sub_category") == sub }) }
        },
        "GetProductSubCategoryClassList" to {
            val cat = state.list("categories").firstOrNull { it.str("category") == req("category") } ?: throw Fail("404", "Category not found.")
            val sub = req("sub_category")
            val classes = (cat["_subs"] as JsonObject)[sub] ?: throw Fail("404", "Sub-category not found.")
            classes.toString().trim('[', ']').split(',').map { it.trim('"') }.map { cls ->
                mapOf("class" to cls, "items" to items { it.str("sub_category") == sub && it.str("product_class") == cls })
            }
        },
        "GetProductSubCategoryClass" to {
            val cls = req("sub_category_class")
            mapOf("class" to cls, "items" to items { it.str("sub_category") == s("sub_category") && it.str("product_class") == cls })
        },
        "GetFeaturedCategories" to {
            state.list("featured").map { f ->
                f.public("banner_img_url") + mapOf("items" to json(items { it.str("_featured") == f.str("featured_category") }))
            }
        },
        "GetFeaturedCategoryProducts" to {
            val f = state.list("featured").firstOrNull { it.str("featured_category") == req("featuredCategory", "featured_category") }
                ?: throw Fail("404", "Featured category not found.")
            val list = items { it.str("_featured") == f.str("featured_category") }
            mapOf("banner_img_url" to f.str("banner_img_url"), "count" to list.size, "items" to list)
        },
        "GetSearchResult" to {
            val q = req("product").lowercase()
            val found = items { it.str("description")!!.lowercase().contains(q) || it.str("category")!!.lowercase().contains(q) }
            val offset = s("page_offset")?.toIntOrNull() ?: 0
            found.drop(offset).take(s("limit")?.toIntOrNull() ?: found.size)
        },
        "GetSuggestedItems" to {
            val p = state.product(s("barcode"))
            items { it.str("category") == (p?.str("category") ?: s("category")) && it.str("barcode") != s("barcode") }
        },
        "GetScanBarcodeDetails" to { item(state.product(req("barcode")) ?: throw Fail("404", "Item not found in this store.")) },

        "InitializeItemCart" to {
            val a = me()
            store(req("store_code"))
            val type = (s("cart_type") ?: "delivery").lowercase().let { if ("pick" in it) "pickup" else if ("self" in it) "SELFCHECKOUT" else "delivery" }
            if (type == "delivery" && a.addresses.none { it["shipping_id"].toString() == s("shipping_address_id") })
                throw Fail("400", "Please choose a delivery address.")
            a.cart = Cart(state.nextId(), s("store_code")!!, type, s("shipping_address_id"))
            mapOf("cart_reference_no" to a.cart!!.ref)
        },
        "GetActiveCart" to {
            val c = cart()
            mapOf("branch_name" to store(c.storeCode).str("name"), "cart_reference_no" to c.ref,
                "shipping_address" to c.shippingId?.toLongOrNull(), "store_code" to c.storeCode.toLong(), "cart_type" to c.type)
        },
        "GetCartItems" to { val c = cart(); mapOf("cart_reference_no" to c.ref, "items" to c.items) },
        "AddItemToCart" to {
            val c = cart()
            val p = state.product(req("barcode")) ?: throw Fail("404", "Item not found in this store.")
            val line = c.items.firstOrNull { it["barcode"] == p.str("barcode") }
            val qty = (line?.get("quantity") as Int? ?: 0) + (s("quantity")?.toIntOrNull() ?: 1)
            checkQty(p, qty)
            // A cart line's sku is "<sku>-<barcode>", as the app's cart screens read it.
            if (line != null) line["quantity"] = qty
            else c.items += mutableMapOf("cart_uuid" to state.nextId(), "barcode" to p.str("barcode"), "sku" to "${p.str("sku")}-${p.str("barcode")}",
                "category" to p.str("category"), "description" to p.str("description"), "price" to p.str("price"),
                "quantity" to qty, "max_quantity" to p.str("max_quantity")?.toInt(), "item_url" to p.str("image_url"))
            Reply("Item added to cart.", null)
        },
        "UpdateCartItem" to {
            val line = cart().items.firstOrNull { it["barcode"] == s("barcode") || it["sku"] == s("sku") } ?: throw Fail("404", "Item is not in your cart.")
            val now = line["quantity"] as Int
            val n = s("item_qty")?.toIntOrNull() ?: 1
            val qty = when (s("mode")) { "add" -> now + n; "deduct" -> now - n; else -> n }
            if (qty <= 0) cart().items.remove(line) else { checkQty(state.product(line["barcode"] as String)!!, qty); line["quantity"] = qty }
            null
        },
        "DeleteCartItem" to {
            if (!cart().items.removeIf { it["barcode"] == s("barcode") || it["sku"] == s("sku") }) throw Fail("404", "Item is not in your cart.")
            null
        },
        // The 5% senior citizen / PWD discount on eligible items; "none" (or 0) takes it off.
        "ApplyIdDiscount" to {
            val type = req("cart_discount_type").lowercase()
            cart().discountType = when {
                type == "1" || "senior" in type -> "senior"
                type == "2" || "pwd" in type -> "pwd"
                else -> null
            }
            null
        },
        "Checkout" to {
            val a = me()
            val c = cart()
            if (c.items.isEmpty()) throw Fail("400", "Your cart is empty.")
            val t = totals(a, c)
            mapOf("store_code" to c.storeCode.toLong(), "store_name" to store(c.storeCode).str("name"),
                "grand_total" to money(t["grand_total"] as Double), "total_discount" to (t["discount"] as Double),
                "id_discount" to (t["discount"] as Double), "cart_discount_id" to when (c.discountType) { "senior" -> 1; "pwd" -> 2; else -> 0 },
                "contact_person" to a.profile["first_name"], "sub_total" to money(t["sub_total"] as Double), "shipping_fee" to t["shipping_fee"],
                "items" to c.items)
        },
        "GetOrderSchedulers" to {
            store(req("store_code"))
            (1..3).map { day -> mapOf("schedule_date" to java.time.LocalDate.now().plusDays(day.toLong()).toString(), "status" to "available", "timeslots" to state.list("timeslots")) }
        },
        "GetPaymentMethods" to {
            methods.map { (id, m) -> mapOf("payment_id" to id, "payment_method" to m, "description" to labels[id]) }
        },
        "PlaceOrder" to {
            val a = me()
            val c = cart()
            if (c.items.isEmpty()) throw Fail("400", "Your cart is empty.")
            if (methods[s("payment_method_id")?.toIntOrNull()] == null) throw Fail("400", "Please choose a payment method.")
            val t = totals(a, c)
            val ref = state.reference("ORD")
            val address = a.addresses.firstOrNull { it["shipping_id"].toString() == c.shippingId }
            a.orders.add(0, mutableMapOf(
                "order_id" to ref, "reference_no" to ref, "order_status" to "ORDER_INITIATED", "payment_method" to methods[s("payment_method_id")?.toIntOrNull()],
                "service" to c.type, "store_code" to c.storeCode, "store_name" to store(c.storeCode).str("name"),
                "grand_total" to money(t["grand_total"] as Double), "sub_total" to money(t["sub_total"] as Double), "discount_amount" to money(t["discount"] as Double),
                "shipping_fee" to t["shipping_fee"], "service_date" to s("scheduled_date"), "service_schedule" to s("schedule_id"),
                "special_instructions" to s("special_instructions"), "contact_person" to address?.get("contact_person"), "mobile_no" to a.mobile,
                "shipping_address" to address?.let { "${it["street"]}, ${it["barangay_name"]}, ${it["city_name"]}" }, "shipping_id" to c.shippingId,
                "items" to c.items.map { mapOf("item_url" to it["item_url"], "price" to it["price"], "quantity" to it["quantity"], "description" to it["description"]) },
                "reorder_allowed" to true, "order_completed_date" to null, "_cart" to c,
            ))
            a.cart = null
            mapOf("order_id" to ref)
        },
        "GetOrderList" to { me().orders.map { o -> listOf("order_id", "order_status", "payment_method", "service", "store_code", "store_name", "grand_total", "order_completed_date").associateWith { o[it] } } },
        "GetOrderDetail" to { order(req("orderId", "order_id")).filterKeys { !it.startsWith("_") } + ("store_code" to order(s("orderId", "order_id")).get("store_code").toString().toInt()) },
        "CancelOrder" to {
            val o = order(req("order_no"))
            if (o["order_status"] !in cancellable) throw Fail("400", "This order can no longer be cancelled.")
            val paid = o["_paid"] as Double?
            if (paid != null) me().balance += paid
            o["order_status"] = "CANCELLED"
            Reply("Your order has been cancelled.", null)
        },
        "CompleteOrder" to {
            val o = order(req("order_no"))
            o["order_status"] = "COMPLETED"; o["order_completed_date"] = state.now()
            null
        },
        "PostReorder" to {
            val a = me()
            val o = order(req("order_number"))
            val old = o["_cart"] as Cart
            val type = when (s("reorder_method")) { null, "" -> old.type; else -> if (s("reorder_method")!!.contains("pick", true)) "pickup" else "delivery" }
            a.cart = Cart(state.nextId(), s("store_code")?.takeIf { it.isNotBlank() } ?: old.storeCode, type, s("shipping_id")?.takeIf { it.isNotBlank() } ?: old.shippingId).apply {
                old.items.forEach { items += it.toMutableMap() }
            }
            null
        },
        "PayViaGCash" to { mapOf("checkout_url" to payUrl(billing("gcash")["reference_no"])) },
        "PayViaCreditDebitCard" to {
            val p = billing("card")
            mapOf("pay_reference" to p["reference_no"], "request_id" to state.reference("REQ"), "response_code" to "PENDING",
                "response_message" to "Awaiting payment", "payment_action_info" to payUrl(p["reference_no"]), "timestamp" to state.now())
        },
        "PWalletOrderPayment" to {
            val a = me()
            val o = order(req("reference_no"))
            if (o["_paid"] != null) throw Fail("409", "This order is already paid.")
            val amount = (o["grand_total"] as String).toDouble()
            WalletRoutes.debit(this, a, amount, "PAYMENT", "Order ${o["reference_no"]}")
            o["_paid"] = amount; o["payment_method"] = methods[2]; o["order_status"] = "ORDER_PLACED"
            mapOf("reference_no" to o["reference_no"])
        },
    )

    /** The order statuses (app.checkout.OrderStatus values): a placed order is ORDER_INITIATED until paid, then ORDER_PLACED; either can be cancelled. */
    private val cancellable = setOf("ORDER_INITIATED", "ORDER_PLACED")

    /** The payment methods by the ids the app's PaymentMethod codes use. */
    private val methods = mapOf(1 to "GCASH", 2 to "PWALLET", 3 to "CREDIT_DEBIT_CARD", 23 to "COD", 24 to "PAY_IN_STORE")
    private val labels = mapOf(1 to "GCash", 2 to "Wallet", 3 to "Credit / Debit Card", 23 to "Cash On Delivery", 24 to "Pay In Store")

    private fun Call.stores() = state.list("stores")
        .filter { st -> s("municipalityId").isNullOrEmpty() || st.str("_city") == s("municipalityId") ||
            state.list("cities").any { it.str("code") == s("municipalityId") && it.str("municipality_id") == st.str("_city") } }
        .filter { st -> s("barangayId").isNullOrEmpty() || st.str("_barangay") == s("barangayId") }
        .map { it.public() }

    private fun checkQty(p: JsonObject, qty: Int) {
        val max = p.str("max_quantity")?.toIntOrNull() ?: Int.MAX_VALUE
        if (qty > max) throw Fail("400", "You can only buy up to $max of this item.")
        if (qty > (p.str("stock")?.toDoubleOrNull() ?: 0.0)) throw Fail("400", "Not enough stock for this item.")
    }
}
