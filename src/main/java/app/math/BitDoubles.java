package app.math;

public abstract class BitDoubles {

    // Joins the high part (shifted by 27 bits) and the low part, then scales by 2^-53.
    public static final double toUnitDouble(int hi, int lo) {
        // Example: hi = 1 and lo = 0 give 2^27 * 2^-53 = 2^-26. The result lies in [0, 1) only
        // when hi has at most 26 bits and lo at most 27.
        return ((((long) hi << 27) + lo) * 0x1.0p-53);
    }

}
