/*
 * Lists five splash notice kinds as an enum. getEntries returns one shared EnumEntries, built once
 * from values() when the class loads.
 */
package com.bridetix.puregold.shared.ui.screen.splashscreen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SplashNoticeType {
    VERIFY_NOTICE,
    PENDING_NOTICE,
    FAILED_NOTICE,
    CREATE_P_WALLET,
    SESSION_EXPIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
