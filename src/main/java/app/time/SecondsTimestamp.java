/*
 * Immutable Timestamp holding seconds, nanoseconds and an offset in seconds, exactly as given. The
 * constructor does not check or normalise them, so each getter returns its input unchanged.
 */
package app.time;

final class SecondsTimestamp extends Timestamp {
    private final int nanos;
    private final long offsetSeconds;
    private final long seconds;

    public SecondsTimestamp(long seconds, int nanos, long offsetSeconds) {
        this.seconds = seconds;
        this.nanos = nanos;
        this.offsetSeconds = offsetSeconds;
    }

    @Override // app.time.Timestamp
    public int getNanos() {
        return this.nanos;
    }

    @Override // app.time.Timestamp
    public long getSeconds() {
        return this.seconds;
    }

    @Override // app.time.Timestamp
    public long getOffsetSeconds() {
        return this.offsetSeconds;
    }
}
