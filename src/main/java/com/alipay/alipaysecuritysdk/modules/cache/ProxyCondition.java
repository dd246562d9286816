/*
 * Returns true only when the http.proxyHost system property is non-empty; no other proxy setting
 * is checked.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import java.util.concurrent.Callable;

/**
 * The network condition the device report checks: true when a proxy is set.
 */
public class ProxyCondition implements Callable<Boolean> {

    @Override
    public Boolean call() {
        return StringUtil.isNotEmpty(System.getProperty("http.proxyHost"));
    }
}
