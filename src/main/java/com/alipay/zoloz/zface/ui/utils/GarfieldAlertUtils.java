/*
 * Supplies the confirm dialog for the inherited alert flow as a GarfieldDialog. The dialog is
 * built from the builder's texts and listeners and receives whatever animation utilities were last
 * set.
 */
package com.alipay.zoloz.zface.ui.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.alipay.zoloz.zface.ui.GarfieldDialog;
import com.alipay.zoloz.zface.ui.util.AlertUtil;

public class GarfieldAlertUtils extends AlertUtil {

    private GarfieldAnimationUtils mUtils;

    public GarfieldAlertUtils(Activity activity, AlertClickEvents clickEvents, int alertCount) {
        super(activity, clickEvents, alertCount);
    }

    @Override
    protected AlertDialog getConfirmDialog(Builder builder) {
        GarfieldDialog mConfirmDialog = new GarfieldDialog(builder.getContext(),
            builder.getTitle(), builder.getSubTitle(), builder.getConfirmButtonText(),
            builder.getPositiveListener(), builder.getCacelButtonText(),
            builder.getNegativeListener());
        // mUtils stays null until setUtils is called, so a dialog built before that gets no
        // animation utilities.
        mConfirmDialog.setAnimationUtils(mUtils);
        return mConfirmDialog;
    }

    public void setUtils(GarfieldAnimationUtils animationUtils) {
        this.mUtils = animationUtils;
    }
}
