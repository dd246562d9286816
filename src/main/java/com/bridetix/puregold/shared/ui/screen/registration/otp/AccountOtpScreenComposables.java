/*
 * Holds two shared composable lambdas that each draw the text "Enter OTP", one through
 * TextLabelMedium and one through TextLabelLarge. Callers reach them through the INSTANCE
 * singleton's two getters. Each lambda runs its body only when the composer says it must, and
 * wraps the drawing in trace start and end calls while tracing is on. Otherwise it skips to its
 * group end. Both lambdas are created once at class load and shared by every caller.
 */
package com.bridetix.puregold.shared.ui.screen.registration.otp;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.bridetix.puregold.shared.ui.components.AppTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AccountOtpScreenComposables {
    public static final AccountOtpScreenComposables INSTANCE = new AccountOtpScreenComposables();

    /**
     * The integer key given here also appears in the trace label below, which ties trace events to
     * this lambda.
     */
    private static Function2 enterOtpComposable = ComposableLambdaKt.composableLambdaInstance(-1248415701, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1248415701, changed, -1, "com.bridetix.puregold.shared.ui.screen.registration.otp.ComposableSingletons$AccountOtpScreenKt.lambda$-1248415701.<anonymous> (AccountOtpScreen.kt:153)");
            }

            // The composer is passed through, so the label is composed inside this lambda's group.
            AppTextKt.TextLabelMedium(null, "Enter OTP", null, 0L, 0, 0, 0, false, null, composer, 0x30, 0x1fd);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        
        return Unit.INSTANCE;
    });

    private static Function2 otpComposable = ComposableLambdaKt.composableLambdaInstance(-1880092268, false, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1880092268, changed, -1, "com.bridetix.puregold.shared.ui.screen.registration.otp.ComposableSingletons$AccountOtpScreenKt.lambda$-1880092268.<anonymous> (AccountOtpScreen.kt:235)");
            }

            // Same label as the medium variant, in the large text style; TextLabelLarge takes one
            // argument fewer, since there is no boolean between the zeros and the trailing null.
            AppTextKt.TextLabelLarge(null, "Enter OTP", null, 0L, 0, 0, 0, null, composer, 0x30, 0xfd);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    });

    public final Function2 getEnterOtpComposable() {
        return enterOtpComposable;
    }

    public final Function2 getOtpComposable() {
        return otpComposable;
    }
}
