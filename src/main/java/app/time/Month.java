/*
 * Twelve months, January first, with an EnumEntries list built once from values() and returned by
 * getEntries for Kotlin-style access.
 */
package app.time;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Month {
    JANUARY,
    FEBRUARY,
    MARCH,
    APRIL,
    MAY,
    JUNE,
    JULY,
    AUGUST,
    SEPTEMBER,
    OCTOBER,
    NOVEMBER,
    DECEMBER;

    private static final EnumEntries<Month> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Month> getEntries() {
        return entries;
    }
}
