/*
 * Declares an annotated element whose only own member is a name.
 */
package meta.reflect;

import kotlin.reflect.KAnnotatedElement;

public interface NamedFunction extends KAnnotatedElement {

    String getName();

}
