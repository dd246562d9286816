/*
 * Button that applies a typeface through FontUtils: the attribute constructor uses the static name
 * held by CustomTextView, while setTextFont uses the separate static name set through setFontName
 * here.
 */
package com.drabelio.zeta.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import zeta.Styleables;

public class CustomButton extends Button {

    /**
     * Shared by every instance; when it is null or empty, setTextFont leaves the typeface
     * unchanged.
     */
    private static String fontName;

    public CustomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.customButton);
        a.recycle();

        FontUtils.applyFont(this, CustomTextView.fontName);
    }

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public static void setFontName(String name) {
        fontName = name;
    }

    public void setTextFont() {
        FontUtils.applyFont(this, fontName);
    }
}
