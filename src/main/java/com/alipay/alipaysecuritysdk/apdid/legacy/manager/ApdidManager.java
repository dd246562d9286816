/*
 * Manages per-app device tokens: it builds a device-data request, sends it through RpcClient2, and
 * stores the server's reply in memory (EntryCache), in persistent storage (ApdidStorage,
 * PreferenceStore) and in a fallback token store (DegradeStorage). The public baseInitToken checks
 * preconditions, collects caller parameters and queues init() on TaskExecutor. The queued task
 * then reads the result back through getTokenResult and hands it to the listener. Token reads go
 * through getLocalToken and getLocalApdid, which try the memory cache before the stored copies.
 * Bit 1 of the global switch "mraas_apsec_main_apdid_switch" (default 7) gates initialization, and
 * bit 2 gates token reads.
 */
package com.alipay.alipaysecuritysdk.apdid.legacy.manager;

import android.content.Context;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.api.legacy.service.FgBgService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.crypto.bridge.JNIBridge;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecExceptionEnums;
import com.alipay.alipaysecuritysdk.common.legacy.model.InitResultListener;
import com.alipay.alipaysecuritysdk.common.legacy.model.TokenResult;
import com.alipay.alipaysecuritysdk.modules.cache.StatReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.RpcClient2;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.ApdidApi;
import com.alipay.alipaysecuritysdk.api.legacy.tool.MapTool;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.alipaysecuritysdk.modules.cache.HardwareInfo;
import com.alipay.alipaysecuritysdk.modules.cache.BuildInfo;
import com.alipay.alipaysecuritysdk.modules.cache.TokenReporter;
import com.alipay.alipaysecuritysdk.modules.cache.ClientKeyProvider;
import com.alipay.alipaysecuritysdk.modules.cache.EnvChecker;
import com.alipay.alipaysecuritysdk.modules.cache.CollectConfigManager;
import com.alipay.alipaysecuritysdk.modules.cache.ProxyCondition;
import com.alipay.alipaysecuritysdk.modules.cache.EnvironmentChecker;
import com.alipay.alipaysecuritysdk.modules.cache.RequestParamBuilder;
import com.alipay.alipaysecuritysdk.modules.cache.UmidManager;
import com.alipay.alipaysecuritysdk.modules.cache.ApdidStorage;
import com.alipay.alipaysecuritysdk.modules.cache.DegradeStorage;
import com.alipay.alipaysecuritysdk.modules.cache.PreferenceStore;
import com.alipay.alipaysecuritysdk.modules.cache.EntryCache;
import com.alipay.alipaysecuritysdk.modules.cache.CacheEntry;
import com.alipay.alipaysecuritysdk.modules.cache.AppInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide singleton obtained through getInstance; it also serves as the ApdidApi held by
 * ModuleRegistry.
 */
public class ApdidManager implements ApdidApi {
    private static final String TAG = "ApdidManager";
    /**
     * App name used by the no-argument getApdidToken and getTokenResult; while it is null, both
     * return empty results without touching the caches.
     */
    public static volatile String cacheAppName;
    /**
     * 是否初始化,是否正在初始化
     */
    private Map<String, Boolean> mInited = new ConcurrentHashMap();
    /**
     * Keyed by app name; set to true when init() starts and reset in its finally block, so a
     * thrown error still clears it.
     */
    private Map<String, Boolean> mIniting = new ConcurrentHashMap();
    private static ApdidManager mInstance = null;
    /**
     * Taken from ModuleRegistry when the singleton is built, so the registry's context must be set
     * before the first getInstance call.
     */
    private Context mContext = null;

    /**
     * Private so that instances only come from getInstance, which also registers the instance with
     * ModuleRegistry.
     */
    private ApdidManager() {
        mContext = ModuleRegistry.getInstance().context;
    }

    /**
     * Returns silently, without error or callback, when the registry is not initialized or bit 1
     * of the switch is clear; for example, switch value 6 gives 6 & 1 = 0, so nothing starts.
     * Otherwise it delegates with isNeedRecallBaseInit true.
     */
    public void baseInitToken(String appName, Map<String, String> params, boolean forceUpdate, InitResultListener callback) throws APSecException {
        if (!ModuleRegistry.getInstance().isInitialized()
                || 1 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_apdid_switch", 7) & 1)) {
            return;
        }
        baseInitToken(appName, params, forceUpdate, callback, true);
    }

