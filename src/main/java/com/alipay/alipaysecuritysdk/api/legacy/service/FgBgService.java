/*
 * Extends the marker ThirdPartyService with a single boolean query.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

/**
 * Tells the SDK whether the host app runs in the background.
 */
public interface FgBgService extends ThirdPartyService {

    boolean isBackgroundRunning();
}
