/*
 * Static helpers that read typed values from maps with fallbacks and turn maps into org.json
 * objects or fastjson JSON text.
 */
package com.alipay.alipaysecuritysdk.api.legacy.tool;

import com.alibaba.fastjson.JSON;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MapTool {
    /**
     * Returns the fallback str2 when the map is null, the key is absent or the key maps to null.
     */
    public static String getString(Map<String, String> map, String str, String str2) {
        String str3;
        return (map == null || (str3 = map.get(str)) == null) ? str2 : str3;
    }

    public static String getString(Map<String, String> map, String str) {
        return getString(map, str, "");
    }

    public static int getInt(Map<String, Object> map, String str, int i) {
        Object obj;
        // Only an Integer value is returned; any other type, such as a Long or the string "5",
        // gives the default i.
        return (map != null && (obj = map.get(str)) != null && (obj instanceof Integer)) ? ((Integer) obj).intValue() : i;
    }

    public static int getInt(Map<String, Object> map, String str) {
        return getInt(map, str, 0);
    }

    public static JSONObject map2json(Map<String, String> map) {
        JSONObject jSONObject = new JSONObject();
        // A null or empty map gives an empty JSONObject.
        if (map != null && map.size() > 0) {
            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    jSONObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                // stop at the first entry that cannot be stored and keep what was added so far
            }
        }
        return jSONObject;
    }

    public static String map2jsonString(Map<String, ?> map) {
        return JSON.toJSONString(map);
    }
}
