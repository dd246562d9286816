package glide.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.transition.Transition;

/**
 * An interface to implement for resource targets.
 */
public interface Target extends LifecycleListener {

    void setRequest(Request request);

    /**
     * @return the request currently tracked by this target.
     */
    Request getRequest();

    /**
     * Implementations hand the target's width and height to the callback once they are known.
     */
    void getSize(SizeReadyCallback callback);

    /**
     * Removes a callback previously passed to {@link #getSize(SizeReadyCallback)}.
     */
    void removeCallback(SizeReadyCallback callback);

    /**
     * Called when the loaded resource is ready to be used.
     *
     * @param resource The loaded resource.
     * @param sink     The sink the resource is delivered through.
     */
    void onResourceReady(Object resource, Transition sink);

    /**
     * Called as a load begins, with the placeholder to show in the meantime.
     */
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    /**
     * Called when the resource has been cleared from this target.
     */
    void onLoadCleared(Drawable placeholder);
}
