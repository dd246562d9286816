package app.registry

/**
 * One entry of [buffer.pool.PoolRegistry], which holds one per pool; none of its members is read
 * yet.
 */
class RegistryEntry
