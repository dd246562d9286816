/*
 * Holds five RegistryEntry instances, each created once at class load. Each getter returns its
 * entry unchanged, so every caller shares the same object for a given slot.
 */
package buffer.pool;

import app.registry.RegistryEntry;

public abstract class PoolRegistry {
    private static final RegistryEntry primaryPool = new RegistryEntry();
    private static final RegistryEntry secondaryPool = new RegistryEntry();
    /**
     * Declaration order, not name order, sets construction order: quinary is built before
     * quaternary and tertiary.
     */
    private static final RegistryEntry quinaryPool = new RegistryEntry();
    private static final RegistryEntry quaternaryPool = new RegistryEntry();
    private static final RegistryEntry tertiaryPool = new RegistryEntry();

    public static RegistryEntry getPrimaryPool() {
        return primaryPool;
    }

    public static RegistryEntry getSecondaryPool() {
        return secondaryPool;
    }

    public static RegistryEntry getTertiaryPool() {
        return tertiaryPool;
    }

    public static RegistryEntry getQuaternaryPool() {
        return quaternaryPool;
    }

    public static RegistryEntry getQuinaryPool() {
        return quinaryPool;
    }
}
