/*
 * Turns a haptic request code into at most one haptic feedback call on a View. performHaptic tests
 * the request against the masks from HapticMasks in a fixed order and passes the constant paired
 * with the first match to the view. Later checks are skipped, and a request that matches none does
 * nothing.
 */
package haptic;

import android.view.View;

public final class HapticFeedback implements HapticPerformer {
    /**
     * Target of every feedback call, fixed at construction.
     */
    private final View view;

    public HapticFeedback(View view) {
        this.view = view;
    }

    @Override
    public void performHaptic(int i) {
        HapticMasks.Masks masks = HapticMasks.masks;
        // The order of these checks decides which feedback plays when a request matches more than
        // one mask, so reordering them changes behaviour.
        if (HapticMasks.matches(i, masks.confirm())) {
            this.view.performHapticFeedback(16);
            return;
        }
        if (HapticMasks.matches(i, masks.contextClick())) {
            this.view.performHapticFeedback(6);
            return;
        }
        if (HapticMasks.matches(i, masks.gestureEnd())) {
            this.view.performHapticFeedback(13);
            return;
        }
        if (HapticMasks.matches(i, masks.gestureThresholdActivate())) {
            this.view.performHapticFeedback(23);
            return;
        }
        if (HapticMasks.matches(i, masks.longPress())) {
            this.view.performHapticFeedback(0);
            return;
        }
        if (HapticMasks.matches(i, masks.reject())) {
            this.view.performHapticFeedback(17);
            return;
        }
        if (HapticMasks.matches(i, masks.segmentFrequentTick())) {
            this.view.performHapticFeedback(27);
            return;
        }
        if (HapticMasks.matches(i, masks.segmentTick())) {
            this.view.performHapticFeedback(26);
            return;
        }
        if (HapticMasks.matches(i, masks.textHandleMove())) {
            this.view.performHapticFeedback(9);
            return;
        }
        if (HapticMasks.matches(i, masks.toggleOff())) {
            this.view.performHapticFeedback(22);
            return;
        }
        if (HapticMasks.matches(i, masks.toggleOn())) {
            this.view.performHapticFeedback(21);
        } else if (HapticMasks.matches(i, masks.virtualKey())) {
            this.view.performHapticFeedback(1);
        }
    }
}
