/*
 * Gives the document scan's message strings, one message layout, a few view ids, the confirm,
 * retake and submit colours and three icons under this package's ZR. Each constant is set to the R
 * constant of the same name, so either name reaches the same resource.
 */
package com.drabelio.android.phone.zdoc.scan;

import com.drabelio.builder.R;

/**
 * The document scan's resources.
 */
public final class ZR {
    /**
     * Constants only; the private constructor prevents instances.
     */
    private ZR() {
    }

    /**
     * Resolved with Context.getString. UIFacade picks zdoc_scan_front for page 1 or lower and
     * zdoc_scan_back above it.
     */
    public static final class string {
        public static final int zdoc_scan_front = R.string.zdoc_scan_front;
        public static final int zdoc_scan_back = R.string.zdoc_scan_back;
        public static final int scan_hint_btn_got = R.string.scan_hint_btn_got;
        public static final int zdoc_auto_scanning = R.string.zdoc_auto_scanning;
        /**
         * Each hint comes as a short string and a _more string.
         */
        public static final int zdoc_hint_x = R.string.zdoc_hint_x;
        public static final int zdoc_hint_x_more = R.string.zdoc_hint_x_more;
        public static final int zdoc_hint_y = R.string.zdoc_hint_y;
        public static final int zdoc_hint_y_more = R.string.zdoc_hint_y_more;
        /**
         * Going by their ids, the zdoc_msg_ strings each name one condition of the captured
         * picture, such as blur or being too close.
         */
        public static final int zdoc_msg_blur = R.string.zdoc_msg_blur;
        public static final int zdoc_msg_integrity = R.string.zdoc_msg_integrity;
        public static final int zdoc_msg_no_card = R.string.zdoc_msg_no_card;
        public static final int zdoc_msg_occlusion = R.string.zdoc_msg_occlusion;
        public static final int zdoc_msg_reflection = R.string.zdoc_msg_reflection;
        public static final int zdoc_msg_shadow = R.string.zdoc_msg_shadow;
        public static final int zdoc_msg_stack_time = R.string.zdoc_msg_stack_time;
        public static final int zdoc_msg_tilting = R.string.zdoc_msg_tilting;
        public static final int zdoc_msg_too_close = R.string.zdoc_msg_too_close;
        public static final int zdoc_msg_too_far = R.string.zdoc_msg_too_far;
        public static final int zdoc_scan_confirm_detail = R.string.zdoc_scan_confirm_detail;
        public static final int zdoc_scan_hold = R.string.zdoc_scan_hold;
        public static final int zdoc_scan_light_hold = R.string.zdoc_scan_light_hold;
        public static final int zdoc_scan_rotation_left = R.string.zdoc_scan_rotation_left;
        public static final int zdoc_scan_rotation_up = R.string.zdoc_scan_rotation_up;
        public static final int zdoc_scan_task_finish = R.string.zdoc_scan_task_finish;
        public static final int zdoc_scan_vertical_take = R.string.zdoc_scan_vertical_take;
    }

    public static final class layout {
        public static final int layout_scan_message_2 = R.layout.layout_scan_message_2;
    }

    public static final class id {
        public static final int remind_text_hint = R.id.remind_text_hint;
        /**
         * btn_X_label and zdoc_submit_text are also in the zdoc package's ZR with the same R
         * constants, so both classes name the same views.
         */
        public static final int btn_X_label = R.id.btn_X_label;
        public static final int zdoc_submit_text = R.id.zdoc_submit_text;
    }

    /**
     * Plain colour ids, unlike ZdocResources.color, which asks the view load service and has
     * built-in fallbacks.
     */
    public static final class color {
        public static final int zdoc_scan_confirm_bg_color = R.color.zdoc_scan_confirm_bg_color;
        public static final int zdoc_scan_frame_tips_color = R.color.zdoc_scan_frame_tips_color;
        public static final int zdoc_scan_retake_bg = R.color.zdoc_scan_retake_bg;
        public static final int zdoc_scan_retake_border_color = R.color.zdoc_scan_retake_border_color;
        public static final int zdoc_scan_retake_text_color = R.color.zdoc_scan_retake_text_color;
        public static final int zdoc_scan_submit_bg = R.color.zdoc_scan_submit_bg;
        public static final int zdoc_scan_submit_border_color = R.color.zdoc_scan_submit_border_color;
        public static final int zdoc_scan_submit_text_color = R.color.zdoc_scan_submit_text_color;
    }

    public static final class drawable {
        public static final int ic_zdoc_chip = R.drawable.ic_zdoc_chip;
        public static final int ic_zdoc_face = R.drawable.ic_zdoc_face;
        public static final int ic_zdoc_face_highlight = R.drawable.ic_zdoc_face_highlight;
    }
}
