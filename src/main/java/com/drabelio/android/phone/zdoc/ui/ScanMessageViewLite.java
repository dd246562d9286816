/*
 * Inflates a subclass's layout into itself from the constructor, through init.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * The lighter scan message view: init inflates the subclass's layout into it, after which the
 * subclass finds its own views.
 */
public abstract class ScanMessageViewLite extends RelativeLayout {

    public ScanMessageViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    protected abstract int getLayoutId();

    /**
     * Called before a subclass's fields are set. An override that finds views must call super.init
     * first so that the layout exists.
     */
    protected void init(final Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }
}
