package glide.target;

/**
 * Callback invoked once the width and height of a target are known.
 */
public interface SizeReadyCallback {
    /**
     * Called when the size of the target is ready.
     *
     * @param width  The width to use to load the resource.
     * @param height The height to use to load the resource.
     */
    void onSizeReady(int width, int height);
}
