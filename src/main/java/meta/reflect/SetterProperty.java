/*
 * Adds a setter, which is itself a one-argument function, to a delegated property that has no
 * receiver.
 */
package meta.reflect;

import kotlin.jvm.functions.Function1;

public interface SetterProperty extends DelegatedProperty, PropertyModifiers {

    Setter getSetter();

    interface Setter extends SimpleFunction, Function1 {
    }
}
