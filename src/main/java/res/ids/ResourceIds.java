/*
 * Holds one public, non-final static int that any code may reassign.
 */
package res.ids;

public abstract class ResourceIds {
    public static int resourceId = 2131296642;
}