    /**
     * 获取token结果，缓存为空时重新初始化
     */
    public TokenResult getTokenResult(String appName) {
        return getTokenResult(appName, true);
    }
    /**
     * Synchronized on the instance, so concurrent reads and the recall path below run one at a
     * time. When bit 2 is clear, it returns an empty TokenResult but still logs, records timing
     * and reports it.
     */
    public synchronized TokenResult getTokenResult(String appName, boolean isNeedRecallBaseInit) {
        long stime = System.currentTimeMillis();
        TokenResult result = new TokenResult();

        try {
            // With the default 7, 7 & 2 = 2 and reads proceed; a switch value of 5 gives 0 and
            // skips them.
            if (2 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_apdid_switch", 7) & 2)) {
                return result;
            }

            result.apdidToken = getInstance().getLocalToken(appName);
            result.clientKey = ClientKeyProvider.getClientKey(mContext);
            result.apdid = getLocalApdid(mContext, appName);

            // A recall happens only if the caller allows it, init is enabled, and at least one of
            // apdid, token or clientKey is empty.
            if (isNeedRecallBaseInit && ModuleRegistry.getInstance().isInitialized()
                    && 1 == (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_apdid_switch", 7) & 1)
                    && (StringUtil.isEmpty(result.apdid)
                    || StringUtil.isEmpty(result.apdidToken) || StringUtil.isEmpty(result.clientKey))) {
                SecLogger.debug("SEC_SDK-apdid", "token in cache is null, recall init");
                try {
                    // Passes isNeedRecallBaseInit false, so the queued task's own getTokenResult
                    // call cannot trigger another recall; this avoids an endless init loop while
                    // the cache stays empty. The call is reentrant because this thread already
                    // holds the lock.
                    baseInitToken(appName, null, false, null, false);
                } catch (Exception e) {
                    SecLogger.logError("SEC_SDK-apdid", "recall init error", e);
                }
            }

            // The umid token is fetched only for apps whose configuration asks for it; otherwise
            // it stays at the TokenResult default.
            if (GlobalConfig.getConfiguration(appName).needUmid) {
                result.umidToken = UmidManager.getUmidToken(mContext);
            }

        } catch (Throwable e) {
            SecLogger.logThrowable("SEC_SDK-apdid", e);
        }

        SecLogger.debug("SEC_SDK-apdid", "apdidToken:  " + result.apdidToken);
        SecLogger.debug("SEC_SDK-apdid", "apdid:       " + result.apdid);
        SecLogger.debug("SEC_SDK-apdid", "clientKey:   " + result.clientKey);
        SecLogger.debug("SEC_SDK-apdid", "umidToken:   " + result.umidToken);

        // Elapsed milliseconds cover cache reads and any recall scheduling, but not the
        // asynchronous init itself.
        StatReporter.record("client_token", "object_time", String.valueOf(System.currentTimeMillis() - stime));

        EventReporter.reportToken(mContext.getPackageName(), result.apdidToken, result.umidToken);
        return result;
    }

    /**
     * init基础模式
     */
    private synchronized void baseInitToken(final String appName, final Map<String, String> params, final boolean forceUpdate, final InitResultListener callback, final boolean isNeedRecallBaseInit) throws APSecException {
        // Synchronized with getTokenResult on the instance lock. It throws BACKGROUND_RUNNING
        // before marking the app inited when the app's foreground/background service reports it is
        // in the background. Everything after that runs on the executor, so the method returns
        // before the token exists.
        SecLogger.debug("SEC_SDK-apdid", "start init sec token -> APSecuritySdk");

        // A null or empty name falls back to "public", and every later lookup, storage key and
        // callback uses that resolved name.
        final String appNameFinal = StringUtil.isEmpty(appName) ? "public" : appName;

        GlobalConfig.showConfiguration(appNameFinal);

        // A missing service (null) is not treated as background, so initialization proceeds.
        FgBgService fgBgService = (FgBgService) ServiceManager.getService(appNameFinal,
                ServiceManager.TYPE_SERVICE_FGBG);
        if (null != fgBgService && fgBgService.isBackgroundRunning()) {
            throw new APSecException(APSecExceptionEnums.BACKGROUND_RUNNING);
        }

        final long stime = System.currentTimeMillis();
        // Marks the app inited as soon as the task is about to be queued, not after it succeeds.
        setInited(appNameFinal, true);

        final String tid = MapTool.getString(params, "tid");
        final String utdidParam = MapTool.getString(params, "utdid");
        final String userId = MapTool.getString(params, "userId");
        final String appKeyClient = MapTool.getString(params, "appKeyClient");
        final String appChannel = MapTool.getString(params, "appchannel");
        MapTool.getString(params, "rpcVersion");

        final String encodeUmid = MapTool.getString(params, "encodeUmid");
        final String md5 = MapTool.getString(params, "md5");
        final String traceid = MapTool.getString(params, "traceid");
        final String reason = MapTool.getString(params, "reason");
        final String location = MapTool.getString(params, "location");

        // A caller-supplied utdid takes priority over the stored device id.
        final String utdid = StringUtil.isEmpty(utdidParam) ? PreferenceStore.getDeviceId(mContext) : utdidParam;

        final Map<String, String> initParams = new HashMap<String, String>(8);
        initParams.put("utdid", utdid);
        initParams.put("tid", tid);
        initParams.put("userId", userId);
        initParams.put("appchannel", appChannel);
        // rpcVersion is always sent empty here, whatever the caller passed in.
        initParams.put("rpcVersion", "");

        // appName and appKeyClient go into the request only as a pair, and only when appKeyClient
        // is present.
        if (StringUtil.isNotEmpty(appKeyClient) && StringUtil.isNotEmpty(appNameFinal)) {
            initParams.put("appName", appNameFinal);
            initParams.put("appKeyClient", appKeyClient);
        }

        initParams.put("encodeUmid", encodeUmid);
        initParams.put("md5", md5);
        initParams.put("traceid", traceid);
        initParams.put("reason", reason);
        initParams.put("location", location);

        // The task runs init, then reads the token with the caller's recall flag. The listener
        // always receives success true plus init's numeric code as a string, and the elapsed time
        // is measured from before queuing.
        TaskExecutor.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                int code = ApdidManager.getInstance().init(appNameFinal, initParams, forceUpdate);
                // This read happens after init has stored any server reply, so it sees the fresh
                // token when the request succeeded.
                TokenResult result = getTokenResult(appNameFinal, isNeedRecallBaseInit);
                SecLogger.debug("SEC_SDK-apdid", "callback finished, apdid token :" + result.apdidToken);
                if (null != callback) {
                    if (StringUtil.isEmpty(result.apdidToken)) {
                        // Only the listener's copy gets a fallback token when the real one is
                        // empty; caches are untouched, apart from genDegradeToken persisting its
                        // own fallback.
                        result.apdidToken = ApdidManager.genDegradeToken(mContext, appNameFinal);
                    }
                    callback.onResult(true, result, String.valueOf(code));
                }
                SecLogger.debug("SEC_SDK-apdid", "callback finished, return code:" + code);
                StatReporter.record("client_init", "callback_time",
                        String.valueOf(System.currentTimeMillis() - stime));
            }
        });

        SecLogger.debug("SEC_SDK-apdid", "initToken finished, waiting for callback.");
        // Records only the synchronous part of the call; callback_time in the task records the
        // full duration.
        StatReporter.record("client_init", "ent_time", String.valueOf(System.currentTimeMillis() - stime));
    }


    /**
     * 构建设备数据上报请求
     */
    private static DeviceRpcRequest createStaticRequest(Context context, String appName, Map<String, String> params) {
        // Builds the upload request from stored state and the call's params. A sessionId parameter
        // replaces the cached token, and the previous apdid and lastTime come from persisted
        // storage when present.
        DeviceRpcRequest request = new DeviceRpcRequest();

        String sessionId = MapTool.getString(params, "sessionId");
        String _rpcVersion = MapTool.getString(params, "rpcVersion");

        // Uses the same memory-then-fallback-store lookup as every other token read.
        String token = getInstance().getLocalToken(appName);

        String dynamicDataToken = PreferenceStore.getDynamicKey(context, appName);
        if (GlobalConfig.getConfiguration(appName).needUmid) {
            request.setUmidToken(UmidManager.getUmidToken(context));
        } else {
            request.setUmidToken("");
        }
        request.setDynamicKey(dynamicDataToken);

        request.setOs("android");
        request.setRpcVersion(_rpcVersion);
        // With sessionId "abc" the request carries "abc" as its token; with no sessionId it
        // carries the cached token, which may be empty.
        if (StringUtil.isNotEmpty(sessionId)) {
            request.setToken(sessionId);
        } else {
            request.setToken(token);
        }

        // Both apdid fields receive the same stored value; on first run the entry is null and
        // these fields are left unset.
        CacheEntry entry = ApdidStorage.read(context, appName);
        if (null != entry) {
            request.setApdid(entry.apdid);
            request.setPriApdid(entry.apdid);
            request.setLastTime(entry.lastTime);
        }

        Map<String, String> requestParams = RequestParamBuilder.build(context, appName, params);

        Map<String, String> finalParams = requestParams;
        // When the app has a secret configured, the whole parameter map is serialized to JSON,
        // encrypted through the native bridge, encoded, and replaced by a two-entry map: "default"
        // with the payload and "wbType" with the secret.
        if (GlobalConfig.getConfiguration(appName).secret != null) {
            try {
                String _paramStr = JSON.toJSONString(requestParams);
                String bigString = StringUtil.encode(JNIBridge.aesEncrypt(_paramStr));
                Map<String, String> bigBuffParams = new HashMap<String, String>(2);
                bigBuffParams.put("default", bigString);
                bigBuffParams.put("wbType",
                        GlobalConfig.getConfiguration(appName).secret);
                finalParams = bigBuffParams;
            } catch (Throwable e) {
                SecLogger.logThrowable("SEC_SDK-apdid", e);
            }
        }

        request.setDataMap(finalParams);
        // Prepared last, after all fields and the data map are set.
        RpcClient2.prepare(request);
        return request;
    }

    /**
     * 初始化前的操作
     */
    private void doFirst(String appName, Map<String, String> params, boolean forceUpdate) {
        /**
         * 记录上一次的网关地址，网关变化时清理缓存并保存新网关
         */
        String gatway = PreferenceStore.getGateway(mContext, appName);
        // A stored gateway that differs from the configured one clears both storages and the
        // memory entry. Once the caches are gone, init sees no local token and stale data from the
        // previous gateway is not reused.
        String gGatway = GlobalConfig.getConfiguration(appName).gateway;
        // An empty stored gateway (first run) skips the clearing but still passes the save check
        // below.
        if (StringUtil.isNotEmpty(gatway) && !StringUtil.isEqual(gatway, gGatway)) {
            ApdidStorage.clear(this.mContext);
            DegradeStorage.clear(this.mContext);

            EntryCache.removeEntry(appName);
            SecLogger.debug("SEC_SDK-apdid", "env change clear cache finished !!!");
        }

        // Saves whenever the values differ, so the first run records the gateway and later runs
        // write only on change.
        if (!StringUtil.isEqual(gatway, gGatway)) {
            PreferenceStore.saveGateway(mContext, appName, gGatway);
        }
        // Passes the force flag on to the request parameters as "1" or "0"; null params are left
        // alone.
        if (params != null) {
            params.put("forceReport", forceUpdate ? "1" : "0");
        }
    }

    /**
     * 对初始化的结果进行处理
     */
    private int doResponse(String appName, Map<String, String> params, DeviceRpcResponse results) {
        // Starts at 4, so a null response or a status other than 1, 2 or 3 reports 4.
        int code = 4;
        if (results == null) {
            SecLogger.warn("SEC_SDK-apdid", "rpc send data failed, response is null : " + appName);
        } else {
            // Status 3 gives 1, status 2 gives 4, and status 1 stores the reply and gives 0; only
            // the success branch writes anything.
            if (results.getStatus() == 3) {
                SecLogger.warn("SEC_SDK-apdid", "rpc send data failed, illegal appname or appkey : " + appName);
                code = 1;
            }

            if (results.getStatus() == 2) {
                SecLogger.warn("SEC_SDK-apdid", "rpc send data failed, network failed : " + appName);
                code = 4;
            }

            if (results.getStatus() == 1) {
                SecLogger.debug("SEC_SDK-apdid", "rpc send data success !!! : " + appName);
                saveToStorage(appName, results, params);
                code = 0;
            }
        }

        StatReporter.record("rpc_request", "state", String.valueOf(code));
        EventReporter.reportRpcState(String.valueOf(code));
        // The returned code is 0 whenever any local token exists, even after a failed request. For
        // example, status 2 with an older cached token records 4 but returns 0; the recorded state
        // still carries the raw code.
        return StringUtil.isNotEmpty(getLocalToken(appName)) ? 0 : code;
    }

    /**
     * 获取降级token
     */
    public static String genDegradeToken(Context context, String appName) {
        String degradeToken = "";
        try {
            // Reuses a previously stored fallback token, so a new one is built only once per app
            // until that store is cleared.
            degradeToken = DegradeStorage.getDegradeToken(context, appName);
            if (StringUtil.isEmpty(degradeToken)) {
                long tt = System.currentTimeMillis();
                tt = tt / 1000L;

                // The plaintext is 31 bytes: the 2-byte version {3, 0} followed by the first 29
                // ASCII bytes of a random UUID string.
                byte[] encryptionPlainText = new byte[31];
                byte[] version = new byte[]{3, 0};
                // A UUID string is 36 characters, so taking 29 never goes out of bounds and always
                // yields 29 single-byte characters.
                byte[] utdId = UUID.randomUUID().toString().substring(0, 29).getBytes();

                System.arraycopy(version, 0, encryptionPlainText, 0, 2);
                System.arraycopy(utdId, 0, encryptionPlainText, 2, 29);

                // The encrypted output must be at least 32 bytes long, because exactly 32 of its
                // bytes are copied into the token.
                byte[] encryptionText = JNIBridge.aesEncryptByte(encryptionPlainText);
                byte[] verByte = new byte[]{1};
                // Holds the seconds value in 8 little-endian bytes; only the low 6 are copied
                // below.
                byte[] timestampByte = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(tt).array();
                byte[] end = new byte[]{2};

                // The 42-byte layout is: byte 0 is 1, bytes 1-2 are the version, bytes 3-34 are
                // ciphertext, bytes 35-40 are the timestamp, and byte 41 is 2.
                byte[] degradeTokenByte = new byte[42];
                System.arraycopy(verByte, 0, degradeTokenByte, 0, 1);
                System.arraycopy(version, 0, degradeTokenByte, 1, 2);
                System.arraycopy(encryptionText, 0, degradeTokenByte, 3, 32);
                // Copying the first 6 little-endian bytes keeps the low 48 bits of the seconds
                // count and drops the high bytes.
                System.arraycopy(timestampByte, 0, degradeTokenByte, 35, 6);
                System.arraycopy(end, 0, degradeTokenByte, 41, 1);

                // URL-safe Base64 without line breaks turns 42 bytes into 56 characters (42 / 3 *
                // 4). On any exception the method returns whatever was read or built so far,
                // possibly "".
                degradeToken = new String(Base64.encode(degradeTokenByte, Base64.URL_SAFE | Base64.NO_WRAP));
                DegradeStorage.saveDegradeToken(context, appName, degradeToken);
            }
        } catch (Exception e) {
            SecLogger.logThrowable("SEC_SDK-apdid", e);
        }
        degradeToken.length();
        return degradeToken;
    }

    public static ApdidManager getInstance() {
        // Double-checked creation under the class lock, so normally only one instance is built and
        // registered.
        if (mInstance == null) {
            synchronized (ApdidManager.class) {
                if (mInstance == null) {
                    mInstance = new ApdidManager();
                    // Registers the instance as soon as it is built, so the registry can reach the
                    // token API from then on.
                    ModuleRegistry.getInstance().apdidApi = mInstance;
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取本地缓存的apdid值
     *
     * @return 成功获取apdid则返回该apdid，否则返回空串
     */
    public static String getLocalApdid(Context context, String appName) {
        try {
            // Checks the memory cache first. On a miss it loads the persisted entry and places it
            // in memory, even when that entry's apdid is empty.
            String cache = EntryCache.getApdid(appName);
            if (!StringUtil.isEmpty(cache)) {
                return cache;
            }

            // A null model, or an empty apdid in the model, both end in the "" return below;
            // errors are logged and also give "".
            CacheEntry model = ApdidStorage.read(context, appName);
            if (model != null) {
                EntryCache.putEntry(appName, model);
                String apdid = model.apdid;
                if (StringUtil.isNotEmpty(apdid)) {
                    return apdid;
                }
            } else {
                SecLogger.debug("SEC_SDK-apdid", "read v4 storage model, update local memory cache failed.");
            }

        } catch (Throwable e) {
            SecLogger.logThrowable("SEC_SDK-apdid", e);
        }
        return "";
    }

    /**
     * 处理collector code
     */
    @Override
    public void updateCollecterCode(Context context, String appName) {
        // Passes the app name straight through as the second argument of
        // CollectConfigManager.update.
        CollectConfigManager.update(context, appName);
    }

    /**
     * Expects a non-null result map; only the "vmCollectConfig" entry, when present, is passed on
     * to CollectConfigManager.update.
     */
    private void handleDvmCollectConfig(DeviceRpcResponse results) {
        Map<String, String> resultData = results.getResultData();
        if (resultData.containsKey("vmCollectConfig")) {
            String vmCollectConfig = resultData.get("vmCollectConfig");
            CollectConfigManager.update(this.mContext, vmCollectConfig);
        }
    }

    /**
     * 保存数据指定Storage内存和文件存储
     */
    private void saveToStorage(String appName, DeviceRpcResponse results, Map<String, String> params) {

        results.getBugTrackSwitch();
        results.getDynamicKey();
        results.getTimeInterval();
        results.getWebRtcUrl();
        results.getApseDegrade();

        // Server-driven settings are persisted per app first, together with the current time as
        // the update timestamp.
        PreferenceStore.saveBugTrackSwitch(mContext, appName, results.getBugTrackSwitch());
        PreferenceStore.saveDynamicKey(mContext, appName, results.getDynamicKey());
        PreferenceStore.saveTimeInterval(mContext, appName, results.getTimeInterval());
        PreferenceStore.saveWebRtcUrl(mContext, appName, results.getWebRtcUrl());
        PreferenceStore.saveApseDegrade(mContext, appName, results.getApseDegrade());
        PreferenceStore.saveUpdateTime(mContext, appName, System.currentTimeMillis());

        PreferenceStore.saveResultData(mContext, appName, results.getResultData());

        // 更新内存
        // lastStaticData
        String staticData = RequestParamBuilder.buildStaticData(mContext, appName, params);
        // Stores a fingerprint of the static data built from the current params; init compares
        // against it next time to decide whether a new upload is needed.
        EntryCache.setStaticData(appName, staticData);
        // token
        EntryCache.setToken(appName, results.getToken());

        // apdid
        EntryCache.setApdid(appName, results.getApdid());
        // lastTime
        EntryCache.setLastTime(appName, results.getLastTime());
        // tid
        EntryCache.setTid(appName, updateTid(appName, params));
        // utdid
        EntryCache.setUtdid(appName, updateUtdid(appName, params));
        // Refreshed after all memory fields are set, so the entry read next is complete before it
        // is persisted.
        EntryCache.refresh(appName);

        // 更新DB Token v4 SDK Storage
        CacheEntry entry = EntryCache.getEntry(appName);
        // Writes the refreshed memory entry to persistent storage and syncs it, which is the copy
        // getLocalApdid and createStaticRequest read later.
        ApdidStorage.save(mContext, entry, appName);
        ApdidStorage.sync(mContext, appName);

        // 更新本地缓存降级 Token
        String token = EntryCache.getToken(appName);
        // Also keeps the token in the fallback store, which getLocalToken reads when memory is
        // empty, for example after a restart.
        DegradeStorage.saveToken(mContext, appName, token);
        DegradeStorage.flush(mContext);
    }

    /**
     * A non-empty tid that differs from the cached one replaces it; an empty or equal tid keeps
     * the cached value.
     */
    private String updateTid(String appName, Map<String, String> params) {
        String tid = MapTool.getString(params, "tid");
        if (StringUtil.isNotEmpty(tid) && !StringUtil.isEqual(tid, EntryCache.getTid(appName))) {
            EntryCache.setTid(appName, tid);
            return tid;
        }
        return EntryCache.getTid(appName);
    }

    /**
     * Same rule as updateTid, applied to utdid: a new non-empty value wins, otherwise the cached
     * one is returned.
     */
    private String updateUtdid(String appName, Map<String, String> params) {
        String utdid = MapTool.getString(params, "utdid");
        if (StringUtil.isNotEmpty(utdid) && !StringUtil.isEqual(utdid, EntryCache.getUtdid(appName))) {
            EntryCache.setUtdid(appName, utdid);
            return utdid;
        }
        return EntryCache.getUtdid(appName);
    }

    public String getApdidToken() {
        String result = "";
        // Reads no cache at all until cacheAppName is set; errors give "".
        if (cacheAppName == null) {
            String msg = "getApdidToken cachaAppName is null, call APSecuritySdk.init first";
            SecLogger.warn("none_appname_APSecuritySdk", msg);
            return result;
        }
        try {
            result = getLocalToken(cacheAppName);
        } catch (Exception e) {
            e.printStackTrace();
            SecLogger.logError("none_appname_APSecuritySdk", "getApdidToken error happened", e);
        }
        return result;
    }

    /**
     * Wraps the recall-enabled getTokenResult for the app in cacheAppName; a null name gives an
     * empty TokenResult.
     */
    public synchronized TokenResult getTokenResult() {//给空接口获取token用

        TokenResult result = new TokenResult();
        if (cacheAppName == null) {
            String msg = "getTokenResult cachaAppName is null, call APSecuritySdk.init first";
            SecLogger.warn("none_appname_APSecuritySdk", msg);
            return result;
        }

        try {
            result = getTokenResult(cacheAppName);

        } catch (Exception e) {
            e.printStackTrace();
            SecLogger.logError("none_appname_APSecuritySdk", "getTokenResult error happened", e);
        }
        return result;
    }

    @Override
    public TokenResult getTokenResultFromCache(String appName) {

        // Recall is disabled, so this only reads what is already cached and never queues an init.
        return getTokenResult(appName, false);

    }

    @Override
    public String getLocalToken(String appName) {
        try {
            // Bit 2 clear means every token read returns "", including the ones init uses to
            // decide whether to upload.
            if (2 != (GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_apdid_switch", 7) & 2)) {
                return "";
            }

            // Memory first; on a miss, the fallback store is read and its value copied into memory
            // so the next call hits the cache.
            String local = EntryCache.getToken(appName);
            if (!StringUtil.isEmpty(local)) {
                return local;
            }

            local = DegradeStorage.readToken(ModuleRegistry.getInstance().context, appName);
            if (!StringUtil.isEmpty(local)) {
                EntryCache.setToken(appName, local);
                return local;
            }
        } catch (Throwable e) {
            SecLogger.logThrowable("SEC_SDK-apdid", e);
        }
        return "";
    }

    /**
     * Runs on the executor thread. Returns 0 when no upload is needed, doResponse's code after an
     * upload, or 4 when an exception is thrown. The initing flag brackets the whole run.
     */
    public int init(String appName, Map<String, String> params, boolean forceUpdate) {
        boolean needUpdate = true;
        setIniting(appName, true);
        SecLogger.debug("SEC_SDK-apdid", "start init apdid process");
        int code;
        try {
            // Must come first: a gateway change clears the caches that the skip checks below read.
            doFirst(appName, params, forceUpdate);
            // Called for its side effect of loading the persisted entry into memory; the result is
            // discarded.
            getLocalApdid(mContext, appName);
            EntryCache.refresh(appName);
            ModuleRegistry.getInstance().dataHandler.prepare();

            EnvironmentChecker checker = new EnvironmentChecker(mContext);
            // Read from a static method; the checker instance is only used for its context.
            boolean detected = EnvironmentChecker.isDetected();
            Context checkerContext = checker.context;
            List<String> urls = new ArrayList<String>();
            urls.add(PreferenceStore.getWebRtcUrl(checkerContext, appName));
            // True if the check of the stored URL list reports a change, or the proxy condition
            // holds.
            boolean envChanged = EnvChecker.checkUrls(urls) || EnvChecker.checkCondition(new ProxyCondition());

            // 静态数据、tid、utdid均未变化且本地token有效时无需上报
            if (!detected && !envChanged) {
                // No detection and no environment change: upload only when something differs. The
                // static data, tid and utdid must all match the cache, the entry must be fresh,
                // and a token must exist to skip.
                RequestParamBuilder.prepare(appName);
                if (StringUtil.isEqual(RequestParamBuilder.buildStaticData(checker.context, appName, params),
                        EntryCache.getStaticData(appName))) {
                    String tid = MapTool.getString(params, "tid");
                    String utdid = MapTool.getString(params, "utdid");
                    // An absent tid or utdid counts as unchanged. For example, tid null with a
                    // matching utdid and a fresh entry with a token skips the upload.
                    if ((!StringUtil.isNotEmpty(tid) || StringUtil.isEqual(tid, EntryCache.getTid(appName)))
                            && (!StringUtil.isNotEmpty(utdid) || StringUtil.isEqual(utdid, EntryCache.getUtdid(appName)))
                            && EntryCache.isFresh(checker.context, appName)
                            && !StringUtil.isEmpty(getInstance().getLocalToken(appName))) {
                        needUpdate = false;
                    }
                }
            } else if (!StringUtil.isEmpty(getInstance().getLocalToken(appName))) {
                // In the detected or changed-environment branch, any existing local token also
                // sets needUpdate to false.
                needUpdate = false;
            }

            SecLogger.debug("SEC_SDK-apdid", "check is update data info, detect:" + needUpdate + ", force:" + forceUpdate);
            PreferenceStore.saveHardwareInfo(mContext, appName, String.valueOf(HardwareInfo.getSummary()));
            // forceUpdate overrides the skip; the hardware summary above is saved in both cases.
            if (!needUpdate && !forceUpdate) {
                return 0;
            }

            if (GlobalConfig.getConfiguration(appName).needUmid) {
                UmidManager.initUmid(mContext);
            }

            SecLogger.debug("SEC_SDK-apdid", "prepare to collect data and send data to server");
            // Builds, sends and interprets the request in order; doResponse persists the reply
            // before the token is read for the report.
            DeviceRpcRequest request = createStaticRequest(mContext, appName, params);
            DeviceRpcResponse response = RpcClient2.send(mContext, appName, request);
            code = doResponse(appName, params, response);
            TokenReporter.report(mContext, appName, getLocalToken(appName), PreferenceStore.getReportConfig(mContext));
            // A null response ends here with doResponse's code, skipping all reply-data handlers.
            if (response == null) {
                return code;
            }
            ModuleRegistry.getInstance().dataHandler.handle(appName, response.getResultDataToJson());

            // An "rConfig" entry in the result data is forwarded to the sign service as a "pull"
            // color code, but only when it is non-empty.
            String colorConfig = (String) response.getResultData().get("rConfig");
            if (StringUtil.isNotEmpty(colorConfig)) {
                ModuleRegistry.getInstance().signService.updateColorCode("pull", colorConfig);
            }
            ModuleRegistry.getInstance().colorLabelProvider.updateColorLabel("static", response.getResultDataToJson());
        } catch (Exception e) {
            SecLogger.logError("SEC_SDK-apdid", "apdid main process error", e);
            EventReporter.reportError("ApdidManager", e.toString());
            // Any exception during the run reports 4 and records the error; the finally block
            // still clears the initing flag.
            return 4;
        } finally {
            // Always cleared, including on the early return of 0 and on the null-response return.
            setIniting(appName, false);
        }
        return code;
    }

    /**
     * Returns the stored flag, or false for an app never marked; the same pattern holds for
     * isIniting.
     */
    public boolean isInited(String appName) {
        synchronized (ApdidManager.class) {
            if (mInited.containsKey(appName)) {
                return mInited.get(appName);
            }
        }
        return false;
    }

    public boolean isIniting(String appName) {
        synchronized (ApdidManager.class) {
            if (mIniting.containsKey(appName)) {
                return mIniting.get(appName);
            }
        }
        return false;
    }

    /**
     * Writes go through the class lock even though the map is concurrent, matching the locked
     * reads above.
     */
    public void setInited(String appName, boolean inited) {
        synchronized (ApdidManager.class) {
            mInited.put(appName, inited);
        }
    }

    public void setIniting(String appName, boolean initing) {
        synchronized (ApdidManager.class) {
            mIniting.put(appName, initing);
        }
    }

    @Override
    public Map<String, String> getSimpleDeviceInfo(Context context) {
        // Builds a fresh map on each call, filled with build values and fixed SDK identifiers.
        Map<String, String> decvicemap = new HashMap();
        decvicemap.put("AE1", BuildInfo.getAe1());
        decvicemap.put("AE5", BuildInfo.getAe5());
        decvicemap.put("AE10", BuildInfo.getAe10());
        decvicemap.put("AE12", BuildInfo.getAe12());
        decvicemap.put("AA3", "APPSecuritySDK-ekyc");
        decvicemap.put("AA4", "P8.0.0.20250107");

        // Package name and app version are added only when a context is supplied; a null context
        // still gets the build entries.
        if (context != null) {
            decvicemap.put("AA2", AppInfo.getAppVersion(context));
            decvicemap.put("AA1", context.getPackageName());
        }
        decvicemap.put("AE13", BuildInfo.getAe13());
        return decvicemap;
    }


}
