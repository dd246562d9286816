/*
 * Describes a type parameter as a classifier that has a name and a variance.
 */
package meta.reflect;

import kotlin.reflect.KClassifier;

public interface TypeParameter extends KClassifier {

    String getName();

    Variance getVariance();

}
