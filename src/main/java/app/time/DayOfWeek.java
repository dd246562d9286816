/*
 * Seven weekdays, Monday first, with an EnumEntries list built once from values() for Kotlin-style
 * access.
 */
package app.time;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DayOfWeek {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    private static final EnumEntries<DayOfWeek> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DayOfWeek> getEntries() {
        return entries;
    }
}
