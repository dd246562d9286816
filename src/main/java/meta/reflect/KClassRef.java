package meta.reflect;

import java.util.Collection;

public interface KClassRef extends Declaration, Annotated, Classifier {

    String getSimpleName();

    String getFqName();

    Collection getNestedElements();

    /**
     * Compares by value, kept separate from the equals inherited from Object.
     */
    boolean equalsValue(Object other);

    @Override
    int hashCode();

}
