package savedstate;

import androidx.savedstate.SavedStateWriterKt;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    /**
     * Static entry point only; the conversion itself is left to SavedStateWriterKt.
     */
    public static final ArrayList toArrayList(Collection collection) {
        return SavedStateWriterKt.toArrayListUnsafe(collection);
    }
}
