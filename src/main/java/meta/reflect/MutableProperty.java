/*
 * Extends a one-receiver property with a set method taking the receiver and new value, plus a
 * two-argument setter function.
 */
package meta.reflect;

import kotlin.jvm.functions.Function2;

public interface MutableProperty extends Property2, PropertyModifiers {

    MutableSetter getSetter();

    void set(Object receiver, Object value);

    interface MutableSetter extends SimpleFunction, Function2 {
    }
}
