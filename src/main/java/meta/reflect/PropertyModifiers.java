/*
 * Adds const and lateinit flags to callables, and its nested Accessor is a function descriptor for
 * property accessors.
 */
package meta.reflect;

public interface PropertyModifiers extends Callable {

    boolean isConst();

    boolean isLateinit();

    interface Accessor extends FunctionDescriptor {
    }
}
