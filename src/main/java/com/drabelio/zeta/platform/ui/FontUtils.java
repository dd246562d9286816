/*
 * Resolves a font name to a Typeface and sets it on a TextView in normal style, returning whether
 * the name was handled.
 */
package com.drabelio.zeta.platform.ui;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public abstract class FontUtils {
    public static boolean applyFont(TextView textView, String fontName) {
        if (TextUtils.isEmpty(fontName)) {
            return false;
        }
        // A name such as "title.ttf" is loaded as an asset path, and true is returned even if
        // loading throws or yields null.
        if (fontName.endsWith(".ttf")) {
            try {
                Typeface typeface = Typeface.createFromAsset(textView.getContext().getAssets(), fontName);
                if (typeface != null) {
                    textView.setTypeface(typeface, 0);
                }
            } catch (Exception exception) {
            }
            return true;
        }
        // Any other name is looked up as a font resource in the app's package; 0 means there is no
        // such resource, so false is returned.
        int identifier = textView.getResources().getIdentifier(fontName, "font", textView.getContext().getPackageName());
        if (identifier != 0) {
            textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), identifier), 0);
            return true;
        }
        return false;
    }
}
