/*
 * Re-exports the face screens' resource ids from the builder's R under one holder, grouped by
 * resource kind as in R, so screen code refers to ZR instead of R. Each nested class copies its
 * values from R when that class first loads.
 */
package com.alipay.zoloz.toyger;

import com.drabelio.builder.R;

/**
 * The face screens' resources.
 */
public final class ZR {
    private ZR() {
    }

    public static final class layout {
        public static final int activity_multiaction = R.layout.activity_multiaction;
        public static final int activity_garfield = R.layout.activity_garfield;
        public static final int kakao_garfield_animation_view = R.layout.kakao_garfield_animation_view;
        public static final int kakao_garfield_timeout_view = R.layout.kakao_garfield_timeout_view;
        public static final int kakao_garfield_cornor_view = R.layout.kakao_garfield_cornor_view;
    }

    public static final class id {
        public static final int zface_surface_view = R.id.zface_surface_view;
        public static final int zface_top_tips = R.id.zface_top_tips;
        public static final int full_bg = R.id.full_bg;
        public static final int zface_circle_framelayout = R.id.zface_circle_framelayout;
        public static final int garfield_layout_all_view = R.id.garfield_layout_all_view;
        public static final int garfield_mask_view = R.id.garfield_mask_view;
        public static final int garfield_root_view = R.id.garfield_root_view;
        public static final int garfield_scene_text = R.id.garfield_scene_text;
        public static final int garfield_back_btn = R.id.garfield_back_btn;
        public static final int animation_view = R.id.animation_view;
        public static final int cornor_view = R.id.cornor_view;
    }

    public static final class string {
        public static final int zface_alert_timeout_title = R.string.zface_alert_timeout_title;
        public static final int zface_alert_timeout_msg = R.string.zface_alert_timeout_msg;
        public static final int zface_alert_camera_title = R.string.zface_alert_camera_title;
        public static final int zface_alert_camera_msg = R.string.zface_alert_camera_msg;
        /**
         * From here on, several alert names map onto differently named ids (network_error_*,
         * system_error_*), so renaming a resource in R changes only the right-hand side.
         */
        public static final int zface_alert_network_title = R.string.network_error_title;
        public static final int zface_alert_network_msg = R.string.network_error_msg;
        public static final int zface_alert_system_title = R.string.system_error_title;
        public static final int zface_alert_system_msg = R.string.system_error_msg;
        /**
         * The retry and quit labels reuse the network error strings, so every alert shares the
         * same two button texts.
         */
        public static final int zface_alert_retry = R.string.network_error_retry;
        public static final int zface_alert_quit = R.string.network_error_exit;
        public static final int zface_action_head = R.string.zface_action_head;
        public static final int zface_action_mouse_open = R.string.zface_action_mouse_open;
    }

    public static final class style {
        public static final int FaceTranslucentNoAnimationTheme = R.style.FaceTranslucentNoAnimationTheme;
    }

    public static final class dimen {
        public static final int zface_garfield_dialog_corner = R.dimen.zface_garfield_dialog_corner;
    }

    public static final class anim {
        public static final int anim_corner_breath = R.anim.anim_corner_breath;
    }

    public static final class styleable {
        /**
         * The attribute array and the index of fill_color within it, the pair used to read the
         * attribute from the TypedArray that obtainStyledAttributes returns.
         */
        public static final int[] GarfieldBaseView = R.styleable.GarfieldBaseView;
        public static final int GarfieldBaseView_fill_color = R.styleable.GarfieldBaseView_fill_color;
    }

    public static final class array {
        /**
         * A string array resource, separate from id.zface_top_tips, which is a view id with the
         * same name.
         */
        public static final int zface_top_tips = R.array.zface_top_tips;
    }
}
