/*
 * Describes a class reference by its simple and fully qualified names and its nested elements,
 * with value equality through equalsValue and a declared hashCode.
 */
package meta.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KDeclarationContainer;
import java.util.Collection;

public interface KClassRef extends KDeclarationContainer, KAnnotatedElement, KClassifier {

    String getSimpleName();

    String getFqName();

    Collection getNestedElements();

    boolean equalsValue(Object other);

    @Override
    int hashCode();

}
