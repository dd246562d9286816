/*
 * Groups 21 public static, non-final int values that are read at run time; they rise from
 * 2131492864, with gaps, to a last entry of 2131492965.
 */
package app.res;

public abstract class LayoutRes {
    public static int layout_7f0c0000 = 2131492864;
    public static int layout_7f0c0002 = 2131492866;
    public static int layout_7f0c0003 = 2131492867;
    public static int layout_7f0c0005 = 2131492869;
    public static int layout_7f0c0006 = 2131492870;
    public static int layout_7f0c0007 = 2131492871;
    public static int layout_7f0c000b = 2131492875;
    public static int layout_7f0c000c = 2131492876;
    public static int layout_7f0c000d = 2131492877;
    public static int layout_7f0c000e = 2131492878;
    public static int layout_7f0c000f = 2131492879;
    public static int layout_7f0c0010 = 2131492880;
    public static int layout_7f0c0011 = 2131492881;
    public static int layout_7f0c0012 = 2131492882;
    public static int layout_7f0c0013 = 2131492883;
    public static int layout_7f0c0015 = 2131492885;
    public static int layout_7f0c0016 = 2131492886;
    public static int layout_7f0c0017 = 2131492887;
    public static int layout_7f0c0018 = 2131492888;
    public static int layout_7f0c0019 = 2131492889;
    /**
     * This last value stands apart from the rest, 76 above the field before it (2131492889), so
     * the set cannot be rebuilt from a start value and a count.
     */
    public static int layout_7f0c0065 = 2131492965;
}
