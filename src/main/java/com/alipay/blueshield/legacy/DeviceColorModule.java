/*
 * Bridges a device-profile API onto native calls through EdgeNativeBridge.scpInvokeEvent, each
 * call selected by a fixed integer event id, and reports timing and error codes through
 * EventReporter. initColorInfo, getColorInfo and getColorLabel call native synchronously and turn
 * an EdgeException into a failure value (-1 or an empty string) plus an event. updateColorCode and
 * updateColorLabel are first gated by bits of the "edge_device_color_update_switch" config. They
 * then hand a delayed Runnable to TaskExecutor that passes a code string to
 * ColorCodeUpdater.reportDeviceUpdate and reports only non-zero results. initialize starts a
 * "pull" code update, so the first update runs about 20 seconds later.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.modules.cache.ColorCodeUpdater;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * colo 端侧接入实现类
 */
public class DeviceColorModule implements IDeviceColorModule {
    /**
     * Sleep slice in milliseconds for the delayed tasks; a 20-second delay is walked as 400 sleeps
     * of 50 ms.
     */
    final static private int SLEEP_SECTION = 50;
    @Override
    public int initialize(Context context) {
        // Schedules the pull-scene code update (20 s delay) and returns 0 without waiting for it
        // to run.
        updateColorCode(UPDATE_CODE_SCENE_PULL);
        return 0;
    }

    @Override
    public int finitialize() {
        return 0;
    }

    /**
     * 设备初始化性格接口
     * @return 1 成功 -1失败
     */
    @Override
     public synchronized int initColorInfo(int mode) {
        // Starts at -1 and becomes 1 only when native returns a non-empty string; on EdgeException
        // salt stays null, so the result stays -1 and errorCode carries the exception's code.
        int result = -1;
        String salt = null;
        int errorCode = 0;
        // Times are kept as doubles, so the reported cost reads like "15.0" rather than "15".
        double cost = System.currentTimeMillis();
        try {
            salt = (String) EdgeNativeBridge.scpInvokeEvent(402313584, mode);
        } catch (EdgeException e) {
            errorCode = e.getErrorCode();
        }
        if (salt != null && salt.length() > 0) {
            result = 1;
        }
        double wholeCost = System.currentTimeMillis() - cost;
        Map<String, String> eventParameters = new HashMap<String, String>();
        eventParameters.put("cost", String.valueOf(wholeCost));
        eventParameters.put("error", String.valueOf(errorCode));
        eventParameters.put("salt", StringUtil.toSafeString(salt));
        // The init event is sent on success and failure alike, with error "0" when native did not
        // throw.
        EventReporter.reportEdgeEvent("color_info",
                "init", "",
                eventParameters);

        return result;
    }

    @Override
    public String getColorInfo(int mode, String requestType, String bizBody,
                               Map<String, String> eventParameters) {
        // Delegates with an empty action string.
        return getColorInfo("", mode, requestType, bizBody, eventParameters);
    }

