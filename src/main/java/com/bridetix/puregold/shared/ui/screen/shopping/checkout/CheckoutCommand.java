/*
 * Two checkout commands. getEntries hands out one immutable entries list, built once from values()
 * when the enum is initialised.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CheckoutCommand {
    InitializeCheckout,
    RefreshCheckout;

    /**
     * Entries in declaration order, so InitializeCheckout has index 0 and RefreshCheckout has
     * index 1.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
