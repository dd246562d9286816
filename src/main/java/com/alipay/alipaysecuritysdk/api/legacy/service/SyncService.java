/*
 * Besides addListener, it offers registerBiz and the lifecycle pair onResume and onStop, none of
 * which take arguments.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

import com.alipay.alipaysecuritysdk.modules.cache.SyncListenerProvider;

/**
 * The host's push channel, through which the server sends the SDK new config.
 */
public interface SyncService extends ThirdPartyService {

    void addListener(SyncListenerProvider.Listener listener);

    void registerBiz();

    void onResume();

    void onStop();
}
