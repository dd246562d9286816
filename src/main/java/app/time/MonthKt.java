/*
 * Static forwards between Month and its ISO number, delegating to MonthMapping.
 */
package app.time;

public abstract class MonthKt {
    public static final Month monthFromIso(int iso) {
        return MonthMapping.monthFromIso(iso);
    }

    public static final int isoNumber(Month month) {
        return MonthMapping.isoNumber(month);
    }

}
