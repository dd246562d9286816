/*
 * Resolves scan screen strings, drawables and colors through a ViewLoadService, falling back to
 * fixed values when no service is available. Every getter calls getViewLoadService afresh, so no
 * service reference is cached, and a service that becomes available later is picked up on the next
 * call. When there is no service, strings fall back to hard-coded English text, drawables to null
 * and colors to opaque ARGB ints. When a service exists, each getter passes a key spelled exactly
 * like its own method name, plus the matching ZR id, and returns whatever the service gives. The
 * empty integer and bool holders define no lookups.
 */
package com.drabelio.android.phone.zdoc.scan;

import android.graphics.drawable.Drawable;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.config.ConfigCenter;
import com.ap.drabelio.hot.reload.ViewLoadService;

public class ZdocScanResources {
    /**
     * Takes one of two paths. With a current BioServiceManager, it asks that instance for the
     * service. Otherwise it requests a local service bound to the ConfigCenter application
     * context. The second path returns null when that context is null; in every other case the
     * result is whatever the manager call returns, and callers still check it for null.
     */
    public static ViewLoadService getViewLoadService() {
        if (null == BioServiceManager.getCurrentInstance()) {
            // Without an application context no local service can be requested, so returning null
            // here makes every resource getter use its fallback.
            if (null == ConfigCenter.getInstance().getApplicationContext()) return null;
            return BioServiceManager.getLocalService(ConfigCenter.getInstance().getApplicationContext(),
                    ViewLoadService.class);
        }
        return BioServiceManager.getCurrentInstance().getBioService(ViewLoadService.class);
    }

    /**
     * An empty holder that sits beside string, drawable and color and offers no lookups.
     */
    public static class integer {

    }

    /**
     * Each getter has the same shape: look up the service, return the literal on null, and
     * otherwise forward the key and the ZR id. Callers can count on a non-null string only on the
     * fallback path, because the service result is returned unchecked.
     */
    public static class string {
        public static String zdoc_hint_x_more() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            // The fallback literals are fixed English text, so these hints are not localized when
            // no service is present.
            if (null == viewLoadService) return "According to regulatory requirements, please tilt the phone up 30°to take photos";
            return viewLoadService.getString("zdoc_hint_x_more", ZR.string.zdoc_hint_x_more);
        }

