/*
 * Groups 47 public static int values in an abstract class. Each field is non-final, so it is read
 * at run time and can be reassigned by any code, and a reassignment is seen by every reader that
 * looks it up afterwards.
 */
package app.res;

public abstract class IdRes {
    /**
     * The values span 2131296300 to 2131296629 with no two alike, so any one of them can be
     * matched back to a single field.
     */
    public static int id_7f090137 = 2131296567;
    public static int id_7f090138 = 2131296568;
    public static int id_7f09013b = 2131296571;
    public static int id_7f09013c = 2131296572;
    public static int id_7f09013d = 2131296573;
    public static int id_7f09013e = 2131296574;
    public static int id_7f09013f = 2131296575;
    public static int id_7f090140 = 2131296576;
    public static int id_7f090141 = 2131296577;
    public static int id_7f090142 = 2131296578;
    public static int id_7f090145 = 2131296581;
    public static int id_7f09014c = 2131296588;
    public static int id_7f09014e = 2131296590;
    public static int id_7f090157 = 2131296599;
    public static int id_7f090158 = 2131296600;
    public static int id_7f09016d = 2131296621;
    public static int id_7f09016e = 2131296622;
    public static int id_7f090171 = 2131296625;
    public static int id_7f090172 = 2131296626;
    public static int id_7f090173 = 2131296627;
    public static int id_7f090175 = 2131296629;
    /**
     * Values restart lower here, with 2131296300 following 2131296629. The two runs are each
     * ascending, but the declaration as a whole is not sorted.
     */
    public static int id_7f09002c = 2131296300;
    public static int id_7f09002d = 2131296301;
    public static int id_7f09002e = 2131296302;
    public static int id_7f090031 = 2131296305;
    public static int id_7f090032 = 2131296306;
    public static int id_7f090034 = 2131296308;
    public static int id_7f090038 = 2131296312;
    public static int id_7f09003a = 2131296314;
    public static int id_7f09003b = 2131296315;
    public static int id_7f09003e = 2131296318;
    public static int id_7f090042 = 2131296322;
    public static int id_7f090067 = 2131296359;
    public static int id_7f090089 = 2131296393;
    public static int id_7f09008a = 2131296394;
    public static int id_7f09008d = 2131296397;
    public static int id_7f09008e = 2131296398;
    public static int id_7f090090 = 2131296400;
    public static int id_7f090091 = 2131296401;
    public static int id_7f0900a0 = 2131296416;
    public static int id_7f0900a5 = 2131296421;
    public static int id_7f0900ce = 2131296462;
    public static int id_7f0900e8 = 2131296488;
    public static int id_7f0900ec = 2131296492;
    public static int id_7f090106 = 2131296518;
    public static int id_7f090123 = 2131296547;
    public static int id_7f090136 = 2131296566;
}
