package util

/** A missing count reads as zero. */
fun Int?.orZero(): Int = this ?: 0
