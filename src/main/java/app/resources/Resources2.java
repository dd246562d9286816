/*
 * Reads the bytes of bundled Compose resources by path, under a fixed generated-resources folder.
 * readResource passes the caller's Continuation to readResourceBytes and returns whatever that
 * returns. The nested accessor singletons have no members.
 */
package app.resources;

import kotlin.coroutines.Continuation;
import org.jetbrains.compose.resources.ResourceReaderKt;

public final class Resources2 {
    public static final Resources2 INSTANCE = new Resources2();

    private Resources2() {
    }

    public final Object readResource(String filePath, Continuation<? super byte[]> continuation) {
        // The prefix already ends in a slash, so give filePath without a leading slash. For
        // example, "files/a.json" is read from that folder's files/a.json.
        return ResourceReaderKt.readResourceBytes("composeResources/puregold_mobile.composeapp.generated.resources/" + filePath, continuation);
    }

    public static final class Drawables {
        public static final Drawables INSTANCE = new Drawables();

        private Drawables() {
        }
    }

    public static final class Strings {
        public static final Strings INSTANCE = new Strings();

        private Strings() {
        }
    }

    public static final class FontAccessor {
        public static final FontAccessor INSTANCE = new FontAccessor();

        private FontAccessor() {
        }
    }

    public static final class StringArrayAccessor {
        public static final StringArrayAccessor INSTANCE = new StringArrayAccessor();

        private StringArrayAccessor() {
        }
    }
}
