/*
 * Produces signature headers for a request. getSign checks a parameter map, picks a native signing
 * path by signType, and returns a map that carries the outcome code and switch value whether or
 * not signing succeeded. Types 0 and 1 call a native event that yields only x-djy-sign, then add a
 * device color label when the color switch is 1. Type 4 first runs a native init while the
 * recorded status is still 0, then calls a native event whose JSON reply supplies sign, color and
 * optional CA fields. initialize reads both switches from global config, so until it runs they
 * stay 0.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;
import android.os.SystemClock;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TrustedSignatureModule implements ITrustedSignatureModule {
    private static final int OPEN = 1;
    /**
     * Default switch value, used when the caller's map has no signSwi entry; initialize replaces
     * it with the parsed config value, or 0 if parsing fails.
     */
    private int signSwitch = 0;
    private String signSwitchStr = "0";
    /**
     * Only the value 1 lets appendDeviceColor add a header; any other parsed number, or a parse
     * failure, leaves it disabled.
     */
    private int colorSwitch = 0;
    private String colorSwitchStr = "0";
    private Context context;
    /**
     * Status returned by the native init for type 4; while it is 0 that init is called again on
     * each type 4 request, and the latest value goes into sampled reports.
     */
    private volatile int initStatus = 0;

    public TrustedSignatureModule()
    {
    }

    /**
     * Wraps the color label in a one-key JSON object, so a label abc becomes {"x":"abc"} under
     * x-djy-color. Any exception is printed and the map is left without that header, so signing
     * still succeeds.
     */
    private void appendDeviceColor(HashMap<String, String> paramHashMap)
    {
        if (1 != this.colorSwitch)
            return;
        try
        {
            String str = ModuleRegistry.getInstance().colorLabelProvider.getColorLabel(0, ModuleRegistry.getInstance().bizToken, null);
            JSONObject localJSONObject = new JSONObject();
            localJSONObject.put("x", str);
            paramHashMap.put("x-djy-color", localJSONObject.toString());
            return;
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
    }

    private HashMap<String, String> compatSecurityGuardSign(int signType ,String appKey, String wua, String signData, int switchValue)
            throws TrustedException
    {
        return doTrustedSecurityGuardSign(signType,appKey,wua,signData);
    }

    /**
     * signData is sent as UTF-8 bytes and the native reply is parsed as JSON. x-djy-sign and
     * x-djy-color must be present, because getString throws on a missing key and that becomes code
     * 403. x-djy-ca falls back to an empty string.
     */
    private HashMap<String, String> computeTrustedSign(int signType, int env, String api, String appKey, String wua, String signData)
            throws TrustedException
    {
        HashMap<String,String> result = new HashMap<String, String>();
        try {
            String jsonObj = ((String) EdgeNativeBridge.scpInvokeEvent(-1278760675, signType, env, api, appKey, wua, signData.getBytes("UTF-8")));
            JSONObject jsonObject = new JSONObject(jsonObj);
            result.put("x-djy-sign",jsonObject.getString("x-djy-sign"));
            result.put("x-djy-color",jsonObject.getString("x-djy-color"));
            result.put("x-djy-ca",jsonObject.optString("x-djy-ca",""));
            // A CA error is reported separately, and any failure while reporting is swallowed so
            // the sign result is still returned.
            if (jsonObject.has("x-djy-ca-error")){
                try {
                    EventReporter.reportError("11",api,jsonObject.getString("x-djy-ca-error"));
                } catch (Throwable caThrowable) {
                    caThrowable.toString();
                }
            }
            return result;
        } catch (UnsupportedEncodingException EncodingException) {
            // Error mapping: an encoding failure gives 401, a native failure keeps its own code,
            // and unparsable JSON or a missing required key gives 403.
            throw new TrustedException(401);
        } catch (EdgeException edgeException) {
            throw new TrustedException(edgeException.getErrorCode());
        } catch (JSONException jsonException){
            throw new TrustedException(403);
        }

    }

    /**
     * The result map holds only x-djy-sign, taken as a String from the native event. Color is
     * added afterwards by the caller.
     */
    private HashMap<String, String> doTrustedSecurityGuardSign(int paramInt, String product, String wua, String data)
            throws TrustedException
    {
        HashMap<String ,String> result = new HashMap<String, String>();
        try {

            result.put("x-djy-sign",
                    (String) (EdgeNativeBridge.scpInvokeEvent(719963126,paramInt,product,wua,data.getBytes("UTF-8"))));

        } catch (UnsupportedEncodingException UnsupportedEncodingException) {
            throw new TrustedException(401);
        }
        catch (EdgeException edgeException)
        {
            throw new TrustedException(edgeException.getErrorCode());
        }
        return result;
    }

    @Override
    public int finitialize(){
        return 0;
    }

    @Override
    public HashMap<String, String> getSign(HashMap<String, Object> paramHashMap){
        long startTime = SystemClock.elapsedRealtime();
        int errcode = 0;
        HashMap<String,String> result = null;
        int signType = -1;
        int signSwi = -1;
        int len = 0;
         do {
            // signType, appKey and signData are required; if any is absent, or the map is null,
            // the result is 401 and no native call is made.
            if ((paramHashMap == null || paramHashMap.get("signType") == null || paramHashMap.get("appKey") == null || paramHashMap.get("signData") == null))
            {
                errcode = 401;
                break;
            }
            String appKey;
            String signData;
            String wua = "";
            // A value of the wrong type throws ClassCastException here, which is also mapped to
            // 401. authCode is optional and becomes an empty wua.
            try{
                signType = (Integer)paramHashMap.get("signType");
                appKey = (String)paramHashMap.get("appKey");
                Object signDataObj = paramHashMap.get("signData");
                signData = (String)signDataObj;
                // The length is captured before signing so the sampled report carries it even when
                // signing later fails.
                len = signData.length();
                Object signSwiObj = paramHashMap.get("signSwi");
                if (signSwiObj!=null) {
                    signSwi = (Integer) signSwiObj;
                }else {
                    signSwi = this.signSwitch;
                }
                Object wuaObj = paramHashMap.get("authCode");
                if (wuaObj !=null )
                    wua =(String) wuaObj;
            }catch (Throwable e){
                errcode = 401;
                break;
            }
            if (signType == 0||signType==1){
                try {
                    result = compatSecurityGuardSign(signType,appKey,wua,signData, signSwi);
                } catch (EdgeException e) {
                    errcode = e.getErrorCode();
                    break;
                }
                this.appendDeviceColor(result);
            } else if (signType == 4) {
                long startInit = 0;
                long endInit = 0;
                try {
                    startInit = SystemClock.elapsedRealtime();
                    // If the native init throws, initStatus stays 0, so the next type 4 call tries
                    // it again.
                    if (this.initStatus == 0) {
                        this.initStatus = ((Integer) EdgeNativeBridge.scpInvokeEvent(-2024760659)).intValue();
                    }
                    endInit = SystemClock.elapsedRealtime();
                } catch (EdgeException e) {
                    errcode = e.getErrorCode();
                    SecLogger.info("SEC_SDK-ttm", "sign blushield init failed：" + errcode + " cost: " + (endInit - startInit));
                    break;
                }
                // env is optional and defaults to 0. api is required, and a missing or non-String
                // api gives 401.
                Object envObj = paramHashMap.get("env");
                Object apiObj = paramHashMap.get("api");

                if (apiObj == null) {
                    errcode = 401;
                    break;
                }
                int env =0;
                String api;
                try {
                    if (envObj!=null) {
                        env = (Integer) envObj;
                    }
                    api =(String) apiObj;
                } catch (Throwable e) {
                    errcode = 401;
                    break;
                }
                try {
                    result = this.computeTrustedSign(signType,env,api,appKey,wua,signData);
                } catch (EdgeException e) {
                    errcode = e.getErrorCode();
                    break;
                }
            }else {
                // Any signType other than 0, 1 or 4 ends with 402.
                errcode = 402;
                break;
            }
        } while (false);

        if (errcode != 0)
        {
            SecLogger.info("SEC_SDK-ttm", "sign blushield get sign failed：" + errcode);
        }
        // On failure result is still null, so the caller gets a fresh map holding only the two
        // status fields.
        if (result == null)
        {
            result = new HashMap();
        }
        // Example: a null parameter map yields {"x-djy-error":"401","x-sg-switch":"-1"}, because
        // signSwi is never read from the map in that case.
        result.put("x-djy-error", String.valueOf(errcode));
        result.put("x-sg-switch", String.valueOf(signSwi));
        long costTime = SystemClock.elapsedRealtime() - startTime;
        // TrustedTerminalUtils.shouldSample decides from errcode whether to report. The sign and
        // color entries may be null when signing failed.
        if (TrustedTerminalUtils.shouldSample(errcode)) {
            String initStatusStr = String.valueOf(this.initStatus);
            final String errorCodeStr = String.valueOf(errcode);
            HashMap<String, String> exception = new HashMap<String,String>();
            exception.put("type",String.valueOf(signType));
            exception.put("length",String.valueOf(len));
            exception.put("cost",String.valueOf(costTime));
            exception.put("error",errorCodeStr);
            exception.put("switch",String.valueOf(signSwi));
            exception.put("sign",result.get("x-djy-sign"));
            exception.put("color", result.get("x-djy-color"));
            EventReporter.report("TrustedSignatureModule","getSign",initStatusStr,exception);
        }
        return result;
    }

    @Override
    public int initialize(Context context){
        this.context = context;
        this.signSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_sign_switch");
        this.colorSwitchStr = GlobalConfig.getGlobalSwitch("edge_security_guard_color_switch");
        try {
            this.signSwitch = Integer.parseInt(this.signSwitchStr);
        }
        catch (Throwable localThrowable1)
        {
            this.signSwitch = 0;
        }
        try
        {
            this.colorSwitch = Integer.parseInt(this.colorSwitchStr);
            return 0;
        }
        catch (Throwable localThrowable2)
        {
            this.colorSwitch = 0;
        }
        return 0;
    }
}
