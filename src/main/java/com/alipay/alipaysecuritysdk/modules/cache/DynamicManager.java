/*
 * Parses dynamic-detection commands from JSON, asks the native SCP layer for data through
 * ColorCodeUpdater.sendScpEvent and posts replies to the server over RPC. A reply's result data is
 * fed back in as a new command, so one config can start a chain of rounds. The
 * TDynamicDetectSwitch bits decide which command numbers are blocked. The singleton registers
 * itself in ModuleRegistry and triggers ModuleInitializer once when it is created. Most work runs
 * on TaskExecutor tasks, with fixed sleeps between rounds.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.model.DynamicModel;
import com.alipay.alipaysecuritysdk.common.legacy.model.DynamicProcessListener;

import java.util.HashMap;
import java.util.Map;

public class DynamicManager implements DynamicService {
    private static volatile DynamicManager instance = null;

    /**
     * Registration and ModuleInitializer.initialize run once, inside the lock, when the instance
     * is first created.
     */
    public static DynamicManager getInstance() {
        if (instance == null) {
            synchronized (DynamicManager.class) {
                if (instance == null) {
                    instance = new DynamicManager();
                    ModuleRegistry.getInstance().dynamicService = instance;
                    ModuleInitializer.getInstance().initialize();
                }
            }
        }
        return instance;
    }

    /**
     * Waits 3000 ms in 60 sleeps of 50 ms, then calls handleDynamicData. That method schedules yet
     * another task with its own 3000 ms wait, so parsing starts at least about 6 s after this
     * call.
     */
    public final void processDynamicAsync(final String appName, final String dynamicConfig,
                                          final DynamicProcessListener processListener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Delay 3 seconds before processing
                    int delay = 3000;
                    while (delay > 0) {
                        Thread.sleep(50);
                        delay -= 50;
                    }
                    handleDynamicData(ModuleRegistry.getInstance().context, appName, dynamicConfig, processListener);
                } catch (Throwable e) {
                    SecLogger.error("SEC_SDK-apdid", e);
                }
            }
        });
    }

    @Override
    public final void processDynamic(final String appName, String dynamicConfig) {
        processDynamicAsync(appName, dynamicConfig, null);
    }

    @Override
    public final String getDynamicData(String dynamicConfig) {
        if (StringUtil.isBlank(dynamicConfig)) return null;
        DynamicModel dynamicModel = JSON.parseObject(dynamicConfig, DynamicModel.class);

        if (!"android".equals(dynamicModel.getOs().toLowerCase())) return null;

        JSON.toJSONString(dynamicModel);

        // For example, cmd 2 gives mask 4, and with the switch at "6", 6 & 4 == 4, so the flag is
        // set and the method returns null. Java shifts use the count mod 32.
        if (!isFlagEnabled(1 << dynamicModel.getCmd())) {
            return queryOnlineDynamic(dynamicModel);
        }

        return null;
    }

    /**
     * Every bit of the mask must be set, and a zero or unparsable switch (toInt default 0) returns
     * false.
     */
    private static boolean isFlagEnabled(int mask) {
        int globalSwitch = StringUtil.toInt(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitch"), 0);
        return globalSwitch != 0 && (globalSwitch & mask) == mask;
    }

    /**
     * Reports to the listener false with a reason for a blank config, another OS or an exception.
     * Otherwise it reports true with the online response when that response is non-empty, and
     * false with the response when it is empty.
     */
    private void handleDynamicData(Context context, final String appName, final String dynamicConfig,
                                   final DynamicProcessListener processListener) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    int delay = 3000;
                    while (delay > 0) {
                        Thread.sleep(50);
                        delay -= 50;
                    }

                    if (StringUtil.isBlank(dynamicConfig)) {
                        if (processListener != null) {
                            processListener.onResult(false, "config is null process end");
                        }
                        return;
                    }

                    DynamicModel dynamicModel = JSON.parseObject(dynamicConfig, DynamicModel.class);
                    if (!"android".equals(dynamicModel.getOs().toLowerCase())) {
                        if (processListener != null) {
                            processListener.onResult(false, "os is not current system");
                        }
                        return;
                    }

                    JSON.toJSONString(dynamicModel);

                    String colorLabel = null;

                    if (!isFlagEnabled(1 << dynamicModel.getCmd())) {
                        String response = queryOnlineDynamic(dynamicModel);
                        if (response != null) {
                            String dynamicData = sendDynamicRequest(context, appName, dynamicModel, response);
                            if (dynamicData != null) {
                                // The server's result data starts another round without a
                                // listener, with a new task, a new 3000 ms wait and the interval
                                // delay. The chain stops when a query or send gives null.
                                handleDynamicData(context, appName, dynamicData, null);
                            }
                        }
                        colorLabel = response;
                    }

                    if (processListener != null) {
                        boolean isEmpty = (colorLabel == null || colorLabel.isEmpty());
                        processListener.onResult(!isEmpty, colorLabel);
                    }
                } catch (Exception e) {
                    SecLogger.error("SEC_SDK-dynamic", e);
                    if (processListener != null) {
                        processListener.onResult(false, "exception happened");
                    }
                }
            }
        });
    }

    /**
     * Returns null for a blank response. Otherwise it waits the model's interval, posts the
     * response to the server and returns the result data as JSON, or null when there is none.
     */
    private static String sendDynamicRequest(Context context, String appName, DynamicModel dynamicModel, String response) throws InterruptedException {
        if (StringUtil.isBlank(response)) return null;

        dynamicModel.getSwitch();
        int sleep = dynamicModel.getInterval();
        // The wait rounds up to whole 50 ms steps: an interval of 120 sleeps 150 ms, and 0 or less
        // does not sleep.
        while (sleep > 0) {
            Thread.sleep(50);
            sleep -= 50;
        }

        dynamicModel.dynamicData = response;

        if (response.length() > 1000) {
            response.substring(0, 1000);
        }

        Map<String, String> dynamicRequestParams = new HashMap<>();
        dynamicRequestParams.put("appName", appName);
        dynamicRequestParams.put("dynamicTrace", dynamicModel.dynamicTrace);
        dynamicRequestParams.put("dynamicNum", dynamicModel.dynamicNum);
        dynamicRequestParams.put("dynamicData", response);

        DeviceRpcRequest request = new DeviceRpcRequest();
        request.setOs("android");
        // The token is looked up by app name, which collectDynamicData always passes as "".
        request.setToken(ModuleRegistry.getInstance().apdidApi.getLocalToken(dynamicRequestParams.get("appName")));

        Map<String, String> bizMap = new HashMap<String, String>(2);
        bizMap.put("dynamicTrace", dynamicRequestParams.get("dynamicTrace"));
        bizMap.put("dynamicNum", dynamicRequestParams.get("dynamicNum"));
        request.setBizMap(bizMap);

        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("dynamicData", dynamicRequestParams.get("dynamicData"));
        request.setDataMap(dataMap);

        // The request is prepared before it is sent.
        RpcClient2.prepare(request);

        DeviceRpcResponse deviceRpcResponse = RpcClient2.send(context, appName, request);

        // The color label is updated before the null check, so it is also updated when result data
        // is null.
        ModuleRegistry.getInstance().secSupport.updateColorLabel("dynamic", deviceRpcResponse.getResultDataToJson());

        if (deviceRpcResponse.getResultData() != null) {
            return deviceRpcResponse.getResultDataToJson();
        }
        return null;
    }

    @Override
    public final String collectDynamicData(Context context, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        // Always uses an empty app name.
        return requestDynamicData(context, "", dynamicData, dynamicTrace, dynamicNum, dynamicCmd);
    }

    private static String requestDynamicData(Context context, String appName, String dynamicData, String dynamicTrace, String dynamicNum, String dynamicCmd) {
        try {
            DynamicModel dynamicModel = new DynamicModel();
            // String.valueOf on a null String gives the text "null" here.
            dynamicModel.dynamicCmd = String.valueOf(dynamicCmd);
            dynamicModel.dynamicNum = String.valueOf(dynamicNum);
            dynamicModel.dynamicTrace = dynamicTrace;

            return sendDynamicRequest(context, appName, dynamicModel, dynamicData);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including an interrupted sleep, returns null.
            return null;
        }
    }

    @Override
    public final void startDetection() {
        int dynamicType = StringUtil.toInt(GlobalConfig.getGlobalSwitch("TDynamicDetectSwitchV3"), 0);
        if (dynamicType != 0 && (dynamicType & 4) == 4) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        SecSupport supportPlugin = ModuleRegistry.getInstance().secSupport;
                        if (supportPlugin.getDeviceInfomation(ModuleRegistry.getInstance().context) != null && supportPlugin.getDeviceInfomation(ModuleRegistry.getInstance().context).containsKey("tid")) {
                            String localToken = supportPlugin.getLocalToken(ModuleRegistry.getInstance().context);
                            if (!StringUtil.isNotBlank(localToken)) {
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Ignore
                    }
                    ModuleRegistry.getInstance().secSupport.getLocalToken(ModuleRegistry.getInstance().context);
                }
            });
        }
    }

    private DynamicManager() {}

    /**
     * Returns null when the check is off or the model serializes to blank. Otherwise it returns a
     * map that holds "dynamicData" from ret and "dynamicConfig" from ext when they are present,
     * and the map can be empty. It always reports a "Local" event with the cost and an error code
     * unless it throws.
     */
    static Map<String, String> queryDynamicConfig(DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        } else {
            String dynamicJson = JSON.toJSONString(dynamicModel);
            if (StringUtil.isBlank(dynamicJson)) return null;

            Map<String, String> result = new HashMap<>();
            try {
                // Times are stored as doubles, so the cost is reported in a form like "12.0".
                double startTime = System.currentTimeMillis();
                int statusCode = -1;

                String eventId = "3ffc6479504fce3c";
                ScpResult r = ColorCodeUpdater.sendScpEvent(eventId, dynamicJson, -1);

                double endTime = System.currentTimeMillis();

                if (r != null) {
                    if (r.code != 0) {
                        statusCode = r.code;
                    } else if (!StringUtil.isBlank(r.data)) {
                        JSONObject jObj = (JSONObject) JSON.parse(r.data);
                        if (jObj != null) {
                            String dynamicConf = jObj.getString("ret");
                            if (dynamicConf != null) {
                                result.put("dynamicData", dynamicConf);
                            }
                            String dynamicConfig = jObj.getString("ext");
                            if (dynamicConfig != null) {
                                result.put("dynamicConfig", dynamicConfig);
                            }

                            statusCode = jObj.getIntValue("err");
                            // A reply with err 0 but a blank ret or ext is reported as -2 instead
                            // of 0.
                            if (StringUtil.isBlank(dynamicConf) || StringUtil.isBlank(dynamicConfig)) {
                                if (statusCode == 0) {
                                    statusCode = -2;
                                }
                            }
                        }
                    }
                }

                String cmd = StringUtil.nullToEmpty(dynamicModel.dynamicCmd);
                String trace = StringUtil.nullToEmpty(dynamicModel.dynamicTrace);
                String retTime = String.valueOf(endTime - startTime);
                String error = String.valueOf(statusCode);

                Map<String, String> extra = new HashMap<>();
                extra.put("cost", retTime);
                extra.put("error", error);
                EventReporter.report("Local", cmd, trace, extra);
            } catch (Exception e) {
                SecLogger.error("SEC_SDK-dynamic", e);
                EventReporter.reportError(EventCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
            }

            return result;
        }
    }

    /**
     * Works like queryDynamicConfig, but returns only the ret string and reports an "Online"
     * event. The status is -1 for no reply, the transport code when nonzero, otherwise err, or -2
     * when err is 0 but ret is blank.
     */
    private static String queryOnlineDynamic(DynamicModel dynamicModel) {
        if (!dynamicModel.isDynamicCheck()) {
            return null;
        } else {
            String dynamicJson = JSON.toJSONString(dynamicModel);
            if (StringUtil.isBlank(dynamicJson)) return null;
            String dynamicData = null;
            try {
                double startTime = System.currentTimeMillis();
                int statusCode = -1;

                String eventId = "dc126087feb91952";
                ScpResult r = ColorCodeUpdater.sendScpEvent(eventId, dynamicJson, -1);

                double endTime = System.currentTimeMillis();

                if (r != null) {
                    if (r.code != 0) {
                        statusCode = r.code;
                    } else if (!StringUtil.isBlank(r.data)) {
                        JSONObject jObj = (JSONObject) JSON.parse(r.data);
                        if (jObj != null) {
                            dynamicData = jObj.getString("ret");
                            statusCode = jObj.getIntValue("err");
                            if (StringUtil.isBlank(dynamicData) && statusCode == 0) {
                                statusCode = -2;
                            }
                        }
                    }
                }

                String cmd = StringUtil.nullToEmpty(dynamicModel.dynamicCmd);
                String trace = StringUtil.nullToEmpty(dynamicModel.dynamicTrace);
                String retTime = String.valueOf(endTime - startTime);
                String error = String.valueOf(statusCode);

                Map<String, String> extra = new HashMap<>();
                extra.put("cost", retTime);
                extra.put("error", error);
                EventReporter.report("Online", cmd, trace, extra);
            } catch (Exception e) {
                SecLogger.error("SEC_SDK-dynamic", e);
                EventReporter.reportError(EventCode.UC_DYNAMIC_ERROR, "native", e.getMessage());
            }

            return dynamicData;
        }
    }
}
