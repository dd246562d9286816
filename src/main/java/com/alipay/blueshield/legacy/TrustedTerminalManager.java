/*
 * Acts as the process-wide entry point. It runs a chain of native setup steps once, then hands out
 * module instances built on demand and keyed by their interface class. getInstance creates the
 * singleton only after the static initialize chain returns 0. Otherwise it returns null, and a
 * later call runs the chain again. getModule looks up the implementation in clazzMap, creates it
 * with its no-argument constructor, calls its initialize with the manager's context, and caches it
 * for later calls. initedAuthoCode keeps the auth code that was passed when setup succeeded.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;

import com.alipay.alipaysecuritysdk.modules.cache.ColorCodeUpdater;
import com.alipay.alipaysecuritysdk.modules.cache.ContextHolder;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;
import com.alipay.softtee.legacy.NativeHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class TrustedTerminalManager {

    /**
     * 面向开发者的主类，用于获取其它所有模块。</br>
     * 在调用各种模块管理器API前，保证已经初始化了本主类</br>
     */

    private final Context mContext;
    /**
     * Stays null until a call to initialize returns 0.
     */
    private static TrustedTerminalManager mInstance;
    private static final Object LOCK = new Object();
    /**
     * Static map from interface to implementation class, filled by the constructor. A class that
     * is not a key here makes getModule fail with 102.
     */
    private static final Map<Class<?>, Class<?>> clazzMap = new HashMap<Class<?>, Class<?>>();
    private static String initedAuthoCode = null;
    /**
     * Per-manager cache of initialized modules. The concurrent map lets getModule's first lookup
     * run without taking LOCK.
     */
    private final ConcurrentHashMap<Class<?>, ITrustedModule> moduleMap = new ConcurrentHashMap();
    private final Set<String> initedAuthCodeSets = new CopyOnWriteArraySet<String>();
    private TrustedTerminalManager(Context paramContext) {
        this.mContext = paramContext;
        clazzMap.put(IEvelopeCryptoModule.class, EvelopeCryptoModule.class);
        clazzMap.put(ISafeOtpModule.class, SafeOtpModule.class);
        clazzMap.put(IDynamicCryptoModule.class, DynamicCryptoModule.class);
        clazzMap.put(ITrustedSignatureModule.class, TrustedSignatureModule.class);
        clazzMap.put(IStaticCryptoModule.class, StaticCryptoModule.class);
        clazzMap.put(ISafeSignatureModule.class, SafeSignatureModule.class);
        clazzMap.put(IStaticStoreModule.class, StaticStoreModule.class);
        clazzMap.put(IModelProtectModule.class, ModelProtectModule.class);
        clazzMap.put(ITrustedEngineModule.class, TrustedEngineModule.class);
        clazzMap.put(IDeviceColorModule.class, DeviceColorModule.class);
    }
    public static String getInitedAuthoCode(){
        return initedAuthoCode;
    }


    /**
     * Double-checked creation under the class lock. Once an instance exists, the context and
     * authoCode of later calls are ignored. If setup fails, the call returns null and nothing is
     * recorded, so the next call retries the full chain.
     */
    public static TrustedTerminalManager getInstance(Context paramContext,String authoCode)
    {
        if (mInstance == null) {
            synchronized (TrustedTerminalManager.class)
            {
                if ((mInstance == null) && (initialize(paramContext,authoCode) == 0))
                {
                    mInstance = new TrustedTerminalManager(paramContext);
                    initedAuthoCode = authoCode;
                }
            }
        }
        return mInstance;
    }

    /**
     * Each stage runs only when the previous one returned 0, so errorCode ends as the result of
     * the first failing stage. Example: if initSI returns 5, the SoftTee step is skipped and 5 is
     * returned.
     */
    private static int initialize(Context paramContext,String authoCode)
    {
        long initTime = System.currentTimeMillis();
        // The context is stored in the registry only when the registry has not been initialized
        // yet, so an existing context is never overwritten.
        if (!ModuleRegistry.getInstance().isInitialized())
        {
            ModuleRegistry.getInstance().context = paramContext;
        }
        int errorCode = 0;
        try {
            // A native failure here sets errorCode and skips every later stage.
            EdgeNativeBridge.scpInvokeEvent(533853635);
        } catch (EdgeException ex) {
            errorCode = ex.getErrorCode();
        }
        SecLogger.info("SEC_SDK-ttm", "可信管理器初始化开始, 初始化Command: " + errorCode);

        if (errorCode == 0) {
            int colorCodeUpdateResult = ColorCodeUpdater.initializeScpFramework();
            SecLogger.info("SEC_SDK-ttm", "可信管理器初始化开始, 初始化SCP: " + colorCodeUpdateResult);
            if (colorCodeUpdateResult == 0) {
                int initSIResult = EdgeNativeBridge.initSI(paramContext,authoCode);
                SecLogger.info("SEC_SDK-ttm", "可信管理器初始化开始, 初始化图片: " + initSIResult);
                if (initSIResult == 0) {
                    ContextHolder contextHolder = ContextHolder.getInstance();
                    int softTeeResult;
                    // A null context is treated as a SoftTee failure with code 1, so getInstance
                    // creates no manager.
                    if (paramContext == null) {
                        softTeeResult = 1;
                    } else {
                        contextHolder.context = paramContext;
                        softTeeResult = NativeHelper.init(paramContext);
                    }
                    SecLogger.info("SEC_SDK-ttm", "可信管理器初始化开始, 初始化SoftTee: " + softTeeResult);
                    errorCode = softTeeResult;
                } else {
                    errorCode = initSIResult;
                }
            } else {
                errorCode = colorCodeUpdateResult;
            }
        }

        long initCost = System.currentTimeMillis() - initTime;
        if (errorCode != 0) {
            SecLogger.error("SEC_SDK-ttm", "可信管理器初始化失败：", new TrustedException(errorCode));
        }
        final String initCostStr = String.valueOf(initCost);
        // Reporting is sampled on errorCode, and the cost is measured in wall-clock milliseconds
        // from the start of the chain.
        if (TrustedTerminalUtils.shouldSample(errorCode)) {
            final String errorCodeStr = String.valueOf(errorCode);
            final HashMap<String, String> exception = new HashMap<String, String>();
            exception.put("cost", initCostStr);
            exception.put("error", errorCodeStr);
            EventReporter.report("TrustedTerminalManager", "initialize", errorCodeStr, exception);
        }
        return errorCode;
    }

    /**
     * Returns null with a logged code on any failure. The codes are 101 for a null class, 102 for
     * an unmapped interface, 103 or 104 when instantiation fails, or the module's own nonzero
     * initialize result.
     */
    public ITrustedModule getModule(Class<?> paramClass)
    {
        int resultCode = 0;
        ITrustedModule localObject = null;
        if (paramClass == null)
        {
            localObject = null;
            resultCode = 101;
        }else
        {
            localObject = (ITrustedModule)this.moduleMap.get(paramClass);
            if (localObject == null)
            {
                Class<?> moduleClazz = (Class<?>)clazzMap.get(paramClass);
                if (moduleClazz == null) {
                    resultCode = 102;
                } else {
                    createModule:
                    synchronized (LOCK) {
                        // Checks the cache again under LOCK, so two callers racing past the
                        // unlocked lookup do not both create and initialize the module.
                        localObject = (ITrustedModule)this.moduleMap.get(paramClass);
                        if (localObject == null)
                        {
                            try {
                                SecLogger.info("SEC_SDK-ttm", "可信模块管理器新建实例：" + paramClass.toString());
                                localObject = (ITrustedModule) moduleClazz.newInstance();
                            } catch (InstantiationException e) {
                                localObject = null;
                                resultCode = 103;
                                // The labeled break leaves the synchronized block and skips
                                // initialization, so resultCode keeps the instantiation error.
                                break createModule;
                            } catch (IllegalAccessException e) {
                                localObject = null;
                                resultCode = 104;
                                break createModule;
                            }
                            SecLogger.info("SEC_SDK-ttm", "可信模块管理器初始化实例：" + paramClass.toString());
                            int initCode = ((ITrustedModule)localObject).initialize(this.mContext);
                            // A module whose initialize fails is not returned to this caller and
                            // is not cached, so the next call builds a new one.
                            if (initCode != 0)
                            {
                                localObject = null;
                                resultCode = initCode;
                            }else
                            {
                                this.moduleMap.put(paramClass, (ITrustedModule)localObject);
                                SecLogger.info("SEC_SDK-ttm", "可信模块管理器构造实例成功：" + paramClass.toString());
                            }
                        }
                    }
                }
            }
        }
        if (resultCode != 0)
        {
            SecLogger.info("SEC_SDK-ttm", "获取模块失败：" + resultCode);
        }else
        {
            paramClass.getName();
        }
        return localObject;
    }

    public String getVersion()
    {
        return "";
    }
}
