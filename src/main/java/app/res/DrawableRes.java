/*
 * Groups 45 public static int values under one abstract class. Because the fields are not final,
 * readers get the value current at run time rather than a copy fixed when they were compiled.
 */
package app.res;

public abstract class DrawableRes {
    /**
     * The values lie between 2131230722 and 2131230799 and are all distinct. Consecutive numbers
     * are not guaranteed, since 2131230790, for one, has no field.
     */
    public static int drawable_7f08003c = 2131230780;
    public static int drawable_7f08003d = 2131230781;
    public static int drawable_7f08003e = 2131230782;
    public static int drawable_7f08003f = 2131230783;
    public static int drawable_7f080040 = 2131230784;
    public static int drawable_7f080041 = 2131230785;
    public static int drawable_7f080042 = 2131230786;
    public static int drawable_7f080043 = 2131230787;
    public static int drawable_7f080044 = 2131230788;
    public static int drawable_7f080045 = 2131230789;
    public static int drawable_7f080047 = 2131230791;
    public static int drawable_7f080048 = 2131230792;
    public static int drawable_7f080049 = 2131230793;
    public static int drawable_7f08004a = 2131230794;
    public static int drawable_7f08004b = 2131230795;
    public static int drawable_7f08004c = 2131230796;
    public static int drawable_7f08004d = 2131230797;
    public static int drawable_7f08004e = 2131230798;
    public static int drawable_7f08004f = 2131230799;
    /**
     * Numeric order restarts here: 2131230722 is below every field above it. The declaration order
     * therefore cannot be used to find a value by searching in sequence.
     */
    public static int drawable_7f080002 = 2131230722;
    public static int drawable_7f080004 = 2131230724;
    public static int drawable_7f080005 = 2131230725;
    public static int drawable_7f080006 = 2131230726;
    public static int drawable_7f080009 = 2131230729;
    public static int drawable_7f08000a = 2131230730;
    public static int drawable_7f08000b = 2131230731;
    public static int drawable_7f08000c = 2131230732;
    public static int drawable_7f080011 = 2131230737;
    public static int drawable_7f080012 = 2131230738;
    public static int drawable_7f080013 = 2131230739;
    public static int drawable_7f080015 = 2131230741;
    public static int drawable_7f080016 = 2131230742;
    public static int drawable_7f080017 = 2131230743;
    public static int drawable_7f08001a = 2131230746;
    public static int drawable_7f08001c = 2131230748;
    public static int drawable_7f08001d = 2131230749;
    public static int drawable_7f08001f = 2131230751;
    public static int drawable_7f080020 = 2131230752;
    public static int drawable_7f080021 = 2131230753;
    public static int drawable_7f080027 = 2131230759;
    public static int drawable_7f080032 = 2131230770;
    public static int drawable_7f080033 = 2131230771;
    public static int drawable_7f080034 = 2131230772;
    public static int drawable_7f080035 = 2131230773;
    public static int drawable_7f080036 = 2131230774;
}
