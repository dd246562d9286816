/*
 * Runs a native APK verification on a background task and reports the outcome as an APK-verify
 * event, or only a fixed disabled result when the repack_switch global switch is "0". The native
 * call returns a long that packs two ints, and each int is split into a low 21-bit value and a
 * 10-bit value above it.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;
import com.alipay.alipaysecuritysdk.scan.legacy.bridge.ScanJNIBridge;

public final class ApkVerifier {
    private static boolean verified = false;

    public static void verifyApk() {
        if ("0".equals(GlobalConfig.getGlobalSwitch("repack_switch"))) {
            EventReporter.report(EventCode.UC_RDS_APK_VERIFY, new String[]{"-10001", "1", "1-1"});
            return;
        }
        if (verified) {
            return;
        }
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    long data = ScanJNIBridge.doApkVerifyWork(ModuleRegistry.getInstance().context);
                    // The high half is the result and the low half is the status; for example, a
                    // status of 0x00600005 reports 5 and 3.
                    int result = (int) (data >> 32);
                    int status = (int) data;
                    EventReporter.report(EventCode.UC_RDS_APK_VERIFY, new String[]{String.valueOf(result & 0x1FFFFF), String.valueOf(status & 0x1FFFFF), ((result >> 21) & 0x3FF) + "-" + ((status >> 21) & 0x3FF)});
                    verified = true;
                } catch (Throwable e) {
                    SecLogger.error("SEC_SDK-repack", e);
                    EventReporter.report(EventCode.UC_RDS_APK_VERIFY, new String[]{"-10002", "0", "0-0"});
                }
            }
        });
    }
}
