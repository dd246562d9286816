/*
 * Wraps a single composable body in one static lambda. The body loads the close drawable from
 * Resources2.Drawables and passes it to ImageKt, together with a ColorFilter built from a
 * MaterialTheme color. The lambda is created once with key 617416497, and
 * getGenerateQrScreenLambda returns that same object to every caller.
 */
package com.bridetix.puregold.shared.ui.screen.wallet.payment.qr;

import androidx.compose.foundation.ImageKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorFilter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.compose.resources.ImageResourcesKt;

import resources.DrawableResources;
import app.resources.Resources2;

public final class PaymentQrComposables {
    public static final PaymentQrComposables INSTANCE = new PaymentQrComposables();
    /**
     * The key 617416497 matches the one passed to the trace call inside QrScreenContent. The boxed
     * changed argument is unboxed on the way in.
     */
    private static Function2 generateQrScreenLambda = ComposableLambdaKt.b(617416497, false, (Function2) (composer, changed) -> {
        QrScreenContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    });

    private static final Unit QrScreenContent(Composer composer, int changed) {
        // The test reads the two low bits of changed. With changed = 2 the first argument is
        // false; any other value of those bits, such as 0, 1 or 3, makes it true.
        if (composer.o((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.H()) {
                ComposerKt.P(617416497, changed, -1, "com.bridetix.puregold.shared.ui.screen.wallet.payment.qr.ComposableSingletons$PaymentGenerateQrScreenKt.lambda$617416497.<anonymous> (PaymentGenerateQrScreen.kt:142)");
            }

            ImageKt.a(ImageResourcesKt.r(DrawableResources.getClose(Resources2.Drawables.INSTANCE), composer, 0),
                    null, null, null, null, 0.0f,
                    ColorFilter.Companion.c(ColorFilter.Companion, MaterialTheme.INSTANCE.a(composer, MaterialTheme.b).y(), 0, 2, null),
                    composer, 48, 60);

            if (ComposerKt.H()) {
                ComposerKt.O();
            }
        } else {
            composer.K();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the static lambda itself, so its identity stays the same across calls.
     */
    public final Function2 getGenerateQrScreenLambda() {
        return generateQrScreenLambda;
    }


}
