/*
 * Provides the color-info signing service as a lazily created singleton. getColorInfo and
 * initColorInfo hand off to a static IDeviceColorModule when one is set, and otherwise call the
 * native SignJNIBridge methods themselves. On the native path each call is wrapped in CrashManager
 * prepare/start and prepare/finish with its own tag, and results are sent through EventReporter
 * under "color_info". Global switches gate the work: bit 1 of the main sign switch enables
 * getColorInfo, bit 2 enables preColorInfo, and bit 2 of the update switch blocks color-code
 * updates. getColorInfo and initColorInfo are synchronized on the instance; preColorInfo and
 * updateColorCode are not.
 */
package com.alipay.alipaysecuritysdk.sign.legacy.manager;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;
import com.alipay.alipaysecuritysdk.modules.cache.CrashManager;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleRegistry;
import com.alipay.alipaysecuritysdk.modules.cache.ColorSignService;
import com.alipay.alipaysecuritysdk.modules.cache.StringUtil;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.alipaysecuritysdk.modules.cache.ColorCodeUpdater;
import com.alipay.alipaysecuritysdk.modules.cache.ModuleInitializer;
import com.alipay.alipaysecuritysdk.sign.legacy.bridge.SignJNIBridge;
import com.alipay.blueshield.legacy.IDeviceColorModule;
import com.alipay.blueshield.legacy.TrustedException;

import java.util.HashMap;
import java.util.Map;

public class SignManager implements ColorSignService {
   /**
    * volatile, so the double-checked locking in getInstance gives other threads a fully
    * constructed instance.
    */
   private static volatile SignManager mInstance = null;
   /**
    * Read and written only inside the synchronized initColorInfo; once true it stays true for the
    * singleton's life.
    */
   private boolean isInitRecorded = false;
   public static final String MODE_NORMAL = "0";
   public static final String MODE_ENHANCE = "1";
   private static final String EDGE_TRACE_KEY = "edge-traceID";
   private static final String EDGE_APPID_KEY = "appid";
   private static final String EDGE_MODE_KEY = "mode";
   public static final String UPDATE_CODE_SCENE_CONFIG = "config";
   public static final String UPDATE_CODE_SCENE_PULL = "pull";
   /**
    * When non-null, getColorInfo (after its switch check), initColorInfo and getInstance's pull
    * update go through it and skip the native bridge and event reports. preColorInfo and
    * updateColorCode never consult it.
    */
   private static IDeviceColorModule deviceColorModule;
   /**
    * Step size in milliseconds for the delay loop in updateColorCode.
    */
   private static final int SLEEP_SECTION = 50;

   private SignManager() {
   }

   public static SignManager getInstance() {
      if (mInstance == null) {
         synchronized(SignManager.class) {
            if (mInstance == null) {
               mInstance = new SignManager();
               // mInstance is assigned and registered before the remaining setup. A reentrant
               // getInstance on the same thread therefore returns it rather than building a second
               // instance.
               ModuleRegistry.getInstance().signService = mInstance;
               ModuleRegistry.getInstance();
               // A non-empty color-code switch schedules a "pull" update: through the module if
               // one is set, otherwise after ModuleInitializer.init, using the 20 s pull delay.
               String colorCode = GlobalConfig.getGlobalSwitch("edge_device_color_code");
               if (deviceColorModule != null) {
                  if (colorCode != null && colorCode.length() > 0) {
                     deviceColorModule.updateColorCode("pull");
                  }
               } else {
                  ModuleInitializer.getInstance().init();
                  if (colorCode != null && colorCode.length() > 0) {
                     mInstance.updateColorCode("pull", colorCode);
                  }
               }
            }
         }
      }

      return mInstance;
   }

   private boolean isSwitchClose(int switchValue) {
      // parseInt throws NumberFormatException if the switch is null or not numeric. For example, a
      // value of 6 with switchValue 2 gives 6 & 2 = 2, so the switch counts as closed.
      int iSwitch = Integer.parseInt(GlobalConfig.getGlobalSwitch("edge_device_color_update_switch"));
      return (iSwitch & switchValue) == switchValue;
   }

