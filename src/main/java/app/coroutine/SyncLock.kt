package app.coroutine

/**
 * A plain object to lock on with synchronized, one per guarded owner.
 */
class SyncLock
