package meta.reflect;

import java.util.List;

public interface KTypeRef extends Annotated {

    Classifier getClassifier();

    List getArguments();

    /**
     * True when the type carries a nullable marker.
     */
    boolean isMarkedNullable();

}
