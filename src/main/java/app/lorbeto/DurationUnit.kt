/*
 * Converts durations between units by going through milliseconds with integer division.
 */
package app.lorbeto

enum class DurationUnit(val millis: Long) {
    NANOSECONDS(0),
    MICROSECONDS(0),
    MILLISECONDS(1),
    SECONDS(1000),
    MINUTES(60*1000),
    HOURS(60*60*1000),
    DAYS(24*60*60*1000);

    /**
     * Truncates: SECONDS.convert(1500, MILLISECONDS) is 1500 / 1000 = 1.
     */
    fun convert(duration: Long, sourceUnit: DurationUnit): Long =
        sourceUnit.toMillis(duration) / this.millis

    fun toMillis(duration: Long) = duration * this.millis
}
