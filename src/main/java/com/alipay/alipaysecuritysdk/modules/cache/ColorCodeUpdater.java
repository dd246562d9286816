/*
 * Sends events through the native SCP bridge, decodes its binary replies and sets up the SCP
 * framework. sendScpEvent is the shared path: it turns the raw bytes into an ScpResult that the
 * update reporters, the start-protocol report and other classes read. initializeScpFramework is
 * synchronized and runs in a fixed order: switch checks, storage cleanup, config load, native
 * init, an optional entry event, then the start report. The initialized and entry flags are
 * static, so they hold across calls for the whole process.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.alipay.alipaysecuritysdk.common.legacy.config.ConfigManager;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.exception.ErrorCode;
import com.alipay.alipaysecuritysdk.scp.legacy.bridge.ScpJNIBridge;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class ColorCodeUpdater {

    /**
     * Returned when the bridge gives no usable reply or the reply JSON lacks "ret".
     */
    public static int NO_RESULT = -1;
    /**
     * Returned when any exception is thrown while sending or parsing an update.
     */
    public static int ERR_FAILED = -2;

    /**
     * Cached value of the edge_scp_entry_switch config; -1 means it has not been read yet.
     */
    private static volatile int entrySwitch = -1;
    /**
     * Set only after a full successful init while the init-once switch is on; later calls then
     * return at once.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Becomes true after the entry-event step completes without an EdgeException, and from then on
     * the switch is not read again.
     */
    private static AtomicBoolean entryEventSent = new AtomicBoolean(false);

    /**
     * Sends the device info under a fixed protocol id and maps the reply to one int: NO_RESULT,
     * the nonzero transport code, 0, or the server's err value. Any parse failure is reported and
     * returns ERR_FAILED.
     */
    public static int reportDeviceUpdate(String deviceInfo) {
        try {
            ScpResult result = sendScpEvent("2be0eda17cce5eda", deviceInfo, -1);
            if (result == null) {
                return NO_RESULT;
            }
            if (result.code != 0) {
                EventReporter.reportError("sendEvent", "2be0eda17cce5eda", String.valueOf(result.code));
                SecLogger.warn("SEC_SDK-scp", "device update error: " + String.valueOf(result.code));
                return result.code;
            }
            JSONObject object = new JSONObject(result.data);
            if (!object.has("ret")) {
                SecLogger.warn("SEC_SDK-scp", "device update error, found no result in properties");
                return NO_RESULT;
            }
            int resultCode = object.getInt("ret");
            // A ret of 0 returns 0, and any other ret returns the err field instead; for example,
            // {"ret":1,"err":42} yields 42.
            return resultCode != 0 ? object.getInt("err") : resultCode;
        } catch (Exception e) {
            EventReporter.reportError("sendEvent", "2be0eda17cce5eda", "device update exception: " + e.getMessage());
            SecLogger.error("SEC_SDK-scp", "device update exception", e);
            return ERR_FAILED;
        }
    }

    /**
     * Follows the same flow and result mapping as reportDeviceUpdate, but sends the app info under
     * a different protocol id.
     */
    public static int reportAppUpdate(String appInfo) {
        try {
            ScpResult result = sendScpEvent("b6afb4e6eabe87db", appInfo, -1);
            if (result == null) {
                return NO_RESULT;
            }
            if (result.code != 0) {
                EventReporter.reportError("sendEvent", "b6afb4e6eabe87db", String.valueOf(result.code));
                SecLogger.warn("SEC_SDK-scp", "device update error: " + String.valueOf(result.code));
                return result.code;
            }
            JSONObject object = new JSONObject(result.data);
            if (!object.has("ret")) {
                SecLogger.warn("SEC_SDK-scp", "device update error, found no result in properties");
                return NO_RESULT;
            }
            int resultCode = object.getInt("ret");
            return resultCode != 0 ? object.getInt("err") : resultCode;
        } catch (Exception e) {
            EventReporter.reportError("sendEvent", "b6afb4e6eabe87db", "device update exception: " + e.getMessage());
            SecLogger.error("SEC_SDK-scp", "device update exception", e);
            return ERR_FAILED;
        }
    }

    /**
     * Decodes the bridge reply into an ScpResult, or returns null when the reply is null or
     * shorter than 4 bytes. The 4-byte words are read big-endian, which is ByteBuffer's default
     * order. For example, with 20 bytes, code 0 and length 8, data is bytes 8 to 15 and extra is
     * bytes 16 to 19.
     */
    public static ScpResult sendScpEvent(String method, String event, int retryDelay) {
        byte[] resultBytes = ScpJNIBridge.scpSendEvent(method, event, null, retryDelay);
        if (resultBytes == null || 4 > resultBytes.length) {
            String message = "invalid result";
            EventReporter.reportError("sendEvent", method, message);
            SecLogger.warn("SEC_SDK-scp", "send event protocol[" + method + "], " + message);
            return null;
        }

        // Layout: 4-byte status, 4-byte content length, content, remaining extra bytes
        ScpResult result = new ScpResult();
        ByteBuffer headerBuffer = ByteBuffer.wrap(resultBytes, 0, 4);
        headerBuffer.asIntBuffer();
        result.code = headerBuffer.getInt();
        // A nonzero code returns at once with data and extra still null, and so does a code-0
        // reply of 8 bytes or fewer.
        if (result.code == 0 && resultBytes.length > 8) {
            headerBuffer = ByteBuffer.wrap(resultBytes, 4, 4);
            headerBuffer.asIntBuffer();
            int contentLength = headerBuffer.getInt();
            // data stays null when the length is 0 or runs past the array, so callers must handle
            // a null body.
            if (contentLength > 0 && contentLength + 8 <= resultBytes.length) {
                result.data = new String(resultBytes, 8, contentLength);
            }
            if (contentLength + 8 < resultBytes.length) {
                result.extra = new byte[resultBytes.length - contentLength - 8];
                System.arraycopy(resultBytes, contentLength + 8, result.extra, 0, result.extra.length);
            }
        }
        return result;
    }

    /**
     * Sends every protocol listed under "start" in the loaded start config, each with an empty
     * event and its configured retry delay. It then reports one event mapping each protocol to its
     * "result" field, its error code, NO_RESULT or an exception message. It does nothing when the
     * config is disabled or has no "start" entry.
     */
    private static void reportStartResults() {
        ScpConfigHolder.StartConfig config = ScpConfigHolder.getInstance().startConfig;
        if (!config.enabled) {
            return;
        }
        Map<String, String> responses = null;
        Map<String, Integer> protocols = null;

        if (null != config.protocols) {
            protocols = config.protocols.get("start");
        }

        if (protocols != null) {
            responses = new HashMap<>();
            for (Map.Entry<String, Integer> p : protocols.entrySet()) {
                ScpResult result = sendScpEvent(p.getKey(), "", p.getValue());
                if (result == null) {
                    SecLogger.warn("SEC_SDK-scp", "scp framework start " + p.getKey() + " error: invalid result");
                    responses.put(p.getKey(), String.valueOf(NO_RESULT));
                    continue;
                }

                if (result.code != 0) {
                    SecLogger.warn("SEC_SDK-scp", "scp framework start " + p.getKey() + " error: " + result.code);
                    responses.put(p.getKey(), String.valueOf(result.code));
                    continue;
                }

                try {
                    JSONObject object = new JSONObject(result.data);
                    // A reply without an int "result" throws here, and the exception message is
                    // recorded in place of a code.
                    object.getInt("result");
                    responses.put(p.getKey(), String.valueOf(object.getInt("result")));
                } catch (Exception e) {
                    responses.put(p.getKey(), e.getMessage());
                }
            }
            EventReporter.report(config.category, "start", "", "", responses);
        }
    }

    /**
     * Returns 0 when init is switched off, already done, successful, or ended by a caught
     * Throwable. It returns an ErrorCode value only for a missing context, a blank work dir or a
     * native init failure.
     */
    public synchronized static int initializeScpFramework() {
        if (!GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init", true)) {
            return 0;
        }
        // When this switch is off, initialized is never set, so every call runs the whole sequence
        // again.
        boolean globalSwitchBoolean = GlobalConfig.getGlobalSwitchBoolean("edge_scp_framework_init_once", true);
        if (globalSwitchBoolean && initialized.get()) {
            return 0;
        }
        String scpWorkerId = "cd3bc28964e3217f";
        try {
            Context context = ModuleRegistry.getInstance().context;
            if (context == null) {
                return ErrorCode.build(405);
            }
            String workingDir = ContextHolder.getWorkDir();
            if (StringUtil.isBlank(workingDir)) {
                return ErrorCode.build(306);
            }
            Debug.getNativeHeapAllocatedSize();
            Debug.getNativeHeapSize();
            try {
                String _clearSwitch = GlobalConfig.getGlobalSwitch("scp_db_clear_switch");
                // The comma-separated file names are deleted only when the switch value differs
                // from the one stored in prefs. A given list is therefore cleared once, and
                // changing the switch value starts another round.
                if (StringUtil.isNotBlank(_clearSwitch) && !StringUtil.isEqual(_clearSwitch, PrefsHelper.getString(context, "PREF_DB_CLEAR_DATA", "KEY_DB_CLEARED", ""))) {
                    String[] _clearFiles = _clearSwitch.split(",");
                    if (_clearFiles != null) {
                        for (String f : _clearFiles) {
                            String filePath = workingDir + File.separator + f;
                            // Names that do not exist under the work dir are skipped.
                            if (!(StringUtil.isBlank(filePath) ? false : new File(filePath).exists())) {
                                continue;
                            }
                            new File(filePath).delete();
                        }
                        try {
                            // The switch value is saved even if some deletes failed, which marks
                            // this list as handled.
                            SharedPreferences.Editor edit = context.getSharedPreferences("PREF_DB_CLEAR_DATA", 0).edit();
                            if (edit != null) {
                                edit.putString("KEY_DB_CLEARED", _clearSwitch);
                                edit.apply();
                            }
                        } catch (Exception e) {
                            SecLogger.warn("SEC_SDK-store", e);
                        }
                    }
                }
                String _checkSwitch = GlobalConfig.getGlobalSwitch("scp_db_check_switch");
                // The limit is in KB: the default 204800 becomes 209715200 bytes, and any listed
                // file larger than that is deleted and reported. A limit of 0 or less turns the
                // check off.
                int checkDbSize = GlobalConfig.getGlobalSwitchInt("edge_storage_max_limit", 204800);
                if (StringUtil.isNotBlank(_checkSwitch)) {
                    String[] _checkFiles = _checkSwitch.split(",");
                    if (_checkFiles != null && checkDbSize > 0) {
                        for (String f : _checkFiles) {
                            String filePath = workingDir + File.separator + f;
                            long fileSize = FileUtil.getFileSize(filePath);
                            if (fileSize > checkDbSize * 1024) {
                                new File(filePath).delete();
                                Map<String, String> dbCheckExtra = new HashMap<>();
                                dbCheckExtra.put("fileName", filePath);
                                dbCheckExtra.put("fileSize", String.valueOf(fileSize));
                                EventReporter.report(EventCode.UC_STORAGE_CHECK_MONITOR, dbCheckExtra);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Cleanup failures are only logged, so the init goes on.
                SecLogger.warn("SEC_SDK-scp", "delete db file failed", e);
            }

            // Config data is loaded before the config JSON is built from ConfigProvider.
            ConfigManager.initConfigData(context);

            JSONObject _config = new JSONObject();
            _config.put("env", 0);
            _config.put("workDirAbsPath", workingDir);
            _config.put("config", StringUtil.nullToEmpty(ConfigProvider.getConfig()));
            _config.put("asyncInit", GlobalConfig.getGlobalSwitch("scp_async_init_switch"));
            // The "type" key is added only when the timer switch is exactly "1".
            if ("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_timer"))) {
                _config.put("type", 3);
            }
            if ("1".equals(GlobalConfig.getGlobalSwitch("edge_scp_framework_multi_worker"))) {
                scpWorkerId = "3d10337bc6938740";
            }

            int result = ScpJNIBridge.scpInitialize(context, scpWorkerId, _config.toString(), null);
            // On a native failure initialized stays false, so a later call tries the whole init
            // again.
            if (result != 0) {
                EventReporter.reportError("initialize", scpWorkerId, String.valueOf(result));
                return ErrorCode.build(407);
            }

            _config.toString();

            try {
                // The switch is read only while no entry event has completed and the cached value
                // is still negative.
                if (!entryEventSent.get() && entrySwitch < 0) {
                    entrySwitch = GlobalConfig.getGlobalSwitchInt("edge_scp_entry_switch", 0);
                }
                int switchValue = entrySwitch;
                // Only bit 0 matters: a value of 3 fires the native event, while 2 does not.
                if (switchValue > 0 && (switchValue & 0x01) > 0) {
                    EdgeNativeBridge.scpInvokeEvent(533853635);
                }
                entryEventSent.set(true);
            } catch (EdgeException e) {
                EventReporter.reportError("invokeEvent", "533853635", String.valueOf(e.getErrorCode()));
            }
            // The start config must be loaded before reportStartResults reads it.
            ScpConfigHolder.getInstance().startConfig.load();
            reportStartResults();

            if (globalSwitchBoolean) {
                initialized.set(true);
            }
        } catch (Throwable e) {
            EventReporter.reportError("initialize", scpWorkerId, e.getMessage());
            SecLogger.info("SEC_SDK-scp", "scp framework initialize exception: " + e.getMessage());
        }

        Debug.getNativeHeapAllocatedSize();
        Debug.getNativeHeapSize();

        return 0;
    }
}
