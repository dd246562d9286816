/*
 * Declares one lookup: a custom string value found by an input key and an enInputKey.
 */
package com.alipay.blueshield.legacy;

/**
 * Values kept in the trusted framework's store.
 */
public interface IStaticStoreModule extends ITrustedModule {

    String getCustomData(String inputKey, String enInputKey);
}
