/*
 * Static helpers for pointer velocity estimation. addPointerEvents feeds a PointerInputChange and
 * its historical samples into a VelocityTracker. computeImpulseVelocity turns sample arrays into a
 * velocity with an energy-based impulse estimate, and fitPolynomial fits least-squares polynomial
 * coefficients to points. addDataPoint fills a reusable DataPoint array slot by slot. The
 * tracker's lastEventTime is read and written here to detect a pause before release, and its
 * position accumulates movement on the history path.
 */
package gesture.velocity;

import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.PointerEventKt;
import androidx.compose.ui.input.pointer.PointerInputChange;

import checks.Preconditions;

import geometry.OrderMilestone;

import java.util.List;

public abstract class VelocityCalculator {
    /**
     * Chooses the pointer-feeding path in addPointerEvents; true selects trackPointerImpulse and
     * false selects trackPointerHistory.
     */
    private static boolean useImpulse = true;
    /**
     * Read through isImpulseSupported, which VelocityTracker uses to pick Impulse or Lsq2. It is
     * private and not assigned within this class, so it keeps its default of false.
     */
    private static boolean impulseSupported;

    public static final boolean isImpulseSupported() {
        return impulseSupported;
    }

    /**
     * Public entry to storeDataPoint; index must lie within the array.
     */
    public static final void addDataPoint(
            DataPoint[] dataPoints,
            int index,
            long event,
            float data) {
        storeDataPoint(dataPoints, index, event, data);
    }

    // Least-squares polynomial fit using a QR decomposition (Gram-Schmidt).
    public static final float[] fitPolynomial(
            float[] x,
            float[] y,
            int size,
            int degree,
            float[] outputCoefficients) {
        // The degree must be at least 1 and at least one point must be supplied; both checks are
        // reported through Preconditions before any allocation.
        if (degree < 1) {
            Preconditions.throwIllegalArgument("The degree must be at positive integer");
        }
        if (size == 0) {
            Preconditions.throwIllegalArgument("At least one point must be provided");
        }
        // The degree is capped at size - 1 because n + 1 coefficients need n + 1 points. With size
        // 3 and degree 2, n stays 2; with size 2 and degree 2, n drops to 1. A single point gives
        // n = 0, a constant fit equal to y[0]. Coefficients above n in outputCoefficients are left
        // untouched.
        int n = degree >= size ? size - 1 : degree;
        // Row s, column j holds x[j]^s, so this is the transposed Vandermonde matrix with size
        // columns.
        float[][] matrixXptYn = new float[n + 1][];
        for (int i = 0; i <= n; i++) {
            matrixXptYn[i] = new float[size];
        }
        // The loops cover exactly size samples, so x and y need at least size entries and
        // outputCoefficients needs at least n + 1.
        for (int j = 0; j < size; j++) {
            matrixXptYn[0][j] = 1.0f;
            for (int s = 1; s <= n; s++) {
                matrixXptYn[s][j] = matrixXptYn[s - 1][j] * x[j];
            }
        }
        float[][] matrixQtYn = new float[n + 1][];
        for (int i = 0; i <= n; i++) {
            matrixQtYn[i] = new float[size];
        }
        float[][] matrixR = new float[n + 1][];
        for (int i = 0; i <= n; i++) {
            matrixR[i] = new float[n + 1];
        }
        // Gram-Schmidt over the rows. Each row is copied, its projections onto the earlier
        // orthonormal rows are subtracted, and it is then normalised. This gives Q with
        // orthonormal rows and R with R[i][j] = q_i · a_j.
        for (int i = 0; i <= n; i++) {
            float[] qtEntry = matrixQtYn[i];
            System.arraycopy(matrixXptYn[i], 0, qtEntry, 0, size);
            for (int j = 0; j < i; j++) {
                float[] qtOther = matrixQtYn[j];
                float alpha = dotProduct(qtEntry, qtOther);
                for (int s = 0; s < size; s++) {
                    qtEntry[s] -= qtOther[s] * alpha;
                }
            }
            float norm = (float) Math.sqrt(dotProduct(qtEntry, qtEntry));
            // A near-zero norm means this row depends on earlier ones, for example all x equal
            // with degree 1; flooring the norm at 1e-6 keeps the reciprocal finite.
            if (norm < 1e-6f) {
                norm = 1e-6f;
            }
            float reciprocal = 1.0f / norm;
            for (int s = 0; s < size; s++) {
                qtEntry[s] *= reciprocal;
            }
            float[] rEntry = matrixR[i];
            for (int j = 0; j <= n; j++) {
                // Entries left of the diagonal are zero, so R is upper triangular and can be
                // solved by back substitution.
                rEntry[j] = (j < i) ? 0.0f : dotProduct(qtEntry, matrixXptYn[j]);
            }
        }
        // Solves R c = Qᵀ y from the highest coefficient down, since row i needs every coefficient
        // above i already solved. For x = [0, 1, 2], y = [1, 3, 5] and degree 1, the result is c =
        // [1, 2], that is y = 1 + 2x.
        for (int i = n; i >= 0; i--) {
            float acc = dotProduct(matrixQtYn[i], y);
            float[] rEntry = matrixR[i];
            for (int s = n; s >= i + 1; s--) {
                acc -= rEntry[s] * outputCoefficients[s];
            }
            outputCoefficients[i] = acc / rEntry[i];
        }
        return outputCoefficients;
    }

