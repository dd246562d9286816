/*
 * Shows at most one non-cancellable dialog for a capture failure and hands the user's choice to
 * AlertClickEvents. alert(int) picks the title and message for a failure type. The private alert
 * decides whether a Retry button is offered and wires both buttons, and getConfirmDialog turns the
 * filled Builder into the dialog. The retry count given to the constructor is shared by every
 * time-out alert of this instance.
 */
package com.alipay.zoloz.zface.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alipay.zoloz.toyger.ZR;

/**
 * The face screens' alerts for a failure: time-out, camera, system or network error. Retrying is
 * offered while retries are left (a network error retries the upload); quitting ends the screen
 * with the failure.
 */
public class AlertUtil {
    /**
     * Failure types for alert(int), passed back unchanged to retry and quit; any other value, such
     * as 7, is shown and reported to quit as FAIL_SYSTEM.
     */
    public static final int FAIL_TIMEOUT = 1;
    public static final int FAIL_SYSTEM = 2;
    public static final int FAIL_CAMERA = 3;
    public static final int FAIL_NETWORK = 4;

    /**
     * Each method runs after the dialog is dismissed: quit for the negative button, retryUpload
     * for a network retry, retry for a time-out retry.
     */
    public interface AlertClickEvents {
        void retry(int failType);

        void retryUpload();

        void quit(int failType);
    }

    protected final Activity mActivity;
    protected final AlertClickEvents mClickEvents;
    /**
     * Time-out retries left; it is never reset, so with alertCount 2 the first two time-outs offer
     * Retry and the third offers only Quit.
     */
    private int mRetriesLeft;
    /**
     * The last dialog shown; a new alert is dropped while this one is still on screen.
     */
    private AlertDialog mShowing;

    public AlertUtil(Activity activity, AlertClickEvents clickEvents, int alertCount) {
        this.mActivity = activity;
        this.mClickEvents = clickEvents;
        this.mRetriesLeft = alertCount;
    }

    public void alertTimeOut() {
        alert(FAIL_TIMEOUT, ZR.string.zface_alert_timeout_title, ZR.string.zface_alert_timeout_msg);
    }

    public void alert(int failType) {
        switch (failType) {
            case FAIL_TIMEOUT:
                alertTimeOut();
                break;
            case FAIL_CAMERA:
                alert(failType, ZR.string.zface_alert_camera_title, ZR.string.zface_alert_camera_msg);
                break;
            case FAIL_NETWORK:
                alert(failType, ZR.string.zface_alert_network_title, ZR.string.zface_alert_network_msg);
                break;
            default:
                alert(FAIL_SYSTEM, ZR.string.zface_alert_system_title, ZR.string.zface_alert_system_msg);
        }
    }

    private void alert(final int failType, int title, int message) {
        // An alert that arrives while the activity is finishing or another alert is up is dropped,
        // not queued, so it never shows.
        if (mActivity.isFinishing() || (mShowing != null && mShowing.isShowing())) {
            return;
        }
        // Camera and system failures never get Retry; a network failure always does, whatever the
        // count.
        boolean canRetry = failType == FAIL_NETWORK || (failType == FAIL_TIMEOUT && mRetriesLeft > 0);
        Builder builder = new Builder(mActivity)
                .setTitle(mActivity.getString(title))
                .setSubTitle(mActivity.getString(message))
                .setCacelButtonText(mActivity.getString(ZR.string.zface_alert_quit))
                .setNegativeListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mClickEvents.quit(failType);
                    }
                });
        if (canRetry) {
            builder.setConfirmButtonText(mActivity.getString(ZR.string.zface_alert_retry))
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (failType == FAIL_NETWORK) {
                                mClickEvents.retryUpload();
                            } else {
                                // Only a time-out retry spends the count; the network branch above
                                // leaves it alone.
                                mRetriesLeft--;
                                mClickEvents.retry(failType);
                            }
                        }
                    });
        }
        mShowing = getConfirmDialog(builder);
        // Back and outside touches cannot close it, so it only ends through a button, and one
        // callback always runs.
        mShowing.setCancelable(false);
        mShowing.show();
    }

    /**
     * Overridable to supply another dialog; this default adds a positive button only when confirm
     * text was set, which happens only when a retry is allowed.
     */
    protected AlertDialog getConfirmDialog(Builder builder) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.getContext())
                .setTitle(builder.getTitle())
                .setMessage(builder.getSubTitle())
                .setNegativeButton(builder.getCacelButtonText(), builder.getNegativeListener());
        if (builder.getConfirmButtonText() != null) {
            dialog.setPositiveButton(builder.getConfirmButtonText(), builder.getPositiveListener());
        }
        return dialog.create();
    }

    /** What an alert shows and does. */
    public static class Builder {
        /**
         * Plain holder of one alert's texts and listeners; fields left unset stay null.
         */
        private final Context context;
        private String title;
        private String subTitle;
        private String confirmButtonText;
        private DialogInterface.OnClickListener positiveListener;
        private String cacelButtonText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setConfirmButtonText(String confirmButtonText) {
            this.confirmButtonText = confirmButtonText;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setCacelButtonText(String cacelButtonText) {
            this.cacelButtonText = cacelButtonText;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Context getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getConfirmButtonText() {
            return confirmButtonText;
        }

        public DialogInterface.OnClickListener getPositiveListener() {
            return positiveListener;
        }

        public String getCacelButtonText() {
            return cacelButtonText;
        }

        public DialogInterface.OnClickListener getNegativeListener() {
            return negativeListener;
        }
    }
}