    @Override
    public String getColorInfo(String edge_action, int mode, String requestType, String bizBody,
                               Map<String, String> eventParameters) {
        String reason = null;
        String labelType = null;
        String labelVersion = null;
        String result;

        double cost = System.currentTimeMillis();

        // The trace, appid and mode entries are read out of the caller's map and removed from it,
        // so the caller's map is changed; its remaining entries are merged into the report later.
        if (eventParameters != null && !eventParameters.isEmpty()) {
            labelType = eventParameters.get(IDeviceColorModule.EDGE_TRACE_KEY);
            labelVersion = eventParameters.get(IDeviceColorModule.EDGE_APPID_KEY);
            reason = eventParameters.get(IDeviceColorModule.EDGE_MODE_KEY);
            eventParameters.remove(IDeviceColorModule.EDGE_TRACE_KEY);
            eventParameters.remove(IDeviceColorModule.EDGE_APPID_KEY);
            eventParameters.remove(IDeviceColorModule.EDGE_MODE_KEY);
        }
        int isDebug = 0;
        // Only a mode value of exactly "1" sets the flag passed to native; "0", a missing key or
        // any other text gives 0.
        if (IDeviceColorModule.MODE_ENHANCE.equals(reason)) {
            isDebug = 1;
        }
        try {
            // A null bizBody is sent as an empty body; the later null checks on bizBody guard the
            // length count.
            result = (String) EdgeNativeBridge.scpInvokeEvent(-385037678, mode,
                    edge_action, requestType, bizBody != null ? bizBody.getBytes() : new byte[0], isDebug);
        } catch (EdgeException e) {
            // 调用失败时先上报错误码，之后仍按空结果上报一次
            double wholeCost = System.currentTimeMillis() - cost;
            int bizlen = 0;
            if (bizBody != null) {
                bizlen = bizBody.length();
            }
            Map<String, String> errorParameters = new HashMap<String, String>();
            errorParameters.put("cost", String.valueOf(wholeCost));
            errorParameters.put("error", String.valueOf(e.getErrorCode()));
            errorParameters.put("bizlen", String.valueOf(bizlen));
            errorParameters.put("retlen", "0");
            errorParameters.put("trace", StringUtil.toSafeString(labelType));
            errorParameters.put("appid", StringUtil.toSafeString(labelVersion));
            errorParameters.put("mode", String.valueOf(isDebug));
            if (eventParameters != null && !eventParameters.isEmpty()) {
                errorParameters.putAll(eventParameters);
            }
            EventReporter.reportEdgeEvent("color_info",
                    "invoke", StringUtil.toSafeString(requestType),
                    errorParameters);
            result = "";
        }
        // This timing and event cover both outcomes; after a failure, result is "", so retlen is 0
        // and error reads "0", while the real code went out in the earlier event.
        double wholeCost = System.currentTimeMillis() - cost;
        // bizlen counts the UTF-16 characters of bizBody, not the byte length sent to native.
        int bizlen = 0;
        if (bizBody != null) {
            bizlen = bizBody.length();
        }
        int retlen = 0;
        // A null native result gives retlen 0 and is returned as null.
        if (result != null) {
            retlen = result.length();
        }
        Map<String, String> eventParameters2 = new HashMap<String, String>();
        eventParameters2.put("cost", String.valueOf(wholeCost));
        eventParameters2.put("error", "0");
        eventParameters2.put("bizlen", String.valueOf(bizlen));
        eventParameters2.put("retlen", String.valueOf(retlen));
        eventParameters2.put("trace", StringUtil.toSafeString(labelType));
        eventParameters2.put("appid", StringUtil.toSafeString(labelVersion));
        eventParameters2.put("mode", String.valueOf(isDebug));
        // putAll runs after the fixed keys, so a caller entry named "cost", "error", "bizlen" or
        // "retlen" replaces the computed value.
        if (eventParameters != null && !eventParameters.isEmpty()) {
            eventParameters2.putAll(eventParameters);
        }
        EventReporter.reportEdgeEvent("color_info",
                "invoke", StringUtil.toSafeString(requestType),
                eventParameters2);

        return result;

    }

    @Override
    public String getColorLabel(int mode) {
        // The one-argument form sends an empty body and a null request type.
        return getColorLabel(mode, "", null, null);
    }

    @Override
    public String getColorLabel(int mode, String bizBody) {
        return getColorLabel(mode, bizBody, null, null);
    }

    @Override
    public String getColorLabel(int mode, String bizBody, String requestType,
                                Map<String, String> eventParameters) {
        try {
            // Returns whatever native gives, including null; only an EdgeException is turned into
            // "" plus a "color_label" event carrying just the error code.
            return (String) EdgeNativeBridge.scpInvokeEvent(-1265978226, mode,
                    bizBody, requestType);
        } catch (EdgeException e) {
            String errorString = String.valueOf(e.getErrorCode());

            Map<String, String> eventParameters2 = new HashMap<String, String>();
            eventParameters2.put("error", errorString);
            EventReporter.reportEdgeEvent("color_label",
                    "interface", StringUtil.toSafeString(requestType),
                    eventParameters2);
            return "";
        }
    }

    @Override
    public void updateColorCode(final String scene) {
        updateColorCode(scene, null);
    }

