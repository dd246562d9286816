/*
 * A ScanMessageViewLite that inflates the auto-classify layout and forwards passport
 * classification results to the AutoClassifyExampleImgView it contains, so the example image
 * switches between the standard and passport URLs. init must have run before either public method,
 * because both use the example view it looks up, and the cast requires the view with that id to be
 * an AutoClassifyExampleImgView.
 */
package com.drabelio.android.phone.zdoc.ui.autoclassification;

import android.content.Context;
import android.util.AttributeSet;

import com.drabelio.android.phone.zdoc.fancy.ZR;
import com.drabelio.android.phone.zdoc.ui.ScanMessageViewLite;

public class AutoClassifyScanMessageViewLite extends ScanMessageViewLite {

    private AutoClassifyExampleImgView mAutoClassifyExampleImgView;

    public AutoClassifyScanMessageViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return ZR.layout.layout_scan_message_auto_classify;
    }


    @Override
    protected void init(final Context context, AttributeSet attrs) {
        super.init(context, attrs);
        mAutoClassifyExampleImgView = (AutoClassifyExampleImgView) findViewById(ZR.id.horizontal_scroll_view);
    }

    public boolean isShowPassportExample() {
        return mAutoClassifyExampleImgView.isShowPassportExample();
    }

    public void onAutoClassifyResultPassport(Boolean isPassport) {
        mAutoClassifyExampleImgView.switch2Passport(isPassport);
    }
}
