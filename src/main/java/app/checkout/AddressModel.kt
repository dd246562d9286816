/*
 * Defines three fixed address choices, each with a name, a display label and an optional value.
 * Each toString returns its own fixed string.
 */
package app.checkout

sealed class AddressModel constructor(val name: String, val label: String,val value : String?) {

    data object DeliveryOption: AddressModel("DELIVERY", "Delivery", "delivery") {
        override fun toString(): String = "DELIVERY"
    }

    data object PickUpOption: AddressModel("PICK_UP", "Pick Up", "pickup"){
        override fun toString(): String = "PICKUP"
    }

    /**
     * Self checkout is the only option whose value is null.
     */
    data object SelfCheckoutOption : AddressModel("SELF_CHECKOUT", "Self Checkout",null) {
        override fun toString(): String = "SELFCHECKOUT"
    }
}
