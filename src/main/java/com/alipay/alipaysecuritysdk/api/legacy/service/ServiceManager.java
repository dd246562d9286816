/*
 * Resolves service implementations by a key built from an app name and a service type, and caches
 * one instance per key. getService checks the cache first. On a miss it takes a class-wide lock,
 * finds the class name (falling back to the public app's entry), instantiates the class by
 * reflection and caches the instance. setServiceClass rewrites a registry entry and drops the
 * cached instance.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

import com.alipay.alipaysecuritysdk.api.legacy.service.impl.BaseLogServiceImpl;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Load Service from other components via reflect.
 */
public class ServiceManager {

    private static String TAG = "ServiceManager";
    private static LogService LOGGER = new BaseLogServiceImpl();

    public static final String DEFAULT_APP_NAME = "public";

    public static String TYPE_SERVICE_LOG = "KEY_TYPE_SERVICE_LOG";
    public static String TYPE_SERVICE_MDAP = "KEY_TYPE_SERVICE_MDAP";
    public static String TYPE_SERVICE_CONFIG = "KEY_TYPE_SERVICE_CONFIG";
    public static String TYPE_SERVICE_FILE_UPLOAD = "KEY_TYPE_SERVICE_FILE_UPLOAD";
    public static String TYPE_SERVICE_RPC = "KEY_TYPE_SERVICE_RPC";
    public static String TYPE_SERVICE_SYNC = "KEY_TYPE_SERVICE_SYNC";
    public static String TYPE_SERVICE_FGBG = "KEY_TYPE_SERVICE_FGBG";

    public static String TYPE_SERVICE_EXTERNAL_NET = "KEY_SERVICE_EXTERNAL_NET";


    /**
     * Registry from key to implementation class name, seeded for the public app; keys come from
     * getTypeName, e.g. public_KEY_TYPE_SERVICE_RPC.
     */
    private static Map<String, String> serviceClassMap = new HashMap<String, String>() {
        {
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_LOG), "com.alipay.alipaysecuritysdk.mpaas.legacy.log.LogServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_MDAP), "com.alipay.alipaysecuritysdk.mpaas.legacy.mdap.MdapServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_CONFIG), "com.alipay.alipaysecuritysdk.mpaas.legacy.config.ConfigServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_FILE_UPLOAD), "com.alipay.alipaysecuritysdk.mpaas.legacy.uploader.FileUploadServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_RPC), "com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.RPCServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_SYNC), "com.alipay.alipaysecuritysdk.mpaas.sync.SyncServiceImpl");
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_FGBG), "com.alipay.alipaysecuritysdk.mpaas.fgbf.FgBgServiceImpl");

            // There is no default class for the external net service. Until setServiceClass
            // registers one, getService for this type reaches Class.forName(null), which throws;
            // the failure is logged and getService returns null.
            put(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_EXTERNAL_NET), null);
        }
    };

    /**
     * Instances already created, per key; the concurrent map lets getService read it without
     * taking the lock.
     */
    private static Map<String, ThirdPartyService> serviceMap = new ConcurrentHashMap<>();

    private ServiceManager() {

    }

    /**
     * check the default sdk environment.
     */
    public static void checkService(String appName) {
        if (StringUtil.isBlank(appName)) {
            appName = DEFAULT_APP_NAME;
        }

        // Throws only when neither this app's nor the public app's RPC entry holds a non-empty
        // class name.
        if (null == serviceClassMap.get(getTypeName(appName, TYPE_SERVICE_RPC)) || serviceClassMap.get(getTypeName(appName, TYPE_SERVICE_RPC)).isEmpty()) {
            if (null == serviceClassMap.get(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_RPC)) || serviceClassMap.get(getTypeName(DEFAULT_APP_NAME, TYPE_SERVICE_RPC)).isEmpty()) {
                throw new IllegalArgumentException("RPC Service is not provided, call APSecuritySdk.getInstance()\n" +
                        "                .rpcServiceClassName(RPCServiceImpl.class.getName()) please.");
            }
        }
    }

    public static <T extends ThirdPartyService> T getService(String appName, String type) {
        appName = StringUtil.isBlank(appName) ? DEFAULT_APP_NAME : appName;
        String realTypeName = getTypeName(appName, type);
        // Checked once without the lock and again inside it, so two threads that miss at the same
        // time create only one instance.
        if (null == serviceMap.get(realTypeName)) {
            synchronized (ServiceManager.class) {
                if (null == serviceMap.get(realTypeName)) {
                    try {
                        String className = serviceClassMap.get(realTypeName);
                        if (StringUtil.isBlank(className)) {
                            // Example: app shop with type RPC has no entry of its own, so the
                            // public RPC class is loaded, but it is cached under shop's own key.
                            className = serviceClassMap.get(getTypeName(DEFAULT_APP_NAME, type));
                        }
                        Class<?> cls = Class.forName(className);
                        // Needs an accessible no-argument constructor; that failure, or a class
                        // that is not a ThirdPartyService, lands in the catch below.
                        Object object = cls.newInstance();
                        serviceMap.put(realTypeName, (ThirdPartyService) object);
                    } catch (Throwable throwable) {
                        LOGGER.i(TAG, realTypeName + " Service Load Failed");
                        // For the log type a BaseLogServiceImpl is cached instead, so log lookups
                        // still get a logger. Other types stay uncached: this call returns null
                        // and the next call tries loading again.
                        if (type == TYPE_SERVICE_LOG && null == serviceMap.get(realTypeName)) {
                            ThirdPartyService logService = new BaseLogServiceImpl();
                            serviceMap.put(realTypeName, logService);
                        } else {
                            LOGGER.w(TAG, realTypeName + " Service Load Failed");
                        }
                    }
                }
            }
        }
        return (T) serviceMap.get(realTypeName);
    }

    /**
     * Joins app name and type with an underscore, e.g. public and KEY_TYPE_SERVICE_LOG give
     * public_KEY_TYPE_SERVICE_LOG.
     */
    private static String getTypeName(String appName, String serviceBizType) {
        return appName + "_" + serviceBizType;

    }

    public static void setServiceClass(String appName, String type, String serviceClassName) {
        // A blank class name is ignored, so an entry cannot be cleared through this method.
        if (StringUtil.isBlank(serviceClassName)) {
            return;
        }

        appName = StringUtil.isBlank(appName) ? DEFAULT_APP_NAME : appName;

        String realTypeName = getTypeName(appName, type);
        serviceClassMap.put(realTypeName, serviceClassName);
        // Dropping the cached instance makes the next getService load the newly named class.
        serviceMap.remove(realTypeName);
    }

}
