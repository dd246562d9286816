/*
 * Decides from the ext info whether extra camera frames and a screen copy are wanted. It also
 * parses config entries into camera parameter sets and builds the sub type that names frames taken
 * under one set, so the order of parameters within a set decides that name.
 */
package com.alipay.zoloz.hardware.camera.impl.util;

import com.alipay.zoloz.hardware.camera.impl.CameraType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The extra captures that the face check asks for: frames under other camera parameters and a
 * copy of the screen. The check names them in its ext info ("falcon_camera", "falcon_screen" set
 * to "1"); the parameter sets come from the config, one set per entry, its parameters as
 * "key=value" joined by "|".
 */
public class FalconUtil {
    public static final String KEY_CAMERA = "falcon_camera";
    public static final String KEY_SCREEN = "falcon_screen";

    public static boolean needCollectCameraFrame(Map extInfo) {
        // String.valueOf lets both the number 1 and the text "1" match; a missing key becomes
        // "null" and so gives false.
        return extInfo != null && "1".equals(String.valueOf(extInfo.get(KEY_CAMERA)));
    }

    public static boolean needCollectScreen(Map extInfo) {
        return extInfo != null && "1".equals(String.valueOf(extInfo.get(KEY_SCREEN)));
    }

    public static List<List<CameraType>> parsePairCameraParameters(List<String> entries) {
        List<List<CameraType>> sets = new ArrayList<>();
        for (String entry : entries) {
            List<CameraType> set = new ArrayList<>();
            // Splits on a literal "|", escaped because split takes a regex; only the whole entry
            // is trimmed, so spaces around "|" or "=" stay in keys and values.
            for (String pair : entry.trim().split("\\|")) {
                int split = pair.indexOf('=');
                // The first '=' splits, so "a=b=c" gives key a and value b=c. A pair with no '='
                // or an empty key throws and fails the whole parse; an empty entry splits to one
                // empty pair and throws too.
                if (split <= 0) {
                    throw new IllegalArgumentException("not a camera parameter: " + pair);
                }
                set.add(new CameraType(pair.substring(0, split), pair.substring(split + 1)));
            }
            sets.add(set);
        }
        return sets;
    }

    /** The blob sub type of a frame taken under the set, e.g. "camera_exposure-compensation_2". */
    public static String generateGroupCameraType(List<CameraType> cameraTypes) {
        // An empty set yields just "camera"; the set "iso=100|ev=2" gives "camera_iso_100_ev_2".
        StringBuilder name = new StringBuilder("camera");
        for (CameraType type : cameraTypes) {
            name.append('_').append(type.key).append('_').append(type.value);
        }
        return name.toString();
    }
}
