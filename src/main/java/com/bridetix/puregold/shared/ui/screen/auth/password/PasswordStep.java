/*
 * The seven steps of the login and registration flow, in declaration order. Their EnumEntries list
 * is built once from values() in the static initializer.
 */
package com.bridetix.puregold.shared.ui.screen.auth.password;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/** Current step in the login/registration flow */
public enum PasswordStep {
    Confirmation,
    Login,
    Create,
    Register,
    Verification,
    CreateWallet,
    SelectEmailAccount;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Filled by the static block below, and getEntries returns this same list on every call.
     */
    private static final EnumEntries entries;

    static {
        PasswordStep[] steps = values();
        entries = EnumEntriesKt.enumEntries(steps);
    }
}
