/*
 * Gives Java callers Compose's haptic type numbers through getters on one shared Masks object, and
 * compares two of them.
 */
package haptic;

/**
 * Compose's haptic feedback types as the numbers Compose gives them on Android (its
 * PlatformHapticFeedbackType); Compose's own HapticFeedbackType keeps them behind names Java
 * can't call. A type matches only its own number.
 */
public abstract class HapticMasks {
    /**
     * A single shared instance; its getters read no state, so every call returns the same
     * constant.
     */
    public static final Masks masks = new Masks();

    /**
     * Plain equality, so matches(masks.confirm(), 16) is true and no part of one number stands for
     * another type.
     */
    public static boolean matches(int type, int other) {
        return type == other;
    }

    public static final class Masks {
        public int confirm() { return 16; }
        public int contextClick() { return 6; }
        public int gestureEnd() { return 13; }
        public int gestureThresholdActivate() { return 23; }
        public int longPress() { return 0; }
        public int reject() { return 17; }
        public int segmentFrequentTick() { return 27; }
        public int segmentTick() { return 26; }
        public int textHandleMove() { return 9; }
        public int toggleOff() { return 22; }
        public int toggleOn() { return 21; }
        public int virtualKey() { return 1; }
    }
}
