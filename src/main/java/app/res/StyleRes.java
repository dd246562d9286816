/*
 * Holds three non-final public static int values in ascending order.
 */
package app.res;

public abstract class StyleRes {
    public static int style_7f100125 = 2131755301;
    public static int style_7f100131 = 2131755313;
    public static int style_7f100132 = 2131755314;
}
