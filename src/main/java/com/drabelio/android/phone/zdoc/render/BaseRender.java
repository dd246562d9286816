/*
 * Holds one view and renders it in a fixed order: background, then colours, then labels, with each
 * step supplied by a subclass.
 */
package com.drabelio.android.phone.zdoc.render;

import android.view.View;

/**
 * Applies the current backgrounds, colours and texts to an inflated view.
 */
public abstract class BaseRender {
    protected final View view;

    public BaseRender(View view) {
        this.view = view;
    }

    public void render() {
        renderBg();
        renderColor();
        renderLabel();
    }

    public abstract void renderBg();

    public abstract void renderColor();

    public abstract void renderLabel();
}
