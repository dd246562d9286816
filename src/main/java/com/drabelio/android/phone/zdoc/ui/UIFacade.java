/*
 * Chooses the scan screen's main message from the page number and the page name.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.text.TextUtils;

import com.drabelio.android.phone.zdoc.scan.ZR;

/**
 * Texts of the document scan screen that depend on the page being scanned.
 */
public class UIFacade {
    /** The page's own name when the config gives one, else which side to scan (page 1 the front). */
    public static String getScanMainMessage(Context context, int pageNo, String pageName, int bottomMargin) {
        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        // Page 0 and negative page numbers also get the front message; any page above 1 gets the
        // back one.
        return context.getString(pageNo <= 1 ? ZR.string.zdoc_scan_front : ZR.string.zdoc_scan_back);
    }
}
