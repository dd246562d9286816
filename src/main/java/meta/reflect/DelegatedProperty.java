/*
 * Models a property with no receiver that exposes its delegate and whose getter is itself a
 * zero-argument function.
 */
package meta.reflect;

import kotlin.jvm.functions.Function0;

public interface DelegatedProperty extends PropertyModifiers, Function0 {

    Object getDelegate();

    DelegatedGetter getGetter();

    interface DelegatedGetter extends PropertyModifiers.Accessor, Function0 {
    }
}
