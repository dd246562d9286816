/*
 * Gives the scan screen's view ids, its example image indicator and its mask colour names under
 * this package. Each constant is set to the R constant of the same name, so code here can write
 * ZR.id, ZR.drawable and ZR.color.
 */
package com.drabelio.android.phone.zdoc;

import com.drabelio.builder.R;

/**
 * The document scan screen's view ids, its example images' indicator and its masks' colour.
 */
public final class ZR {
    /**
     * Only the nested constant holders are used; the private constructor stops anyone creating a
     * ZR.
     */
    private ZR() {
    }

    public static final class id {
        public static final int btn_X = R.id.btn_X;
        public static final int bottom_layout = R.id.bottom_layout;
        public static final int iv_press = R.id.iv_press;
        /**
         * btn_X_label and zdoc_submit_text also appear in the scan package's ZR with the same R
         * constants, so both classes name the same views.
         */
        public static final int btn_X_label = R.id.btn_X_label;
        public static final int btn_ok = R.id.btn_ok;
        public static final int remind_text = R.id.remind_text;
        public static final int tv_branding = R.id.tv_branding;
        public static final int tv_confirm_msg = R.id.tv_confirm_msg;
        public static final int tv_main_message = R.id.tv_main_message;
        public static final int zdoc_capture = R.id.zdoc_capture;
        public static final int zdoc_submit_text = R.id.zdoc_submit_text;
        public static final int example_imgs_content = R.id.example_imgs_content;
        public static final int vp_example_images = R.id.vp_example_images;
    }

    public static final class drawable {
        public static final int zdoc_ic_example_image_indicator = R.drawable.zdoc_ic_example_image_indicator;
    }

    public static final class color {
        public static final int z_white_50 = R.color.z_white_50;
    }
}
