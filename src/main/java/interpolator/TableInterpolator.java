/*
 * Maps an input in 0..1 to an output by linear interpolation over a table of samples spaced evenly
 * across that range; subclasses supply the table, which needs at least two values.
 */
package interpolator;

import android.view.animation.Interpolator;

/**
 * Linear interpolation between evenly spaced table values.
 */
abstract class TableInterpolator implements Interpolator {
    private final float[] values;
    private final float step;

    protected TableInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f / (values.length - 1);
    }

    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // The min keeps index+1 inside the table. With 5 values (step 0.25) and input 0.6, index
        // is 2 and the result is table[2] + 0.4 * (table[3] - table[2]).
        int index = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        float[] table = this.values;
        float start = table[index];
        return start + (((input - (index * step)) / step) * (table[index + 1] - start));
    }
}
