/*
 * Runs a protected model through a native edge bridge. initialize asks the bridge whether the
 * feature is enabled, then loads a trusted app through loadTa, and marks the instance initialized
 * only after both succeed. nnSecRunStee passes the model's native handles and lengths to the
 * bridge and returns its integer result. finitialize sends an uninitialize event. Load timing and
 * result codes go to TrackReporter, and run timing goes to EventReporter.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.TrackReporter;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.Map;

public class ModelProtectModule implements IModelProtectModule {
    private static final Object LOCK = new Object();

    /**
     * Set only after a successful enable query and trusted-app load. Once true, initialize returns
     * 0 without calling the bridge again. Nothing in this class sets it back to false.
     */
    private boolean isInited = false;

    /**
     * Returns the bridge's integer result, or the EdgeException error code. The finally block
     * reports the elapsed time and that code on every exit, because rtv is assigned before each
     * return.
     */
    private int loadTa() {
        // stays 0 in the report when an unexpected error escapes
        int rtv = 0;
        long t1 = System.currentTimeMillis();
        try {
            rtv = (Integer) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_LOAD_STEE_TA);
            return rtv;
        } catch (EdgeException e1) {
            rtv = e1.getErrorCode();
            return rtv;
        } finally {
            Map<String, String> msg = new HashMap<String, String>();
            msg.put("stee_use_time", String.valueOf(System.currentTimeMillis() - t1));
            msg.put("stee_rtv", String.valueOf(rtv));
            msg.put("stee_from", "abs");
            msg.put("stee_ta_name", TRUSTED_CORE_CLOUD_TA);
            TrackReporter.track(MONITOR_ID_STEE, EVENT_TYPE_CORE_MODULE, msg);
        }
    }

    @Override
    public int finitialize() {
        int rtv = 0;
        try {
            // The bridge result is not used, and an error is only printed, so the method returns 0
            // in both cases.
            EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_UNINITIALIZE);
        } catch (EdgeException e1) {
            e1.printStackTrace();
        }
        return rtv;
    }

    @Override
    public int initialize(Context context) {
        if (isInited) {
            return 0;
        }
        int rtv = 0;
        try {
            // Return codes are 2 when the query reports the feature disabled, the loadTa code when
            // loading fails, and 0 on success.
            boolean bEnabled = (Boolean) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_INITIALIZE_QUIRY);
            if (bEnabled == false) {
                return 2;
            }
            rtv = loadTa();
            if (rtv != 0) {
                return rtv;
            }
            isInited = true;
            return rtv;
        } catch (EdgeException e1) {
            e1.printStackTrace();
            // A failed query returns its error code without setting isInited.
            rtv = e1.getErrorCode();
            return rtv;
        }
    }

    @Override
    public int nnSecRunStee(long modelMagic, long heads, int nLen, long bcsNodeInfo, int nNodeInfo, long weight,
                            int nWeight, long model, int nModelBrief)
            throws EdgeException {
        long t1 = System.currentTimeMillis();
        int rtv;
        try {
            rtv = (int) EdgeNativeBridge.scpInvokeEvent(STEE_RUN,
                    modelMagic,
                    heads,
                    nLen,
                    bcsNodeInfo,
                    nNodeInfo,
                    weight,
                    nWeight,
                    model,
                    nModelBrief);
        } catch (EdgeException e) {
            // Rethrown as a new EdgeException with the same code and message. The sampling report
            // below is skipped on this path.
            throw new EdgeException(e.getErrorCode(), e.getMessage());
        }
        long t2 = System.currentTimeMillis();
        // Reached only when the bridge call returned, so the sample is checked and reported with
        // error 0.
        if (TrustedTerminalUtils.shouldSample(0)) {
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(0);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            EventReporter.reportEvent(MODULE_NAME, "nnSecRunStee", "0", params);
        }
        return rtv;
    }

    private static final String MODULE_NAME = "ModelProtectModule";

    private static final String TRUSTED_CORE_CLOUD_TA = "dynamic_base_ta";
    private static final int EDGE_EVENT_INITIALIZE_QUIRY = 804497118;
    private static final int EDGE_EVENT_LOAD_STEE_TA = -365867877;
    private static final int EDGE_EVENT_UNINITIALIZE = -1205199742;

    private static final String MONITOR_ID_STEE = "stee";
    private static final String EVENT_TYPE_CORE_MODULE = "core_init";
    private static final int STEE_RUN = 1559447622;
}
