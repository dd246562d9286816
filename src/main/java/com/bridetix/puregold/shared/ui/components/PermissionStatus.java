/*
 * A two-value permission state, Denied or Granted. Its EnumEntries list is built once, in
 * declaration order, by the static initializer.
 */
package com.bridetix.puregold.shared.ui.components;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the current status of a permission
 */
public enum PermissionStatus {
    Denied,
    Granted;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    /**
     * Filled by the static block below, and getEntries returns this same list on every call.
     */
    private static final EnumEntries entries;

    static {
        PermissionStatus[] statuses = values();
        entries = EnumEntriesKt.enumEntries(statuses);
    }
}
