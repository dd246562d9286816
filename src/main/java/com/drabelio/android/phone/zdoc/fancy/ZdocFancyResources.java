/*
 * Reads the guide's two animation switches from the view load service, by name and by this
 * package's ZR bool id.
 */
package com.drabelio.android.phone.zdoc.fancy;

import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.android.phone.zdoc.scan.ZdocScanResources;

/**
 * Switches of the document scan guide (whether it slides and flips), read through the flow's view
 * load service; with no service the guide is shown still.
 */
public class ZdocFancyResources {
    public static class bool {
        public static boolean zdoc_scan_guide_anim() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            // && short-circuits: with no service the answer is false without the resource being
            // read, and with one it is whatever getBoolean returns.
            return null != viewLoadService && viewLoadService.getBoolean("zdoc_scan_guide_anim", ZR.bool.zdoc_scan_guide_anim);
        }

        public static boolean zdoc_scan_flip_anim() {
            ViewLoadService viewLoadService = ZdocScanResources.getViewLoadService();
            return null != viewLoadService && viewLoadService.getBoolean("zdoc_scan_flip_anim", ZR.bool.zdoc_scan_flip_anim);
        }
    }
}
