/*
 * Gives each trusted-engine feature its config switch name and reads that switch as a boolean,
 * with false as the default.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;

/**
 * Features of the trusted engine that the config turns on ("1" under the feature's switch name).
 */
public final class SteeSwitch {

    private SteeSwitch() {
    }

    public enum Feature {
        STEE_VM_OTP("edge_stee_vm_otp_switch");

        /**
         * Key passed to GlobalConfig.getGlobalSwitchBoolean. A new feature needs a new constant
         * with its own switch name.
         */
        final String switchName;

        Feature(String switchName) {
            this.switchName = switchName;
        }
    }

    public static boolean isEnabled(Feature feature) {
        return GlobalConfig.getGlobalSwitchBoolean(feature.switchName, false);
    }
}
