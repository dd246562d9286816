/*
 * Groups 15 public static int values, ascending from 2131689473 to 2131689493 with gaps. The
 * fields are non-final, so their current value is read at run time and a reassignment anywhere is
 * seen by every later reader.
 */
package app.res;

public abstract class StringRes {
    public static int string_7f0f0001 = 2131689473;
    public static int string_7f0f0004 = 2131689476;
    public static int string_7f0f0006 = 2131689478;
    public static int string_7f0f0007 = 2131689479;
    public static int string_7f0f0008 = 2131689480;
    public static int string_7f0f0009 = 2131689481;
    public static int string_7f0f000a = 2131689482;
    public static int string_7f0f000b = 2131689483;
    public static int string_7f0f000c = 2131689484;
    public static int string_7f0f000d = 2131689485;
    public static int string_7f0f000e = 2131689486;
    public static int string_7f0f000f = 2131689487;
    public static int string_7f0f0010 = 2131689488;
    public static int string_7f0f0011 = 2131689489;
    public static int string_7f0f0015 = 2131689493;
}
