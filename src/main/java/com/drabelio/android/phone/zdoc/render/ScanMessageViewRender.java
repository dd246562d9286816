/*
 * Applies backgrounds, text colors and labels to an already inflated scan message view, reading
 * every value through the zdoc resource holders at call time. renderBg and renderColor look up
 * their views without checks. renderLabel instead skips each view the layout lacks, so one
 * renderer can serve layouts that omit some labels.
 */
package com.drabelio.android.phone.zdoc.render;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.drabelio.android.phone.zdoc.ZdocResources;
import com.drabelio.android.phone.zdoc.ZR;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;
import com.drabelio.android.phone.zdoc.utils.HotReloadLiteDrawable;

import drabelio.ap.com.toolkit.ToolkitResources;

public class ScanMessageViewRender extends BaseRender {

    public ScanMessageViewRender(View view) {
        super(view);
    }

    /**
     * Requires btn_X and btn_ok to exist in the view, because a null result from findViewById
     * would throw on setBackground. Each drawable is built with the view's own Context.
     */
    @Override
    public void renderBg() {
        view.findViewById(ZR.id.btn_X).setBackground(HotReloadLiteDrawable.zdoc_scan_x_bg(view.getContext()));
        view.findViewById(ZR.id.btn_ok).setBackground(HotReloadLiteDrawable.zdoc_scan_confirm_bg(view.getContext()));
    }

    @Override
    public void renderColor() {
        TextView upTv = view.findViewById(ZR.id.remind_text);
        // The frame tips color goes to remind_text and the message tips color goes to
        // tv_main_message. Both views must exist, for the same reason as in renderBg.
        upTv.setTextColor(ZdocResources.color.zdoc_frame_tips_color());
        TextView downTv = view.findViewById(ZR.id.tv_main_message);
        downTv.setTextColor(ZdocResources.color.zdoc_message_tips_color());
    }

    @Override
    public void renderLabel() {
        TextView tv = (TextView) view.findViewById(ZR.id.zdoc_capture);
        if (null != tv) {
            tv.setText(ZdocResources.string.zdoc_capture());
            tv.setTextColor(ZdocResources.color.zdoc_message_tips_color());
        }
        tv = (TextView) view.findViewById(ZR.id.tv_confirm_msg);
        if (null != tv) {
            tv.setText(ZdocResources.string.zdoc_confirm());
            tv.setTextColor(ZdocResources.color.zdoc_message_tips_color());
        }
        // Both buttons are looked up before either is checked, and each is set only when present.
        // btn_X_label gets the retry string with the retake text color from ZdocScanResources, and
        // the submit button gets the submit text color.
        Button btn = (Button) view.findViewById(ZR.id.zdoc_submit_text);
        Button largeBtn = (Button) view.findViewById(ZR.id.btn_X_label);
        if (null != btn) {
            btn.setText(ZdocResources.string.zdoc_submit());
            btn.setTextColor(ZdocScanResources.color.zdoc_scan_submit_text_color());

        }
        if (null != largeBtn) {
            largeBtn.setText(ZdocResources.string.zdoc_retry());
            largeBtn.setTextColor(ZdocScanResources.color.zdoc_scan_retake_text_color());
        }
        TextView tvBrand = (TextView) view.findViewById(ZR.id.tv_branding);
        if (null != tvBrand) {
            tvBrand.setText(ZdocResources.string.drabelio_brand());
            tvBrand.setTextColor(ToolkitResources.color.brand_text_color());
        }
    }
}
