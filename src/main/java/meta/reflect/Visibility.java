/*
 * Lists four visibility levels, from PUBLIC to PRIVATE. getEntries returns one entries list, built
 * from values() when the enum class initializes, and the same list on every call.
 */
package meta.reflect;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
