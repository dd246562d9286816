/*
 * Static forwards that convert between DayOfWeek and ISO weekday numbers; the mapping itself is in
 * DayOfWeekMapping.
 */
package app.time;

public abstract class DayOfWeekKt {
    public static final DayOfWeek dayOfWeekFromIso(int iso) {
        return DayOfWeekMapping.dayOfWeekFromIso(iso);
    }

    public static final int isoNumber(DayOfWeek dayOfWeek) {
        return DayOfWeekMapping.isoNumber(dayOfWeek);
    }

}
