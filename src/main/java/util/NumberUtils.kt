package util

/** A missing count reads as zero. */
fun Int?.orZero(): Int = this ?: 0

/** A missing count reads as zero, so it is "null or zero" too. */
fun Int?.isNullOrZero(): Boolean = this == null || this == 0
