package app.viewmodel2

/**
 * Holds creation input data for a ViewModelProvider.
 *
 * Provides a collection of Key/Value pairs that are used to create a new [androidx.lifecycle.ViewModel] through
 * a call to [androidx.lifecycle.ViewModelProvider.Factory.create].
 */
public abstract class CreationExtras internal constructor() {
    /** Key for retrieving data from [CreationExtras]. */
    public interface Key2 {
    }

    internal val extras: MutableMap<Key2, Any?> = mutableMapOf()

    /**
     * Returns the value associated with the given [key] or `null`.
     */
    public abstract operator fun get(key: Key2): Any?

    /** An empty [CreationExtras]. */
    public object Empty : CreationExtras() {
        // Always null, whatever the inherited map holds.
        override fun get(key: Key2): Any? = null
    }

    /**
     * Equality and hash use only the stored map, so any two extras holding the same pairs are
     * equal whatever their subclass.
     */
    override fun equals(other: Any?): Boolean = (other is CreationExtras) && extras == other.extras

    override fun hashCode(): Int = extras.hashCode()

    override fun toString(): String = "CreationExtras(extras=$extras)"

    public companion object
}
