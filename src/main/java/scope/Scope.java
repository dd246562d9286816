package scope;

import enums.EnumEntries;
import enums.EnumEntriesFactory;

import org.jetbrains.annotations.NotNull;

public enum Scope {
    Singleton,
    Factory,
    Scoped;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntries entries = EnumEntriesFactory.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return entries;
    }
}
