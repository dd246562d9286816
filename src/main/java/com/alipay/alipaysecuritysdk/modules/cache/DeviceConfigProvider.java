/*
 * Interface reached through ModuleRegistry.deviceConfigProvider; the caller passes a timeout, and
 * failures surface as APSecException.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;

/**
 * Fetches the dynamic part of the device config from the server.
 */
public interface DeviceConfigProvider {

    String fetchDynamicConfig(Context context, String appName, int timeout) throws APSecException;
}
