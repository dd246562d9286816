/*
 * An abstract trio of accessors; subclasses decide how the seconds, nanos and offset are stored.
 */
package app.time;

/**
 * A point in time as whole seconds, the nanoseconds within that second and the UTC offset in
 * seconds that it was read with.
 */
abstract class Timestamp {
    public abstract int getNanos();

    public abstract long getSeconds();

    public abstract long getOffsetSeconds();
}
