/*
 * Exposes one public static ModuleHolder slot, which stays null until something assigns it.
 */
package app.holder;

public abstract class ModuleHolder {

    public static ModuleHolder instance;

}
