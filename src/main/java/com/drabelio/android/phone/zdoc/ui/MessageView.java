/*
 * Inflates a subclass's layout into itself and finds the shared message views by id. It then
 * switches their visibility per UIState and moves the tips and the footer by margins and padding
 * that the caller computes.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.ZR;

/**
 * The document scan screen's messages over the camera: the tips above the frame, the capture
 * hint, and the footer with the retake and confirm buttons. Each state of the screen shows its
 * part (updateUI); the tips and the footer follow the frame's place.
 */
public abstract class MessageView extends RelativeLayout {
    protected View mBottomLayout;
    protected TextView mTipsTextView;
    protected TextView mConfirmTextView;
    protected TextView mMainTextView;
    protected ImageView mPressImageView;
    protected View mRetakePhoto;
    protected View mConfirmPhoto;
    protected TextView mCaptureTips;

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs in the constructor, before a subclass's fields are initialised, so getLayoutId
        // must not rely on them. An id missing from the layout leaves its field null.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mBottomLayout = findViewById(ZR.id.bottom_layout);
        mTipsTextView = findViewById(ZR.id.remind_text);
        mConfirmTextView = findViewById(ZR.id.tv_confirm_msg);
        mMainTextView = findViewById(ZR.id.tv_main_message);
        mPressImageView = findViewById(ZR.id.iv_press);
        mRetakePhoto = findViewById(ZR.id.btn_X);
        mConfirmPhoto = findViewById(ZR.id.btn_ok);
        mCaptureTips = findViewById(ZR.id.zdoc_capture);
    }

    protected abstract int getLayoutId();

    /** Places the tips above the frame: bottomMargin from the view's bottom. */
    protected void updateTipsView(int pageNo, String pageName, int bottomMargin, int topMargin, int mDefaultBottomMargin, int tipsRadius) {
        // The cast needs the tips view's parent to be a RelativeLayout, and setLayoutParams must
        // be called again for the new margins to be laid out.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mTipsTextView.getLayoutParams();
        params.bottomMargin = bottomMargin;
        params.topMargin = topMargin;
        mTipsTextView.setLayoutParams(params);
    }

    /** Pads the footer so that it stays below the frame. */
    protected void updateFooterLayout(int mBottomPadding, int mTopPadding, int mDefaultBottomPadding, int footerHeight) {
        // Left and right padding are reset to zero; only top and bottom come from the caller.
        mBottomLayout.setPadding(0, mTopPadding, 0, mBottomPadding);
    }

    public void updateUI(UIState state, int frameWidth, int frameHeight) {
        // Only SCANNING and USER_CONFIRM show parts of their own. Scanning shows the main message
        // and the press image, while confirming shows both buttons and the confirm text. Every
        // other state hides all five, and the tips and capture hint are left as they were.
        boolean confirming = state == UIState.USER_CONFIRM;
        mMainTextView.setVisibility(state == UIState.SCANNING ? View.VISIBLE : View.GONE);
        mPressImageView.setVisibility(state == UIState.SCANNING ? View.VISIBLE : View.GONE);
        mRetakePhoto.setVisibility(confirming ? View.VISIBLE : View.GONE);
        mConfirmPhoto.setVisibility(confirming ? View.VISIBLE : View.GONE);
        mConfirmTextView.setVisibility(confirming ? View.VISIBLE : View.GONE);
    }
}
