package text.chars;

import androidx.compose.runtime.I0_2;

import kotlin.coroutines.Continuation;

public abstract class H_2 {

    /**
     * Declared before b so it is already set when b's supplier reads it.
     */
    private static final F a = J_2.b();

    private static final I0_2 b = androidx.compose.runtime.w_2.f(() -> b());

    private static final F b() {
        return a;
    }

    public static final I0_2 c() {
        return b;
    }

    public static final Object d(String path, Continuation continuation) {
        return a.b(path, continuation);
    }
}
