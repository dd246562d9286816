/*
 * Single-method callback with no arguments: the listener learns only that a refresh happened.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Told once when the server's config has been refreshed.
 */
public interface ConfigUpdateListener {

    void onConigUpdated();
}
