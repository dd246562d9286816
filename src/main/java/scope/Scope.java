/*
 * Three instance lifetimes, Singleton, Factory and Scoped, whose entries list is built once from
 * values() and shared.
 */
package scope;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Scope {
    Singleton,
    Factory,
    Scoped;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
