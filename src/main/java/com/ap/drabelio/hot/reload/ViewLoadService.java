package com.ap.drabelio.hot.reload;

import android.content.Context;

/**
 * The SDK screens' texts, by resource name and id.
 */
public class ViewLoadService {
    private final Context context;

    public ViewLoadService(Context context) {
        this.context = context;
    }

    public String getString(String name, int resId) {
        return context.getString(resId);
    }
}
