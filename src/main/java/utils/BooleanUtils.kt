package utils

/** A missing flag reads as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
