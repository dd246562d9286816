/*
 * Declares three address kinds, BirtPlace, Present and Permanent, and serves them through one
 * cached EnumEntries list in declaration order.
 */
package com.bridetix.puregold.shared.ui.screen.registration.personal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AddressType {
    BirtPlace,
    Present,
    Permanent;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
