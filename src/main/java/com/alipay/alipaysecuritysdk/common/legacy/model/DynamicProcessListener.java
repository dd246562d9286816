/*
 * One-method callback carrying a detection's success flag and result text.
 */
package com.alipay.alipaysecuritysdk.common.legacy.model;

/**
 * Told when a dynamic detection has finished.
 */
public interface DynamicProcessListener {

    void onResult(boolean success, String result);
}