        /**
         * The x and y getters each come as a short hint and a longer _more version, and all four
         * fall back to text about a 30 degree tilt.
         */
        public static String zdoc_hint_y_more() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "According to regulatory requirements, please tilt your phone 30° to the left to take photos";
            return viewLoadService.getString("zdoc_hint_y_more", ZR.string.zdoc_hint_y_more);
        }

        public static String zdoc_hint_x() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "tilt upwards by 30°";
            return viewLoadService.getString("zdoc_hint_x", ZR.string.zdoc_hint_x);
        }

        public static String zdoc_hint_y() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Tilt to the left by 30°";
            return viewLoadService.getString("zdoc_hint_y", ZR.string.zdoc_hint_y);
        }

        /**
         * The service receives the key literal, not the method name. Renaming a method therefore
         * leaves its lookup unchanged, while editing the literal changes what the service is asked
         * for.
         */
        public static String zdoc_auto_scanning() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Scaning…";
            return viewLoadService.getString("zdoc_auto_scanning", ZR.string.zdoc_auto_scanning);
        }

        public static String scan_hint_btn_got() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Got it";
            return viewLoadService.getString("scan_hint_btn_got", ZR.string.scan_hint_btn_got);
        }

        /**
         * zdoc_scan_hold and zdoc_scan_light_hold return the same fallback text but use different
         * keys and ZR ids, so a service can still tell them apart.
         */
        public static String zdoc_scan_hold() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Hols on,scan is in progress";
            return viewLoadService.getString("zdoc_scan_hold", ZR.string.zdoc_scan_hold);
        }

        public static String zdoc_scan_vertical_take() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Automatically scans when frame turns blue";
            return viewLoadService.getString("zdoc_scan_vertical_take", ZR.string.zdoc_scan_vertical_take);
        }

        public static String zdoc_scan_light_hold() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Hols on,scan is in progress";
            return viewLoadService.getString("zdoc_scan_light_hold", ZR.string.zdoc_scan_light_hold);
        }

        public static String zdoc_scan_task_finish() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Scan success";
            return viewLoadService.getString("zdoc_scan_task_finish", ZR.string.zdoc_scan_task_finish);
        }

        public static String zdoc_scan_confirm_detail() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Make sure your ID is fully visible, glare free and not blurred.";
            return viewLoadService.getString("zdoc_scan_confirm_detail", ZR.string.zdoc_scan_confirm_detail);
        }

        public static String zdoc_scan_rotation_up() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Lift the phone up,adjust ID in the frame";
            return viewLoadService.getString("zdoc_scan_rotation_up", ZR.string.zdoc_scan_rotation_up);
        }

        public static String zdoc_scan_rotation_left() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "Lift the phone to the left,adjust ID in the frame";
            return viewLoadService.getString("zdoc_scan_rotation_left", ZR.string.zdoc_scan_rotation_left);
        }

        /**
         * On the fallback path, the zdoc_msg_ group returns short one- or two-word labels, for
         * example "too close" from zdoc_msg_too_close.
         */
        public static String zdoc_msg_tilting() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "tilting";
            return viewLoadService.getString("zdoc_msg_tilting", ZR.string.zdoc_msg_tilting);
        }

        public static String zdoc_msg_occlusion() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "occlusion";
            return viewLoadService.getString("zdoc_msg_occlusion", ZR.string.zdoc_msg_occlusion);
        }

        public static String zdoc_msg_reflection() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "reflection";
            return viewLoadService.getString("zdoc_msg_reflection", ZR.string.zdoc_msg_reflection);
        }

        public static String zdoc_msg_shadow() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "shadow";
            return viewLoadService.getString("zdoc_msg_shadow", ZR.string.zdoc_msg_shadow);
        }

        public static String zdoc_msg_blur() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "blur";
            return viewLoadService.getString("zdoc_msg_blur", ZR.string.zdoc_msg_blur);
        }

        public static String zdoc_msg_too_close() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "too close";
            return viewLoadService.getString("zdoc_msg_too_close", ZR.string.zdoc_msg_too_close);
        }

        public static String zdoc_msg_too_far() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "too far";
            return viewLoadService.getString("zdoc_msg_too_far", ZR.string.zdoc_msg_too_far);
        }

        public static String zdoc_msg_no_card() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "no card";
            return viewLoadService.getString("zdoc_msg_no_card", ZR.string.zdoc_msg_no_card);
        }

        /**
         * The fallback for zdoc_msg_stack_time is "perfect", which does not echo its key the way
         * the other zdoc_msg_ fallbacks do.
         */
        public static String zdoc_msg_stack_time() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "perfect";
            return viewLoadService.getString("zdoc_msg_stack_time", ZR.string.zdoc_msg_stack_time);
        }

        public static String zdoc_msg_integrity() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return "integrity";
            return viewLoadService.getString("zdoc_msg_integrity", ZR.string.zdoc_msg_integrity);
        }

    }

    public static class bool {

    }

    /**
     * Unlike strings and colors, drawables have no built-in fallback. Each getter returns null
     * when there is no service, so callers must accept a null Drawable.
     */
    public static class drawable {
        /**
         * The face icon and its highlight variant use separate keys and ZR ids, so a service can
         * supply two distinct images.
         */
        public static Drawable ic_zdoc_face() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return null;
            return viewLoadService.getDrawable("ic_zdoc_face", ZR.drawable.ic_zdoc_face);
        }

        public static Drawable ic_zdoc_face_highlight() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return null;
            return viewLoadService.getDrawable("ic_zdoc_face_highlight", ZR.drawable.ic_zdoc_face_highlight);
        }

        public static Drawable ic_zdoc_chip() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return null;
            return viewLoadService.getDrawable("ic_zdoc_chip", ZR.drawable.ic_zdoc_chip);
        }

    }

    /**
     * Colors are packed ARGB ints, and every fallback has alpha 0xFF, which makes it fully opaque.
     * For example, 0xFF0064FF splits into red 0x00, green 0x64 and blue 0xFF.
     */
    public static class color {
        public static int zdoc_scan_confirm_bg_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            // The fallback here is white, 0xFFFFFFFF; the frame tips getter below falls back to
            // black, 0xFF000000. On the service path the result can be any int the service
            // returns.
            if (null == viewLoadService) return 0xFFFFFFFF;
            return viewLoadService.getColor("zdoc_scan_confirm_bg_color", ZR.color.zdoc_scan_confirm_bg_color);
        }

        public static int zdoc_scan_frame_tips_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF000000;
            return viewLoadService.getColor("zdoc_scan_frame_tips_color", ZR.color.zdoc_scan_frame_tips_color);
        }

        /**
         * Submit falls back to blue 0xFF0064FF for both background and border, with white text.
         * The retake getters invert this, with a white background and blue text and border.
         * ScanMessageViewRender uses only the two text colors from these pairs.
         */
        public static int zdoc_scan_submit_bg() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF0064FF;
            return viewLoadService.getColor("zdoc_scan_submit_bg", ZR.color.zdoc_scan_submit_bg);
        }

        public static int zdoc_scan_submit_text_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFFFFFFFF;
            return viewLoadService.getColor("zdoc_scan_submit_text_color", ZR.color.zdoc_scan_submit_text_color);
        }

        public static int zdoc_scan_submit_border_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF0064FF;
            return viewLoadService.getColor("zdoc_scan_submit_border_color", ZR.color.zdoc_scan_submit_border_color);
        }

        public static int zdoc_scan_retake_bg() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFFFFFFFF;
            return viewLoadService.getColor("zdoc_scan_retake_bg", ZR.color.zdoc_scan_retake_bg);
        }

        public static int zdoc_scan_retake_text_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF0064FF;
            return viewLoadService.getColor("zdoc_scan_retake_text_color", ZR.color.zdoc_scan_retake_text_color);
        }

        public static int zdoc_scan_retake_border_color() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            if (null == viewLoadService) return 0xFF0064FF;
            return viewLoadService.getColor("zdoc_scan_retake_border_color", ZR.color.zdoc_scan_retake_border_color);
        }
    }

}
