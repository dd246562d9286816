/*
 * TextView whose typeface comes from one static font name shared by all instances. Every
 * constructor runs init, which hands that name to FontUtils, so setFontName must be called before
 * views are created or inflated if they are to pick it up.
 */
package com.drabelio.zeta.platform.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import zeta.Dimens;
import zeta.Styleables;

public class CustomTextView extends TextView {

    /**
     * Package-private so that CustomButton's attribute constructor can read it.
     */
    static String fontName;

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    public static void setFontName(String name) {
        fontName = name;
    }

    protected void init(Context ctx, AttributeSet attributeSet) {
        TypedArray a = ctx.obtainStyledAttributes(attributeSet, Styleables.customTextView);
        a.recycle();

        FontUtils.applyFont(this, fontName);
    }

    public void setSize() {
        // getDimension already returns pixels, so the px unit avoids scaling the size a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(Dimens.titleTextSize));
    }

    public void setTextFont() {
        FontUtils.applyFont(this, fontName);
    }
}
