/*
 * Names six splash startup steps. The declaration order fixes each constant's ordinal, from
 * GetAccessToken at 0 to CheckIdDiscount at 5, and getEntries returns one shared list built when
 * the class loads.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SplashStartupStep {
    GetAccessToken,
    CheckSession,
    CheckKycResult,
    GetCustomerProfile,
    CheckPasswordStatus,
    CheckIdDiscount;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
