/*
 * Two static tests: checkUrls looks only at whether any url is non-blank, not at what it points
 * to, and checkCondition runs a callable and reduces its answer to a plain boolean.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Checks of the network environment that make a new device report necessary.
 */
public final class EnvChecker {

    private EnvChecker() {
    }

    /** True when the server asked for a check against any of these urls. */
    public static boolean checkUrls(List<String> urls) {
        // An empty list returns false.
        for (String url : urls) {
            if (StringUtil.isNotBlank(url)) {
                return true;
            }
        }
        return false;
    }

    /** The condition's answer; false when it throws. */
    public static boolean checkCondition(Callable<Boolean> condition) {
        try {
            // Boolean.TRUE.equals makes a null answer count as false instead of throwing on
            // unboxing.
            return Boolean.TRUE.equals(condition.call());
        } catch (Exception e) {
            return false;
        }
    }
}