    @Override
    public void updateColorCode(final String scene, final String colorConfig) {
        // Bit 2 of the switch gates code updates; for example, a switch of "2" or "3" stops them
        // here, while "1" does not.
        if (isSwitchClose(2)) {
            return;
        }
        final int delaySeconds;
        // The pull scene waits 20 s; every other scene, including "config" or null, waits 1 s.
        if (UPDATE_CODE_SCENE_PULL.equals(scene)) {
            delaySeconds = 20;
        } else {
            delaySeconds = 1;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // 20 s becomes 20000 ms, counted down in 50 ms sleeps; because both delays are
                    // multiples of 50, the loop ends exactly at 0.
                    int sum = delaySeconds * 1000;
                    while (sum > 0) {
                        Thread.sleep(SLEEP_SECTION);
                        sum = sum - SLEEP_SECTION;
                    }
                    // A non-empty colorConfig takes precedence; otherwise the code comes from the
                    // "edge_device_color_code" global config, and a blank value means nothing is
                    // sent.
                    String result = colorConfig;
                    if (result == null || result.length() <= 0) {
                        result = GlobalConfig.getGlobalSwitch("edge_device_color_code");
                    }

                    if (!StringUtil.isBlank(result)) {
                        double cost = System.currentTimeMillis();
                        int code = ColorCodeUpdater.reportDeviceUpdate(result);
                        double wholeCost = System.currentTimeMillis() - cost;
                        // A return of 0 produces no event; a non-zero code is reported with the
                        // scene as the event's third field.
                        if (code != 0) {
                            String costString = String.valueOf(wholeCost);
                            String codeString = String.valueOf(code);

                            Map<String, String> eventParameters = new HashMap<String,
                                    String>();
                            eventParameters.put("cost", costString);
                            eventParameters.put("error", codeString);
                            EventReporter.reportEdgeEvent("color_info",
                                    "update",
                                    scene,
                                    eventParameters);
                        }
                    }
                } catch (Exception e) {
                    // no code here
                }
            }
        });
    }


    @Override
    public void updateColorLabel(final String scene, final String colorLabel) {
        final double cost = System.currentTimeMillis();
        try {
            // Bit 1 of the switch gates label updates, so a switch of "1" or "3" returns here.
            if (isSwitchClose(1)) {
                return;
            }
            // colorLabel must be a JSON object; text that is not JSON throws JSONException, which
            // is caught below, and nothing is scheduled.
            JSONObject jsonObject = new JSONObject(colorLabel);
            // Only the "color" field is forwarded; a missing or empty field ends the call without
            // scheduling anything.
            final String value = jsonObject.optString(COLOR_KEY, "");
            if (value == null || value.length() == 0) {
                return;
            }
            final int delaySeconds;
            // Here the 20 s delay belongs to the static label scene; all other scenes wait 1 s.
            if (UPDATE_LABEL_SCENE_STATIC.equals(scene)) {
                delaySeconds = 20;
            } else {
                delaySeconds = 1;
            }
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        int sum = delaySeconds * 1000;
                        while (sum > 0) {
                            Thread.sleep(SLEEP_SECTION);
                            sum = sum - SLEEP_SECTION;
                        }
                        double cost = System.currentTimeMillis();
                        // Unlike updateColorCode, there is no config fallback; the extracted color
                        // string is the value passed on.
                        int code = ColorCodeUpdater.reportDeviceUpdate(value);
                        double wholeCost = System.currentTimeMillis() - cost;
                        if (code != 0) {
                            String costString = String.valueOf(wholeCost);
                            String codeString = String.valueOf(code);

                            Map<String, String> eventParameters = new HashMap<String, String>();
                            eventParameters.put("cost", costString);
                            eventParameters.put("error", codeString);
                            EventReporter.reportEdgeEvent("color_label",
                                    "update",
                                    scene,
                                    eventParameters);
                        }
                    } catch (Exception e) {
                        // no code here
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * A missing or non-numeric switch value leaves the update open.
     */
    private static boolean isSwitchClose(int index) {

        int intSwitch;
        try {
            intSwitch = Integer.parseInt(GlobalConfig.getGlobalSwitch("edge_device_color_update_switch")) ;
        } catch (NumberFormatException e) {
            return false;
        }
        // Tests whether every bit of index is set; e.g. switch 3 (binary 11) closes both index 1
        // and index 2, while switch 2 closes only index 2.
        if ((intSwitch & index) == index) {
            return true;
        }
        return false;
    }
}
