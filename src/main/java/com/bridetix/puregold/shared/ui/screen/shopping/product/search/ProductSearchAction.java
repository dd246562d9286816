/*
 * Declares one product-search action, GetCartItems, and exposes it through a cached EnumEntries
 * list holding that single entry.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.product.search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductSearchAction {
    GetCartItems;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
