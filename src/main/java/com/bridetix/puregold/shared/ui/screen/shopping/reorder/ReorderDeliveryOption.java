/*
 * Declares four reorder delivery choices, two delivery and two store pick-up variants, served in
 * declaration order by one cached EnumEntries list.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.reorder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ReorderDeliveryOption {
    SameDelivery,
    DeliverToAddress,
    PickUpToStore,
    SamePickUpStore;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
