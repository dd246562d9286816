/*
 * Plain AlertDialog whose content view is the animation's time-out view when animation utils were
 * set.
 */
package com.alipay.zoloz.zface.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.alipay.zoloz.zface.ui.utils.GarfieldAnimationUtils;

/**
 * The face screen's alert, with the time-out animation above its text.
 */
public class GarfieldDialog extends AlertDialog {
    private GarfieldAnimationUtils mAnimationUtils;

    public GarfieldDialog(Context context, String title, String subTitle, String confirmText,
                          DialogInterface.OnClickListener positiveListener, String cancelText,
                          DialogInterface.OnClickListener negativeListener) {
        super(context);
        setTitle(title);
        setMessage(subTitle);
        // A null button text leaves that button out, so a dialog may have one button or none.
        if (confirmText != null) {
            setButton(BUTTON_POSITIVE, confirmText, positiveListener);
        }
        if (cancelText != null) {
            setButton(BUTTON_NEGATIVE, cancelText, negativeListener);
        }
    }

    /**
     * Takes effect only if called before the dialog is first shown, as onCreate reads it once.
     */
    public void setAnimationUtils(GarfieldAnimationUtils animationUtils) {
        this.mAnimationUtils = animationUtils;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setView has to come before super.onCreate, where AlertDialog builds its content; without
        // utils the dialog shows only title and message.
        if (mAnimationUtils != null) {
            setView(mAnimationUtils.getTimeoutView());
        }
        super.onCreate(savedInstanceState);
    }
}
