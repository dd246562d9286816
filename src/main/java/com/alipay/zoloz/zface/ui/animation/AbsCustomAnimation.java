package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The custom animation abstract class.
 */
public abstract class AbsCustomAnimation extends AbsAnimation {

    /**
     * The root view.
     */
    private View mRootView;

    /**
     * If the view is inflated.
     */
    private boolean initialize = false;

    /**
     * Construct methods.
     */
    public AbsCustomAnimation(Context context, ViewGroup root) {
        // The given root is kept as the lookup root for findViewById, and the layout is inflated
        // into it as a child.
        mRootView = root;
        // The flag is still false at this point in the constructor, so inflation happens once for
        // each new instance.
        if (!isInitialize()) {
            initialize = true;
            LayoutInflater.from(context).inflate(getLayoutResId(), root, true);
        }
    }

    /**
     * Find subview by id.
     */
    public <T extends View> T findViewById(int id) {
        // Unchecked cast; a wrong T fails with ClassCastException at the caller, not here.
        return (T) mRootView.findViewById(id);
    }

    /**
     * Get the inflated view layout resource id.
     */
    public abstract int getLayoutResId();

    /**
     * If the view is inflated.
     */
    protected boolean isInitialize() {
        return initialize;
    }

}
