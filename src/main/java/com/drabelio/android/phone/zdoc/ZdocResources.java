/*
 * Looks up the document screens' shared texts and colours by name through the view load service
 * that ZdocScanResources returns, passing each name with its R id. With no service, strings come
 * back empty and colours fall back to fixed ARGB values, so a caller always gets a value even
 * before a service exists.
 */
package com.drabelio.android.phone.zdoc;

import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;
import com.drabelio.builder.R;

/**
 * The document screens' shared texts and colours, read through the flow's view load service;
 * with no service the texts are empty and the colours are the built-in ones.
 */
public class ZdocResources {
    public static class string {
        /**
         * The service is fetched on every call and never cached, so setting or clearing it takes
         * effect at the next lookup.
         */
        private static String get(String name, int resId) {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            return null == viewLoadService ? "" : viewLoadService.getString(name, resId);
        }

        public static String drabelio_brand() {
            return get("drabelio_brand", R.string.drabelio_brand);
        }

        public static String zdoc_capture() {
            return get("zdoc_capture", R.string.zdoc_capture);
        }

        public static String zdoc_confirm() {
            return get("zdoc_confirm", R.string.zdoc_confirm);
        }

        public static String zdoc_retry() {
            return get("zdoc_retry", R.string.zdoc_retry);
        }

        public static String zdoc_scan_tips_detail() {
            return get("zdoc_scan_tips_detail", R.string.zdoc_scan_tips_detail);
        }

        public static String zdoc_submit() {
            return get("zdoc_submit", R.string.zdoc_submit);
        }
    }

    public static class color {
        /**
         * fallback applies only when the service is missing; a present service's getColor result
         * is returned as it is.
         */
        private static int get(String name, int resId, int fallback) {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            return null == viewLoadService ? fallback : viewLoadService.getColor(name, resId);
        }

        public static int zdoc_frame_tips_color() {
            // The fallbacks are ARGB ints with alpha FF, fully opaque: white here, 0xFF333333 a
            // dark grey, and 0xFF0064FF a blue for both submit colours.
            return get("zdoc_frame_tips_color", R.color.zdoc_frame_tips_color, 0xFFFFFFFF);
        }

        public static int zdoc_message_tips_color() {
            return get("zdoc_message_tips_color", R.color.zdoc_message_tips_color, 0xFF333333);
        }

        public static int zdoc_submit_bg() {
            return get("zdoc_submit_bg", R.color.zdoc_submit_bg, 0xFF0064FF);
        }

        public static int zdoc_submit_border_color() {
            return get("zdoc_submit_border_color", R.color.zdoc_submit_border_color, 0xFF0064FF);
        }
    }
}
