/*
 * Keeps one platform ResourceReader for the process and offers it in two ways. The first is a
 * static composition local whose default value is that reader. The second is a direct suspending
 * read of a resource path. Because the local comes from staticCompositionLocalOf, providing a
 * different reader recomposes the whole subtree under the provider.
 */
package text.chars;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.coroutines.Continuation;

import org.jetbrains.compose.resources.ResourceReader;
import org.jetbrains.compose.resources.ResourceReader_androidKt;

public abstract class H_2 {

    private static final ResourceReader a = ResourceReader_androidKt.getPlatformResourceReader();

    private static final ProvidableCompositionLocal b = CompositionLocalKt.staticCompositionLocalOf(() -> b());

    private static final ResourceReader b() {
        return a;
    }

    public static final ProvidableCompositionLocal c() {
        return b;
    }

    public static final Object d(String path, Continuation continuation) {
        // Passes the continuation straight through, so the caller suspends until the platform
        // reader finishes the path.
        return a.read(path, continuation);
    }
}
