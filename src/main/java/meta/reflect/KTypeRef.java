/*
 * Describes a use of a type: its classifier, its type arguments, and whether it is marked
 * nullable.
 */
package meta.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import java.util.List;

public interface KTypeRef extends KAnnotatedElement {

    KClassifier getClassifier();

    List getArguments();

    boolean isMarkedNullable();

}
