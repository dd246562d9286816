/*
 * Declares two password-setup steps and serves them in declaration order through one cached Kotlin
 * EnumEntries list.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password.setup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PasswordSetupStep {
    MobileVerification,
    CreatePassword;

    /**
     * Built once at class load, so getEntries hands back this same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
