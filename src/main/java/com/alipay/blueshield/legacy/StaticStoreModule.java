/*
 * Fetches a string value for an input key and its companion key through one native bridge event,
 * and reports a sampled timing and error record for each call. initialize stores the context and
 * parses the store switch. getCustomData calls doTrustedStaticStore, which casts the native result
 * to String, and returns null on failure.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * TTM 静态存储模块
 */

public class StaticStoreModule implements IStaticStoreModule {
    private Context context;

    /**
     * Stays 0 when the switch is absent or not numeric; it is only echoed in reports.
     */
    private int storeSwitch = 0;

    private String doTrustedStaticStore(String inputKey, String enInputKey) throws EdgeException {
        Object obj = EdgeNativeBridge.scpInvokeEvent(-924719318, inputKey, enInputKey);

        // A null native result passes through as null. A non-String result throws
        // ClassCastException, which getCustomData does not catch.
        String dcc = (String) obj;

        return dcc;
    }

    @Override
    public int initialize(Context context) {

        this.context = context;
        String sSwitch = GlobalConfig.getGlobalSwitch(
                "edge_security_guard_store_switch");
        try {
            storeSwitch = Integer.parseInt(sSwitch);
        } catch (Throwable throwable) {
            storeSwitch = 0;
        }
        return 0;
    }

    @Override
    public int finitialize() {
        // 模块反初始化
        return 0;
    }

    @Override
    public String getCustomData(String inputKey, String enInputKey) {
        long start = System.currentTimeMillis();
        int err = 0;
        String result = null;
        try {
            result = doTrustedStaticStore(inputKey, enInputKey);
        } catch (EdgeException e) {
            err = e.getErrorCode();
            // result stays null, and the error code is logged and becomes the report's error
            // field.
            SecLogger.error("SEC_SDK-ttm", "静态存储获取失败：" + e.getErrorCode());
        }
        long end = System.currentTimeMillis();
        //埋点
        if (TrustedTerminalUtils.shouldSample(err)) {
            String cost = String.valueOf(end - start);
            String error = String.valueOf(err);
            Map<String, String> map = new HashMap<String, String>();
            map.put("cost", cost);
            map.put("error", error);
            map.put("switch", String.valueOf(storeSwitch));
            EventReporter.report("StaticStoreModule", "getCustomData", "0", map);
        }
        return result;
    }

}
