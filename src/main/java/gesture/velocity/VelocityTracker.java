/*
 * Tracks two-dimensional pointer velocity. It splits each packed position into x and y and feeds
 * them to two VelocityTracker1D instances that share one strategy: Impulse when VelocityCalculator
 * reports impulse support, Lsq2 otherwise. VelocityCalculator drives it through addPosition, reset
 * and the position and lastEventTime accessors. calculateVelocity combines both axes into one
 * packed velocity.
 */
package gesture.velocity;

import checks.Preconditions;

import geometry.OrderMilestone;

import motion.VelocityValue;
import motion.VelocityValues;

public final class VelocityTracker {
    private final VelocityTracker1D.Strategy strategy = VelocityCalculator.isImpulseSupported()
            ? VelocityTracker1D.Strategy.Impulse
            : VelocityTracker1D.Strategy.Lsq2;
    private final VelocityTracker1D xTracker = new VelocityTracker1D(false, strategy, 1, null);
    private final VelocityTracker1D yTracker = new VelocityTracker1D(false, strategy, 1, null);
    /**
     * Running position into which VelocityCalculator's history path accumulates deltas; it starts
     * at OrderMilestone zero, and reset does not clear it.
     */
    private long position = OrderMilestone.Companion.getZero();
    private long lastEventTime;

    public final long getPosition() {
        return position;
    }

    public final long getLastEventTime() {
        return lastEventTime;
    }

    public final void setPosition(long point) {
        position = point;
    }

    public final void setLastEventTime(long time) {
        lastEventTime = time;
    }

    public final void addPosition(long timeMillis, long position) {
        // The packed position holds x in the high 32 bits and y in the low 32 bits.
        xTracker.addDataPoint(timeMillis, Float.intBitsToFloat((int) (position >> 32)));
        yTracker.addDataPoint(timeMillis, Float.intBitsToFloat((int) (position & 0xffffffffL)));
    }

    public final void reset() {
        xTracker.resetTracking();
        yTracker.resetTracking();
        lastEventTime = 0L;
    }

    public final long calculateVelocity(long maximumVelocity) {
        float maxVelocityX = VelocityValue.getX(maximumVelocity);
        float maxVelocityY = VelocityValue.getY(maximumVelocity);
        // Both axis limits must be positive; a zero or negative limit on either axis is reported
        // along with the described value.
        if (!((maxVelocityX > 0.0f) && (maxVelocityY > 0.0f))) {
            Preconditions.throwIllegalState("maximumVelocity should be a positive value. You specified=" +
                    VelocityValue.describe(maximumVelocity));
        }
        // Each axis is computed against its own limit, then the two results are repacked as one
        // velocity value.
        return VelocityValues.of(xTracker.calculateVelocity(maxVelocityX), yTracker.calculateVelocity(maxVelocityY));
    }
}
