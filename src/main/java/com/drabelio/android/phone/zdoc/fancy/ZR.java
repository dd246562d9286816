/*
 * Gives the scan guide's flip image layout, view ids, animators and switches, plus the
 * auto-classifying message layout, under this package's ZR. Each constant is set to the R constant
 * of the same name.
 */
package com.drabelio.android.phone.zdoc.fancy;

import com.drabelio.builder.R;

/**
 * The document scan guide's resources and the auto-classifying scan's message view.
 */
public final class ZR {
    /**
     * Never instantiated; only the nested classes are used.
     */
    private ZR() {
    }

    public static final class layout {
        public static final int layout_zdoc_guide_flip_images = R.layout.layout_zdoc_guide_flip_images;
        public static final int layout_scan_message_auto_classify = R.layout.layout_scan_message_auto_classify;
    }

    public static final class id {
        public static final int guideFront = R.id.guideFront;
        public static final int guideBack = R.id.guideBack;
        public static final int horizontal_scroll_view = R.id.horizontal_scroll_view;
        public static final int linear_layout = R.id.linear_layout;
    }

    /**
     * Animator ids, spelled zodc exactly as the R constants are.
     */
    public static final class animator {
        public static final int zodc_guide_front_anim_out = R.animator.zodc_guide_front_anim_out;
        public static final int zodc_guide_back_anim_in = R.animator.zodc_guide_back_anim_in;
    }

    /**
     * Bool ids that ZdocFancyResources hands, along with their names, to the view load service.
     */
    public static final class bool {
        public static final int zdoc_scan_guide_anim = R.bool.zdoc_scan_guide_anim;
        public static final int zdoc_scan_flip_anim = R.bool.zdoc_scan_flip_anim;
    }
}
