package savedstate;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    /**
     * Static entry point only; the conversion itself is left to CollectionsHelper.
     */
    public static final ArrayList toArrayList(Collection collection) {
        return CollectionsHelper.toArrayList(collection);
    }
}
