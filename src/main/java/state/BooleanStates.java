/*
 * Maps a boolean onto TriState: true gives On and false gives Off, so Indeterminate is never
 * returned.
 */
package state;

public abstract class BooleanStates {
    public static final TriState toState(boolean value) {
        return value ? TriState.On : TriState.Off;
    }
}