    public static final float computeImpulseVelocity(
            float[] data,
            float[] event,
            int size,
            boolean all) {
        return impulseVelocity(data, event, size, all);
    }

    // Estimates velocity from the kinetic energy accumulated between consecutive samples.
    private static final float impulseVelocity(
            float[] velocities,
            float[] eventTime,
            int size,
            boolean isDataDifferential) {
        // Accumulates kinetic energy with unit mass. A velocity v corresponds to energy v²/2, so
        // the final sqrt(2|work|), signed by work, converts it back to a velocity.
        float work = 0.0f;
        // size must be at least 1 for this index. With one sample the loop does not run and the
        // result is 0.
        int nextIndex = size - 1;
        float nextTimestamp = eventTime[nextIndex];
        // Walks the pairs (i - 1, i) from the last index down; at the top of each iteration
        // nextTimestamp holds eventTime[i].
        for (int i = nextIndex; i > 0; i--) {
            int prevIndex = i - 1;
            float currentTimestamp = eventTime[prevIndex];
            // Pairs with equal timestamps are skipped, which avoids dividing by a zero interval;
            // nextTimestamp still advances below.
            if (nextTimestamp != currentTimestamp) {
                // The first pair has no earlier energy; for later pairs the accumulated work
                // supplies the velocity of the following segment.
                float nextVelocity = i == nextIndex ? 0.0f : work;
                // With differential data only velocities[prevIndex] is used, negated; otherwise
                // the pair's difference is taken, and either value is then divided by the pair's
                // time interval.
                float currVelocity = isDataDifferential
                        ? -velocities[prevIndex]
                        : velocities[i] - velocities[prevIndex];
                currVelocity /= (nextTimestamp - currentTimestamp);
                // Each segment adds (v − velocity implied by prior work) · |v| to the accumulated
                // work.
                float kineticEnergy = (currVelocity - Math.signum(nextVelocity)
                        * (float) Math.sqrt(2 * Math.abs(nextVelocity))) * Math.abs(currVelocity);
                // The first pair is halved. For samples [0, 10] at times [0, 2]: v = 5, energy 25
                // · 0.5 = 12.5, and sqrt(2 · 12.5) = 5 matches the plain slope.
                if (i == nextIndex) {
                    kineticEnergy *= 0.5f;
                }
                work += kineticEnergy;
            }
            nextTimestamp = currentTimestamp;
        }
        return Math.signum(work) * (float) Math.sqrt(2 * Math.abs(work));
    }

