/*
 * One-method callback that a caller invokes to fire a haptic type.
 */
package haptic;

/**
 * Performs a haptic feedback of a given type (a HapticMasks number).
 */
public interface HapticPerformer {
    void performHaptic(int i);
}
