/*
 * Static helpers for turning loosely typed values into colours, string maps and doubles. Each
 * helper falls back to a default or an empty result instead of throwing.
 */
package com.alipay.zoloz.zface.utils;

import android.graphics.Color;
import android.text.TextUtils;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * an object util to process object
 */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * get color by string value
     */
    public static int getColor(String colorValue, int defaultColor) {
        // Color.parseColor throws on strings it cannot parse, and the catch turns that into the
        // default colour.
        if (!TextUtils.isEmpty(colorValue)) {
            try {
                return Color.parseColor(colorValue);
            } catch (Throwable throwable) {
                // ignore
            }
        }
        return defaultColor;
    }

    /**
     * using reflect to convet object to map
     */
    private static Map<String, Object> objectToObjectMap(Object paramsObj) throws IllegalAccessException {
        if (paramsObj == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<String, Object>();
        // Declared fields include private and static ones but not inherited ones. Public fields,
        // including inherited ones, are read only when the class declares none at all.
        Field[] fields = paramsObj.getClass().getDeclaredFields();

        if (fields == null || fields.length == 0) {
            fields = paramsObj.getClass().getFields();
        }

        int count = fields.length;
        for (int i = 0; i < count; i++) {
            Field field = fields[i];
            // This makes private fields readable so that get does not throw
            // IllegalAccessException.
            field.setAccessible(true);
            map.put(field.getName(), field.get(paramsObj));
        }

        return map;
    }

    public static HashMap<String, String> objectToStringMap(Object object) {
        HashMap<String, String> result = new HashMap<String, String>();
        try {
            Map<String, Object> map = objectToObjectMap(object);
            if (map == null || map.isEmpty()) {
                return result;
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Concatenating with an empty string turns a null field value into the text "null"
                // rather than skipping the entry.
                result.put(entry.getKey(), "" + entry.getValue());
            }
        } catch (Throwable e) {
            // Any failure is logged and whatever entries were already copied are returned.
            BioLog.w(e);
        }
        return result;
    }

    public static double parseObjectToDouble(Object obj) {
        if (obj == null) {
            return 0.0;
        }
        try {
            // Only Double and String are converted, so an Integer, a Float or any other Number
            // yields 0.0.
            if (obj instanceof Double) {
                return (Double) obj;
            } else if (obj instanceof String) {
                // An unparsable string throws NumberFormatException, which the catch maps to 0.0.
                return Double.parseDouble((String) obj);
            }
        } catch (Throwable t) {
            return 0.0;
        }
        return 0.0;
    }
}
