/*
 * A one-method contract that a pooled object implements so its recycled state can be flipped.
 */
package app.pool;

/**
 * The recycled flag of a pooled object: Pools sets it as the object goes back into its pool and
 * clears it as the object is handed out again.
 */
public interface StateVerifier {

    void setRecycled(boolean isRecycled);
}
