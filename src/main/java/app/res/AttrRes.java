/*
 * Holds 42 public static int values that other code reads by field name; the abstract class only
 * groups them, with no methods and no instances.
 */
package app.res;

/**
 * The fields are static but not final, so they are not compile-time constants. Readers fetch the
 * current value at run time, and any code that reassigns a field changes what every later reader
 * sees.
 */
public abstract class AttrRes {
    /**
     * The values here lie between 2130968579 and 2130968995, and no two fields share a value.
     */
    public static int attr_7f0400a8 = 2130968744;
    public static int attr_7f0400b8 = 2130968760;
    public static int attr_7f0400bc = 2130968764;
    public static int attr_7f0400df = 2130968799;
    public static int attr_7f040129 = 2130968873;
    public static int attr_7f04012a = 2130968874;
    public static int attr_7f040148 = 2130968904;
    public static int attr_7f040159 = 2130968921;
    public static int attr_7f04015a = 2130968922;
    public static int attr_7f040163 = 2130968931;
    public static int attr_7f040164 = 2130968932;
    public static int attr_7f04016f = 2130968943;
    public static int attr_7f04017f = 2130968959;
    public static int attr_7f04018c = 2130968972;
    public static int attr_7f0401a2 = 2130968994;
    public static int attr_7f0401a3 = 2130968995;
    /**
     * Declaration order is not numeric order. From this field on, values restart lower than the
     * field above (2130968579 against 2130968995), so code must not assume the list is sorted.
     */
    public static int attr_7f040003 = 2130968579;
    public static int attr_7f040004 = 2130968580;
    public static int attr_7f040006 = 2130968582;
    public static int attr_7f040007 = 2130968583;
    public static int attr_7f040008 = 2130968584;
    public static int attr_7f04000a = 2130968586;
    public static int attr_7f04000b = 2130968587;
    public static int attr_7f04000d = 2130968589;
    public static int attr_7f040019 = 2130968601;
    public static int attr_7f04001d = 2130968605;
    public static int attr_7f040020 = 2130968608;
    public static int attr_7f040021 = 2130968609;
    public static int attr_7f040026 = 2130968614;
    public static int attr_7f040027 = 2130968615;
    public static int attr_7f040028 = 2130968616;
    public static int attr_7f04002f = 2130968623;
    public static int attr_7f04005e = 2130968670;
    public static int attr_7f04006d = 2130968685;
    public static int attr_7f04006e = 2130968686;
    public static int attr_7f040075 = 2130968693;
    public static int attr_7f040077 = 2130968695;
    public static int attr_7f040078 = 2130968696;
    public static int attr_7f040079 = 2130968697;
    public static int attr_7f04007a = 2130968698;
    public static int attr_7f04007b = 2130968699;
    public static int attr_7f04007f = 2130968703;
}
