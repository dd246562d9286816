/*
 * Holds one public static int, resId, that any caller can read or reassign.
 */
package savedstate;

public abstract class ResourceIds {

    public static int resId = 2131296644;
}
