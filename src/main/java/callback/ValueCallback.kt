package callback

/** A handler that takes the text value that the screen raises (a digit, an amount, a code). */
typealias ValueCallback = (String) -> Unit
