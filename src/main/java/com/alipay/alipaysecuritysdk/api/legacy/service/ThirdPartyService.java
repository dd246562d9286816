package com.alipay.alipaysecuritysdk.api.legacy.service;

/**
 * A service the host app provides to the security SDK, loaded by class name through
 * ServiceManager.
 */
public interface ThirdPartyService {
}