   @Override
   public synchronized String getColorInfo(int scene, String salt, String signParamsStr, Map<String, String> tags) throws APSecException {
      // With the default 7, bits 1 and 2 are set, so both getColorInfo and preColorInfo run. A
      // value of 6 gives 6 & 1 = 0, and an empty string is returned.
      int switches = GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_sign_switch", 7) & 1;
      if (1 != switches) {
         return "";
      } else if (deviceColorModule != null) {
         try {
            return deviceColorModule.getColorInfo(scene, salt, signParamsStr, tags);
         } catch (TrustedException e) {
            throw new APSecException(e.getErrorCode(), e.getErrorMessage());
         }
      } else {
         SecLogger.info("SEC_SDK-sign", "getColorInfo start");
         String trace = null;
         String appid = null;
         String mode = null;
         // Tags are optional; without them trace, appid and mode stay null.
         if (tags != null && !tags.isEmpty()) {
            trace = (String)tags.get("edge-traceID");
            appid = (String)tags.get("appid");
            mode = (String)tags.get("mode");
         }

         // Holds the start time, later replaced by the elapsed milliseconds. As a double, the
         // reported cost prints with a decimal part, e.g. "12.0".
         double timecost = (double) System.currentTimeMillis();
         // Only the exact string "1" selects native mode 1; null, "0" or anything else gives 0.
         int _mode = "1".equals(mode) ? 1 : 0;
         int errCode = 0;
         String retVal = "";

         try {
            // If the native call throws, the finish bracket for tag "05f445" is skipped.
            CrashManager.prepare();
            CrashManager.start("05f445");
            retVal = SignJNIBridge.getColorInfo(scene, salt, signParamsStr, _mode);
            CrashManager.prepare();
            CrashManager.finish("05f445");
         } catch (APSecException e) {
            // The failure report has retlen "0". The caller's tags are merged last, so they can
            // overwrite fixed keys such as "mode", and the exception is rethrown after logging and
            // reporting.
            timecost = (double) System.currentTimeMillis() - timecost;
            errCode = e.getErrorCode();
            int signlen1 = signParamsStr != null ? signParamsStr.length() : 0;
            Map<String, String> errorReport = new HashMap();
            errorReport.put("cost", String.valueOf(timecost));
            errorReport.put("error", String.valueOf(errCode));
            errorReport.put("bizlen", String.valueOf(signlen1));
            errorReport.put("retlen", "0");
            errorReport.put("trace", StringUtil.safe(trace));
            errorReport.put("appid", StringUtil.safe(appid));
            errorReport.put("mode", String.valueOf(_mode));
            if (tags != null && !tags.isEmpty()) {
               errorReport.putAll(tags);
            }

            EventReporter.report("color_info", "invoke", StringUtil.safe(salt), errorReport);
            SecLogger.info("SEC_SDK-sign", "getColorInfo end " + errorReport);
            throw e;
         }

         timecost = (double) System.currentTimeMillis() - timecost;
         int signlen = signParamsStr != null ? signParamsStr.length() : 0;
         int retlen = retVal != null ? retVal.length() : 0;
         Map<String, String> report = new HashMap();
         report.put("cost", String.valueOf(timecost));
         report.put("error", String.valueOf(errCode));
         report.put("bizlen", String.valueOf(signlen));
         report.put("retlen", String.valueOf(retlen));
         report.put("trace", StringUtil.safe(trace));
         report.put("appid", StringUtil.safe(appid));
         report.put("mode", String.valueOf(_mode));
         // Logged before the tags are merged, so this line shows only the fixed keys, unlike the
         // failure path, which logs after merging.
         SecLogger.info("SEC_SDK-sign", "getColorInfo end " + report);
         if (tags != null && !tags.isEmpty()) {
            report.putAll(tags);
         }

         // The salt, not the scene, is passed as the event's third argument.
         EventReporter.report("color_info", "invoke", StringUtil.safe(salt), report);
         return retVal;
      }
   }

