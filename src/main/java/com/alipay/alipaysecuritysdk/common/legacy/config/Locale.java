/*
 * Two region values; the Configuration shown stores one but never branches on it.
 */
package com.alipay.alipaysecuritysdk.common.legacy.config;

/**
 * The region whose gateway the security SDK reports to.
 */
public enum Locale {
    China,
    FinTech
}
