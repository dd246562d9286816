/*
 * Declares two steps, Verification and ChangePassword, and serves them in declaration order
 * through one cached EnumEntries list.
 */
package com.bridetix.puregold.shared.ui.screen.common.otp.mobile;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MobileOtpStep {
    Verification,
    ChangePassword;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
