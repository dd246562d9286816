/*
 * Alert dialog with a title, a message and up to two buttons, plus an optional close button, logo,
 * footer and divider. The constructor only stores text, listeners and flags; onCreate calls
 * setupViews, which inflates the layout, colours the views from UiConfig, hides buttons whose text
 * is empty and wires the click listeners. Each button dismisses the dialog before calling its
 * listener, and the close button reports itself as the negative button. When the dialog leaves its
 * window, releaseTimerTask stops and drops any timer task.
 */
package com.drabelio.zeta.platform.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.mobile.security.faceauth.model.DetectTimerTask;

import zeta.Ids;
import zeta.Layouts;
import zeta.Styles;
import zeta.UiConfig;

public class MessageDialog extends AlertDialog {

    private Context context;
    /**
     * Points at this instance so the anonymous click listeners can dismiss and report the same
     * dialog.
     */
    private MessageDialog dialog;
    private String message;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private DialogInterface.OnClickListener positiveListener;
    private String positiveText;
    private boolean showCloseButton;
    private boolean showLogo;
    private String title;
    private DetectTimerTask timerTask;
    private boolean hideBody;
    private Handler handler;

    public MessageDialog(
        Context context,
        String title,
        String message,
        String positiveText,
        DialogInterface.OnClickListener positiveListener,
        String negativeText,
        DialogInterface.OnClickListener negativeListener,
        boolean showCloseButton,
        boolean showLogo,
        boolean hideBody) {
        super(context, Styles.messageDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.showCloseButton = showCloseButton;
        this.showLogo = showLogo;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
        this.hideBody = hideBody;
        this.dialog = this;
        handler = new Handler();
    }

    /**
     * Accepts null so that views skipped under hideBody can be passed in; 8 is View.GONE, which
     * also frees the view's space.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(8);
        }
    }

    private void setupViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.context);
        View contentView;
        // With hideBody the same content view is used; the close button, logo, footer and
        // divider are then skipped.
        contentView = layoutInflater.inflate(Layouts.messageDialog, null);
        setContentView(contentView);
        TextView titleView = (TextView) findViewById(Ids.dialogTitle);
        titleView.setTextColor(UiConfig.Colors.getTitleColor());
        titleView.setText(this.title);
        TextView messageView = (TextView) findViewById(Ids.dialogMessage);
        messageView.setTextColor(UiConfig.Colors.getMessageColor());
        messageView.setText(this.message);
        Button positiveButton = (Button) findViewById(Ids.positiveButton);
        positiveButton.setTextColor(UiConfig.Colors.getPositiveColor());
        positiveButton.setText(this.positiveText);
        Button negativeButton = (Button) findViewById(Ids.negativeButton);
        negativeButton.setTextColor(UiConfig.Colors.getNegativeColor());
        negativeButton.setText(this.negativeText);
        ImageButton closeButton;
        LinearLayout logoLayout;
        TextView footerText;
        View divider;
        // The optional views are looked up only when the body is shown; from here on a null
        // reference means that view is left untouched.
        if (!this.hideBody) {
            closeButton = (ImageButton) findViewById(Ids.closeButton);
            logoLayout = (LinearLayout) findViewById(Ids.logoLayout);
            footerText = (TextView) findViewById(Ids.footerText);
            divider = findViewById(Ids.buttonDivider);
        } else {
            closeButton = null;
            logoLayout = null;
            footerText = null;
            divider = null;
        }
        if (footerText != null) {
            // Consumes clicks on the footer text.
            footerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
        // An empty or null label hides the button (GONE) together with the divider between the
        // buttons, so a single-button dialog shows no stray separator.
        if (TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setVisibility(8);
            hideView(divider);
            hideView(null);
        } else {
            positiveButton.setVisibility(0);
        }
        if (TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setVisibility(8);
            hideView(divider);
            hideView(null);
        } else {
            negativeButton.setVisibility(0);
        }
        // INVISIBLE (4) rather than GONE keeps the logo's space, so the dialog's height does not
        // change when the logo is turned off.
        if ((!this.showLogo) && (logoLayout != null)) {
            logoLayout.setVisibility(4);
        }
        if (!this.showCloseButton) {
            hideView(closeButton);
        }
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window width is 90% of the screen width in pixels, truncated: a display 1080 px wide
        // gives a dialog 972 px wide.
        attributes.width = ((int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.9D));
        window.setAttributes(attributes);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then passes -1 (DialogInterface.BUTTON_POSITIVE), so the
                // listener sees a dialog that is already closing; with a null listener the click
                // only closes it.
                MessageDialog.this.dialog.dismiss();
                if (MessageDialog.this.positiveListener != null) {
                    MessageDialog.this.positiveListener.onClick(MessageDialog.this.dialog, -1);
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the positive button, but reporting -2 (BUTTON_NEGATIVE).
                MessageDialog.this.dialog.dismiss();
                if (MessageDialog.this.negativeListener != null) {
                    MessageDialog.this.negativeListener.onClick(MessageDialog.this.dialog, -2);
                }
            }
        });
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The close button is reported to the negative listener as BUTTON_NEGATIVE, so
                    // callers cannot tell it apart from the negative button.
                    MessageDialog.this.dialog.dismiss();
                    if (MessageDialog.this.negativeListener != null) {
                        MessageDialog.this.negativeListener.onClick(MessageDialog.this.dialog, -2);
                    }
                }
            });
        }
    }

    /**
     * Clears the listener before stopping so that no callback arrives from a task being torn down,
     * and nulls the field so a second call does nothing.
     */
    private void releaseTimerTask() {
        if (this.timerTask != null) {
            this.timerTask.setTimerTaskListener(null);
            this.timerTask.stop();
            this.timerTask = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after onCreate, so setupViews must run here rather than in the
        // constructor, where findViewById would find nothing.
        setupViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs when the dialog's window is detached, for example after dismiss, so a running timer
        // task does not outlive the dialog.
        releaseTimerTask();
    }
}
