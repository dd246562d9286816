/*
 * Initializes the native engine layer once, creates named engine instances from a bundled asset,
 * and destroys them, tracking each step with elapsed time and a return code. initialize caches the
 * native result in code. createEngine refuses with code 14 unless that result was 0, so initialize
 * must succeed first. createEngine generates a unique instance name, loads otpTA.bin from the app
 * assets and passes it with the heap size to the native layer, then wraps the name in a
 * TrustedEngine. destroyEngine marks the wrapper released and then asks the native layer to free
 * the instance.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.modules.cache.AssetReader;
import com.alipay.alipaysecuritysdk.modules.cache.TrackReporter;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 可信执行环境模块
 * 该模块的初始化接口内部调用底层TA初始化接口完成对TrustZone TA 的初始化，确保后续调用可以进行
 * 该模块提供创建可信执行环境实例的接口，vmName为对应实例id
 * 该模块提供删除可信执行环境实例的接口
 */

public class TrustedEngineModule implements ITrustedEngineModule {
    private static final boolean DEBUG = true;
    private static final Object LOCK = new Object();

    /**
     * Set even when initialization fails, so a later initialize returns the cached code without
     * retrying.
     */
    private boolean isInit = false;
    /**
     * 1024 * 1024 = 1048576, passed as the heap size by the createEngine overload without one.
     */
    private static final int DEFAULT_HEAP = (1024 * 1024);

    private int code = 0;

    @Override
    public int initialize(Context context) {

        if(isInit){
            return code;
        }

        // do trucking logging
        long startTime = System.currentTimeMillis();

        try {
            code = (int)EdgeNativeBridge.scpInvokeEvent(738741377);
        } catch (EdgeException e) {
            e.printStackTrace();
            // A native exception's code replaces code; a nonzero value here makes every later
            // createEngine fail with 14.
            code = e.getErrorCode();
        }finally {
            // do trucking logging
            Map<String, String> mutiInfos = new HashMap<>();
            mutiInfos.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            mutiInfos.put("stee_rtv", String.valueOf(code));
            TrackReporter.report("stee", "generic_init", mutiInfos);
            // do trucking logging ends
        }

        isInit = true;
        return code;
    }

    @Override
    public int finitialize() {
        // skip finit
        return 0;
    }

    @Override
    public ITrustedEngineModule.ITrustedEngine createEngine(Context context, String vmName, String steeToken) throws TrustedException{
        return createEngine(context, vmName, steeToken, DEFAULT_HEAP);
    }

    @Override
    public ITrustedEngineModule.ITrustedEngine createEngine(Context context, String spaceName, String steeToken, int heapSize) throws TrustedException {
        // do trucking logging
        long startTime = System.currentTimeMillis();
        // Starts at -1 and becomes 0 only from a successful native create, so every early break
        // leaves a nonzero code.
        int rtv = -1;

        ITrustedEngineModule.ITrustedEngine ret = null;
        // The do/while(false) lets each failure break to the shared tracking and throw steps with
        // rtv already set.
        do {
            if(code != 0){
                // If init failed, then return directly
                rtv = 14;
                break;
            }

            // A random UUID gives each instance a distinct name: "stee_" followed by 36
            // characters.
            String vmName = "stee_" + UUID.randomUUID().toString();

            byte[] otpBin = AssetReader.readAsset(context, "otpTA.bin");
            if (otpBin == null) {
                // 16 marks a missing asset; the native create is skipped.
                rtv = 16;
                break;
            }

            try {
                Object obj = EdgeNativeBridge.scpInvokeEvent(2094307553, vmName, otpBin, heapSize);
                rtv = (int)obj;
                if (rtv != 0) {
                    break;
                }
            } catch (EdgeException e) {
                rtv = e.getErrorCode();
                break;
            }

            ret = new TrustedEngine(vmName);
        } while (false);

        // do trucking logging
        Map<String, String> mutiInfos = new HashMap<>();
        mutiInfos.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
        mutiInfos.put("stee_rtv", String.valueOf(rtv));
        TrackReporter.report("stee", "generic_create_inst", mutiInfos);
        // do trucking logging ends

        if (rtv != 0) {
            // Every nonzero rtv, including the locally set 14 and 16, becomes a TrustedException
            // after the tracking event is sent. When rtv is 0, ret is non-null.
            throw new TrustedException(rtv, "Create stee instance failed!");
        }

        return ret;

    }

    @Override
    public boolean destroyEngine(ITrustedEngine trustedInstance) {
        // do trucking logging
        long startTime = System.currentTimeMillis();
        int rtv = 0;

        // Null input, other implementations and wrappers with an empty name return false before
        // any tracking event is sent.
        if(trustedInstance == null)
            return false;
        if(!(trustedInstance instanceof  TrustedEngine))
            return false;

        TrustedEngine instance = (TrustedEngine)trustedInstance;

        String vmName = instance.getSteeName();
        if(TextUtils.isEmpty(vmName)){
            return false;
        }

        try
        {
            // The wrapper is released before the native call, so its invoke fails with code 15
            // even if native destruction then fails.
            instance.release();

            Object obj = EdgeNativeBridge.scpInvokeEvent(985439871,vmName);

            // The Integer cast unboxes the native result; a non-Integer result throws
            // ClassCastException, which the finally block still tracks.
            rtv = (Integer)obj;
        }
        catch (EdgeException e)
        {
            e.printStackTrace();
            rtv = e.getErrorCode();
        }
        finally
        {
            // do trucking logging
            Map<String, String> mutiInfos = new HashMap<>();
            mutiInfos.put("stee_use_time", String.valueOf(System.currentTimeMillis() - startTime));
            mutiInfos.put("stee_rtv", String.valueOf(rtv));
            TrackReporter.report("stee", "generic_destory", mutiInfos);
            // do trucking logging ends
        }

        // True only when the native destroy returned 0.
        return rtv == 0;
    }

}
