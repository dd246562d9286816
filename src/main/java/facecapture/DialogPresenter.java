/*
 * Shows alert dialogs for the capture screen, one at a time. A public show method supplies texts
 * and click listeners, and showDialogOnce refuses while a dialog is up. buildDialog then calls
 * showFrame and stopProcess on the view callback, reports an appear event, and assembles the
 * buttons through the inner AlertBuilder. The builder's create asks createDialog for the concrete
 * dialog and shows it. Button clicks run the caller's listener and then report the choice, and
 * dismissal clears the showing flag so that the next dialog can appear.
 */
package facecapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.service.BioServiceManager;

import java.util.HashMap;
import java.util.Map;

import result.ResultCode;
import service.EventService;
import texts.TextProvider;

public class DialogPresenter {

    private Activity        activity;
    private ViewCallback    viewCallback;
    private int             dialogMode;
    /**
     * Set before a dialog is built and cleared only by that dialog's dismiss listener.
     */
    private boolean         dialogShowing = false;
    private int             dismissCount = 0;

    /**
     * Hooks into the hosting view: it shows the frame, stops ongoing processing and delivers a
     * result code.
     */
    public interface ViewCallback {
        void        showFrame();
        void        sendResponse(ResultCode result);
        void        stopProcess();
    }


    public DialogPresenter(Activity activity, ViewCallback callback, int theme) {
        this.activity     = activity;
        this.viewCallback = callback;
        this.dialogMode   = theme;
    }

    /**
     * Returns null with no side effects when a dialog is already showing; otherwise it marks a
     * dialog as showing and builds a non-cancelable one.
     */
    private Dialog showDialogOnce(final String alertType, String title, String message, final String positiveText,
                                  final DialogInterface.OnClickListener onPositiveListener, final String negativeText,
                                  final DialogInterface.OnClickListener onNegativeListener) {
        if (dialogShowing) {
            return null;
        } else {
            dialogShowing = true;
        }

        dismissCount++;

        return buildDialog(alertType, title, message, positiveText, onPositiveListener, negativeText, onNegativeListener,
                false ,null);
    }

    /**
     * showFrame and stopProcess run even when the activity is finishing; in that case no dialog is
     * built and null is returned. The dialog is shown inside builder.create, so the cancel flags
     * and the dismiss listener are applied to a dialog that is already displayed.
     */
    private Dialog buildDialog(final String alertType, String title, String message, final String positiveText,
                               final DialogInterface.OnClickListener onPositiveListener, final String negativeText,
                               final DialogInterface.OnClickListener onNegativeListener, boolean cancelable,
                               final com.drabelio.zeta.platform.ui.a_2 uiMarker) {
        viewCallback.showFrame();
        viewCallback.stopProcess();
        if(!activity.isFinishing()) {
            logAlertAppear("alertAppear", alertType);

            DialogPresenter.AlertBuilder builder = new AlertBuilder(activity);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }
            if (!TextUtils.isEmpty(message)){
                builder.setMessage(message);
            }

            // Empty button text leaves that button out, and its listener is then never wrapped.
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The caller's listener runs first, and then the choice is
                                // reported with the button text.
                                onPositiveListener.onClick(dialog, which);
                                reportAlert("alertChoose", alertType, positiveText);
                            }
                        });
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onNegativeListener.onClick(dialog, which);
                                reportAlert("alertChoose", alertType, negativeText);
                            }
                        });
            }

            // The builder's cancel flags are fixed to false for construction; the cancelable
            // argument is applied to the created dialog below.
            builder.setCanceledOnTouchOutside(false).setCancelable(false);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialogShowing = false;
                }
            });
            return dialog;
        }else{
            return null;
        }
    }

    private static void logAlertAppear(final String eventName, String status) {
        reportAlert(eventName, status, "");
    }

    /**
     * Does nothing when no BioServiceManager instance exists. Otherwise the text before the first
     * underscore in status becomes reason and the next part becomes status, so camera_denied gives
     * reason camera and status denied. Without an underscore, the whole string is the reason.
     * Non-empty button text is added as choose.
     */
    private static void reportAlert(final String eventName, String status, String buttonText) {
        BioServiceManager bioServiceManager = BioServiceManager.getCurrentInstance();
        if (bioServiceManager ==null) {
            return;
        }
        android.support.v4.media.a_2.a(bioServiceManager.getBioService(EventService.class));
        Map<String, String> params = new HashMap();
        if (status.contains("_")) {
            String[] statusArray = status.split("_");
            params.put("reason", statusArray[0]);
            params.put("status", statusArray[1]);
        } else {
            params.put("reason", status);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            params.put("choose", buttonText);
        }
    }

    /**
     * Confirming runs the caller's listener, while cancelling sends CancelForNoPermission. A call
     * made while another dialog is showing is ignored.
     */
    public void showCameraPermissionDialog(DialogInterface.OnClickListener listener) {
        String title = TextProvider.CameraPermission.title();
        String message = TextProvider.CameraPermission.message();
        String cancel = TextProvider.CameraPermission.cancelButton();
        this.showDialogOnce("cameraPermission", title, message, TextProvider.CameraPermission.confirmButton(), listener, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                viewCallback.sendResponse(ResultCode.CancelForNoPermission);
            }
        });
    }

    /**
     * An inner class, so that create can reach the outer createDialog; it only collects texts,
     * listeners and flags.
     */
    public class AlertBuilder {
        private Context                     context;
        private String                      title;
        private String                      message;
        private String                      positiveText;
        DialogInterface.OnClickListener     positiveListener;
        private String                      negativeText;
        DialogInterface.OnClickListener     negativeListener;
        /**
         * hideBody has no setter, so it is always passed on as false.
         */
        private boolean                     canceledOnTouchOutside, cancelable, hideBody;

        public AlertBuilder(Context context) {
            this.context = context;
        }

        public DialogPresenter.AlertBuilder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public DialogPresenter.AlertBuilder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public DialogPresenter.AlertBuilder setCanceledOnTouchOutside(final boolean canceledOutside) {
            this.canceledOnTouchOutside = canceledOutside;
            return this;
        }

        public DialogPresenter.AlertBuilder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogPresenter.AlertBuilder setPositiveButton(final String positiveText, final DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public DialogPresenter.AlertBuilder setNegativeButton(final String negativeText, final DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * A failure in show is logged, and the dialog is still returned.
         */
        public AlertDialog create() {
            AlertDialog dialog = DialogPresenter.this.createDialog(this);
            try {
                dialog.show();
            } catch (Exception e) {
                ZetaLog.logException(e);
            }
            return dialog;
        }
    }

    /**
     * An overridable hook that turns the collected builder fields into the concrete dialog.
     */
    protected AlertDialog createDialog(DialogPresenter.AlertBuilder mBuilder) {
        return new com.drabelio.zeta.platform.ui.c_2(mBuilder.context, mBuilder.title, mBuilder.message, mBuilder.positiveText, mBuilder.positiveListener,
                mBuilder.negativeText, mBuilder.negativeListener, mBuilder.canceledOnTouchOutside, mBuilder.cancelable, mBuilder.hideBody);
    }
}