    private static final void storeDataPoint(
            DataPoint[] inputDataPoints,
            int pos,
            long time,
            float dataPoint) {
        // Reuses the DataPoint already in the slot by updating its time and value in place, so
        // repeated calls allocate at most once per slot; a null slot gets a new object.
        DataPoint point = inputDataPoints[pos];
        if (point == null) {
            inputDataPoints[pos] = new DataPoint(time, dataPoint);
        } else {
            point.setTime(time);
            point.setDataPoint(dataPoint);
        }
    }

    /**
     * Sums over lhs.length elements, so rhs must be at least that long; in fitPolynomial every lhs
     * row has exactly size entries.
     */
    private static final float dotProduct(float[] lhs, float[] rhs) {
        float sum = 0.0f;
        int len = lhs.length;
        for (int i = 0; i < len; i++) {
            sum += lhs[i] * rhs[i];
        }
        return sum;
    }

    /**
     * useImpulse decides which path records the samples; both paths reset the tracker on a down
     * event.
     */
    public static final void addPointerEvents(
            VelocityTracker tracker,
            PointerInputChange event) {
        if (useImpulse) {
            trackPointerImpulse(tracker, event);
        } else {
            trackPointerHistory(tracker, event);
        }
    }

    private static final void trackPointerHistory(
            VelocityTracker tracker,
            PointerInputChange motionEvent) {
        // On a new press the running position is set to the down position before the axis trackers
        // are cleared, so deltas accumulate from the touch point.
        if (PointerEventKt.changedToDownIgnoreConsumed(motionEvent)) {
            tracker.setPosition(motionEvent.getPosition());
            tracker.reset();
        }
        // timestamp starts as the previous pointer position and then holds the last position seen.
        // Each historical position minus it is a movement delta, added to the tracker's running
        // position and recorded at that sample's uptime.
        long timestamp = motionEvent.getPreviousPosition();
        List historical = motionEvent.getHistorical();
        int historySize = historical.size();
        for (int index = 0; index < historySize; index++) {
            HistoricalChange item = (HistoricalChange) historical.get(index);
            long duration = OrderMilestone.minus(item.getPosition(), timestamp);
            timestamp = item.getPosition();
            tracker.setPosition(OrderMilestone.plus(tracker.getPosition(), duration));
            tracker.addPosition(item.getUptimeMillis(), tracker.getPosition());
        }
        // The event's current position closes the chain after the historical samples, using the
        // same delta accumulation.
        long duration = OrderMilestone.minus(motionEvent.getPosition(), timestamp);
        tracker.setPosition(OrderMilestone.plus(tracker.getPosition(), duration));
        tracker.addPosition(motionEvent.getUptimeMillis(), tracker.getPosition());
    }

    private static final void trackPointerImpulse(
            VelocityTracker tracker,
            PointerInputChange motionEvent) {
        if (PointerEventKt.changedToDownIgnoreConsumed(motionEvent)) {
            tracker.reset();
        }
        // Samples are added only while the pointer is not being released; a release event records
        // neither its own position nor its history.
        if (!PointerEventKt.changedToUpIgnoreConsumed(motionEvent)) {
            List historical = motionEvent.getHistorical();
            int historySize = historical.size();
            for (int index = 0; index < historySize; index++) {
                HistoricalChange item = (HistoricalChange) historical.get(index);
                tracker.addPosition(item.getUptimeMillis(), item.getOriginalEventPosition());
            }
            tracker.addPosition(motionEvent.getUptimeMillis(), motionEvent.getOriginalEventPosition());
        }
        // A release more than 40 ms after the last recorded event clears all samples, so movement
        // from before a pause is dropped. For example, a last move at 1000 ms and release at 1050
        // ms gives 50 > 40 and triggers a reset.
        if (PointerEventKt.changedToUpIgnoreConsumed(motionEvent)
                && motionEvent.getUptimeMillis() - tracker.getLastEventTime() > 40L) {
            tracker.reset();
        }
        // Stored after the check so the next release is compared against this event's time.
        tracker.setLastEventTime(motionEvent.getUptimeMillis());
    }
}
