/*
 * Looks up strings, colours, drawables and booleans by resource id, returning what the Context or
 * its Resources gives for that id.
 */
package com.ap.drabelio.hot.reload;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * The SDK screens' texts, colours, images and switches, by resource name and id.
 */
public class ViewLoadService {
    private final Context context;

    public ViewLoadService(Context context) {
        this.context = context;
    }

    public String getString(String name, int resId) {
        return context.getString(resId);
    }

    public int getColor(String name, int resId) {
        // Context.getColor needs API 23, and getDrawable needs API 21.
        return context.getColor(resId);
    }

    public Drawable getDrawable(String name, int resId) {
        return context.getDrawable(resId);
    }

    public boolean getBoolean(String name, int resId) {
        return context.getResources().getBoolean(resId);
    }
}