   /**
    * Returns 1 when the native call yields a non-empty salt and -1 otherwise, including after an
    * APSecException. With a module set, its result is returned as is, and a TrustedException maps
    * to -1.
    */
   public synchronized int initColorInfo(int switches) {
      if (deviceColorModule != null) {
         try {
            return deviceColorModule.initColorInfo(switches);
         } catch (TrustedException e) {
            SecLogger.error("SEC_SDK-sign", "initColorInfo error " + e.getErrorMessage());
            return -1;
         }
      } else {
         SecLogger.info("SEC_SDK-sign", "initColorInfo start");
         double timecost = (double)System.currentTimeMillis();
         int errCode = 0;
         String salt = null;

         try {
            CrashManager.prepare();
            CrashManager.start("25f523");
            // Passes the salt held in ModuleRegistry; the returned string is only checked for
            // being non-empty.
            salt = SignJNIBridge.initColorInfo(switches, ModuleRegistry.getInstance().salt);
            CrashManager.prepare();
            CrashManager.finish("25f523");
         } catch (APSecException e) {
            errCode = e.getErrorCode();
         }

         int result = salt != null && salt.length() > 0 ? 1 : -1;
         SecLogger.info("SEC_SDK-sign", "initColorInfo end - errCode : " + errCode + " salt : " + salt);
         // Only the first initialization is reported
         if (!this.isInitRecorded) {
            // The elapsed time is computed only inside this branch, so later calls neither time
            // nor report.
            timecost = (double)System.currentTimeMillis() - timecost;
            Map<String, String> report = new HashMap();
            report.put("cost", String.valueOf(timecost));
            report.put("error", String.valueOf(errCode));
            report.put("salt", StringUtil.safe(salt));
            EventReporter.report("color_info", "init", "", report);
            this.isInitRecorded = true;
         }

         return result;
      }
   }

   /**
    * Runs only when bit 2 of the main sign switch is set (the default 7 gives 7 & 2 = 2).
    * Exceptions from the native call propagate to the caller, and no event is reported.
    */
   public String preColorInfo(int scene, String appKey) {
      int switches = GlobalConfig.getGlobalSwitchInt("mraas_apsec_main_sign_switch", 7) & 2;
      if (2 != switches) {
         return "";
      } else {
         CrashManager.prepare();
         CrashManager.start("f379d2");
         String _result = SignJNIBridge.preColorInfo(scene, appKey);
         CrashManager.prepare();
         CrashManager.finish("f379d2");
         return _result;
      }
   }

   @Override
   public void updateColorCode(String scene, final String code) {
      // isSwitchClose(2) is true when bit 2 of the update switch is set; then no update is
      // scheduled.
      if (!this.isSwitchClose(2)) {
         // A "pull" update waits 20 s; any other scene, such as "config", waits 1 s.
         final int delaySeconds = "pull".equals(scene) ? 20 : 1;
         TaskExecutor.getInstance().execute(new Runnable() {
            public final void run() {
               try {
                  // For example, 20 s gives 20000 ms, which is 400 sleeps of 50 ms. An interrupt
                  // or any other exception ends the task silently.
                  int delay = delaySeconds * 1000;

                  // Wait the delay out in 50 ms steps before updating
                  while (delay > 0) {
                     Thread.sleep(SLEEP_SECTION);
                     delay -= SLEEP_SECTION;
                  }

                  double cost = (double) System.currentTimeMillis();
                  CrashManager.prepare();
                  CrashManager.start("8e81ac");
                  // Only a non-zero result is reported, as an "update" event keyed by the scene;
                  // success sends nothing.
                  int errCode = ColorCodeUpdater.reportDeviceUpdate(code);
                  CrashManager.prepare();
                  CrashManager.finish("8e81ac");
                  cost = (double) System.currentTimeMillis() - cost;
                  if (0 != errCode) {
                     String costStr = String.valueOf(cost);
                     String errCodeStr = String.valueOf(errCode);
                     Map<String, String> report = new HashMap();
                     report.put("cost", costStr);
                     report.put("error", errCodeStr);
                     EventReporter.report("color_info", "update", scene, report);
                  }
               } catch (Exception e) {
               }

            }
         });
      }
   }

}
