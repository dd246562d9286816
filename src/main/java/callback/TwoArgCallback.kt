package callback

/** A handler that takes an id and its label (a payment method the checkout's list raises). */
typealias TwoArgCallback = (Int, String) -> Unit
