/*
 * Models a property read through a receiver: get and getDelegate both take that receiver, and the
 * getter is a one-argument function.
 */
package meta.reflect;

import kotlin.jvm.functions.Function1;

public interface Property2 extends PropertyModifiers, Function1 {

    Object get(Object receiver);

    Object getDelegate(Object receiver);

    Property2Getter getGetter();

    interface Property2Getter extends PropertyModifiers.Accessor, Function1 {
    }
}
