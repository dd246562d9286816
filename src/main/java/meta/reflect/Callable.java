/*
 * Describes a callable declaration, with its name, parameters, return type, type parameters,
 * modifier flags and visibility. It can be invoked positionally with call or with a map of
 * arguments through callBy.
 */
package meta.reflect;

import kotlin.reflect.KAnnotatedElement;
import java.util.List;
import java.util.Map;

public interface Callable extends KAnnotatedElement {

    String getName();

    List getParameters();

    KTypeRef getReturnType();

    List getTypeParameters();

    Object call(Object... args);

    Object callBy(Map args);

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

    Visibility getVisibility();

}
