/*
 * Every overload applies the same rule, the value or its type's zero, so the overloads differ only
 * in name and type. The Int and Long pairs keep the caller's width: parseCount(null as Long?)
 * gives 0L.
 */
package app.util

/**
 * Reads the nullable numbers of responses and screen states: a missing value counts as zero, in
 * the value's own type.
 */
object BalanceParser {
    fun parse(value: Double?): Double = value ?: 0.0
    fun parse(value: Long?): Long = value ?: 0L
    fun parse(value: Int?): Int = value ?: 0

    fun parseBalance(value: Double?): Double = value ?: 0.0

    fun orZero(value: Double?): Double = value ?: 0.0

    fun valueOrZero(value: Int?): Int = value ?: 0
    fun valueOrZero(value: Long?): Long = value ?: 0L

    fun parseCount(value: Int?): Int = value ?: 0
    fun parseCount(value: Long?): Long = value ?: 0L

    fun parseQuantity(value: Int?): Int = value ?: 0
    fun parseQuantity(value: Long?): Long = value ?: 0L

    fun parseMaxQuantity(value: Int?): Int = value ?: 0
    fun parseMaxQuantity(value: Long?): Long = value ?: 0L

    /**
     * Widens the Int to Long after the null check, so null gives 0L and 7 gives 7L.
     */
    fun parseLongValue(value: Int?): Long = (value ?: 0).toLong()
    fun parseLongValue(value: Long?): Long = value ?: 0L

    fun quantityOf(value: Int?): Int = value ?: 0
    fun quantityOf(value: Long?): Long = value ?: 0L

    fun storedQuantityOf(value: Int?): Int = value ?: 0
    fun storedQuantityOf(value: Long?): Long = value ?: 0L

    fun maxQuantityOf(maxQuantity: Int?): Int = maxQuantity ?: 0
    fun maxQuantityOf(maxQuantity: Long?): Long = maxQuantity ?: 0L

    /**
     * The zero is applied before toString, so null renders as "0" and never as "null".
     */
    fun quantityString(value: Int?): String = (value ?: 0).toString()
    fun quantityString(value: Long?): String = (value ?: 0L).toString()

    /**
     * Passes non-null text through untouched, with no numeric parsing; only null becomes "0".
     */
    fun formatPoints(value: String?): String = value ?: "0"
}
