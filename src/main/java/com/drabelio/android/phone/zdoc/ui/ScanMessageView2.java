/*
 * A MessageView for the scan screen that uses layout_scan_message_2 and adds a secondary detail
 * text under the main tips text. updateUI first lets the base class apply the UIState, then sets
 * visibilities, colours and detail text: the bottom button area is hidden while scanning and shown
 * with retake/confirm controls while the user confirms. updateTipsView builds the main tips text
 * through UIFacade and positions the detail text relative to it. frameRect is only stored and
 * returned for callers.
 */
package com.drabelio.android.phone.zdoc.ui;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.ZdocResources;
import com.drabelio.android.phone.zdoc.scan.ZR;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;

public class ScanMessageView2 extends MessageView {

    private RectF    frameRect;
    private TextView tipsDetailView;
    private Button   retakeBtnLabel;
    private Button   okBtnLabel;

    // ---------------------SCAN MODULE----------
    public ScanMessageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScan();
    }

    /**
     * Runs after the base constructor, which must already have set mBottomLayout. The bottom area
     * starts hidden, and the detail view is optional in the layout, hence the null checks here and
     * below.
     */
    private void initScan() {
        mBottomLayout.setVisibility(View.GONE);
        tipsDetailView = findViewById(ZR.id.remind_text_hint);
        if (tipsDetailView != null){
            tipsDetailView.setVisibility(View.VISIBLE);
        }
        retakeBtnLabel = findViewById(ZR.id.btn_X_label);
        okBtnLabel = findViewById(ZR.id.zdoc_submit_text);
    }

    public RectF getFrameRect() {
        return frameRect;
    }

    @Override
    protected int getLayoutId(){
        return ZR.layout.layout_scan_message_2;
    }

    /**
     * Combined measured height of the main and detail tips. It is 0 when either view is missing,
     * and it stays 0 until a measure pass has run.
     */
    public int getTipsHeight(){
        if (mTipsTextView == null || tipsDetailView == null){
            return 0;
        }
        return mTipsTextView.getMeasuredHeight() + tipsDetailView.getMeasuredHeight();
    }

    public void setFrameRect(RectF frameRect) {
        this.frameRect = frameRect;
    }

    public void toogleScanView(boolean hide){
        if (hide){
            mBottomLayout.setVisibility(View.GONE);
        } else {
            mBottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the footer height is applied; the padding arguments are not used here. The cast
     * requires mBottomLayout to sit in a RelativeLayout.
     */
    @Override
    protected void updateFooterLayout(int mBottomPadding, int mTopPadding, int mDefaultBottomPadding, int footerHeight) {
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) mBottomLayout.getLayoutParams();
        param.height =  footerHeight;
        mBottomLayout.setLayoutParams(param);
    }

    /**
     * A null or empty text leaves the previous tips text in place.
     */
    public void updateTipText(String tipsText) {
        if (!TextUtils.isEmpty(tipsText)) {
            mTipsTextView.setText(tipsText);
        }
    }

    @Override
    protected void updateTipsView(int pageNo, String pageName, int bottomMargin, int topMargin, int mDefaultBottomMargin, int tipsRadius) {
        super.updateTipsView(pageNo, pageName, bottomMargin, topMargin, mDefaultBottomMargin, tipsRadius);
        if (tipsDetailView != null) {
            final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipsDetailView.getLayoutParams();
            // Places the detail text one main-tips height below the default margin; for example, a
            // 200 px default and a 60 px main tips view give 140.
            layoutParams.bottomMargin = mDefaultBottomMargin - mTipsTextView.getMeasuredHeight();
        }
        // Set after the base call, so this scan message is the text that remains.
        mTipsTextView.setText(UIFacade.getScanMainMessage(getContext(), pageNo, pageName, bottomMargin));
    }

    @Override
    public void updateUI(UIState state, int frameWidth, int frameHeight) {
        super.updateUI(state, frameWidth, frameHeight);
        switch (state) {
            // Scanning hides the footer and confirm text and shows the capture tips, with the
            // detail text reset to the scanning hint.
            case SCANNING:
                mBottomLayout.setVisibility(View.GONE);
                mConfirmTextView.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mCaptureTips.setVisibility(View.VISIBLE);
                if (tipsDetailView != null){
                    tipsDetailView.setVisibility(View.VISIBLE);
                }
                mTipsTextView.setTextColor(ZdocResources.color.zdoc_frame_tips_color());
                if (tipsDetailView != null){
                    tipsDetailView.setTextColor(ZdocResources.color.zdoc_frame_tips_color());
                    tipsDetailView.setText(ZdocResources.string.zdoc_scan_tips_detail());
                }
                break;
            // Confirmation shows the footer with retake and confirm, hides the main text and press
            // image, and switches both tips colours and the detail text to the scan-confirm
            // resources.
            case USER_CONFIRM:
                mBottomLayout.setVisibility(View.VISIBLE);
                mMainTextView.setVisibility(View.GONE);
                mPressImageView.setVisibility(View.GONE);
                mRetakePhoto.setVisibility(View.VISIBLE);
                mConfirmPhoto.setVisibility(View.VISIBLE);
                mConfirmTextView.setVisibility(View.GONE);
                mTipsTextView.setVisibility(View.VISIBLE);
                mCaptureTips.setVisibility(View.GONE);
                mTipsTextView.setTextColor(ZdocScanResources.color.zdoc_scan_frame_tips_color());
                if (tipsDetailView != null) {
                    tipsDetailView.setTextColor(ZdocScanResources.color.zdoc_scan_frame_tips_color());
                    tipsDetailView.setText(ZdocScanResources.string.zdoc_scan_confirm_detail());
                }
                break;
            // Upload states only make sure the tips stay visible; other states keep what the base
            // updateUI set.
            case UPLOADING:
                if (tipsDetailView != null) {
                    tipsDetailView.setVisibility(View.VISIBLE);
                }
                mTipsTextView.setVisibility(View.VISIBLE);
                break;
            case UPLOAD_END_SUCCESS:
                mTipsTextView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
