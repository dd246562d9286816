/*
 * Plain holder serialised whole by ApdidStorage as JSON; every field is a string, lastTime
 * included, and unset fields stay null.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * One app name's device identity as the server last returned it, with the static data, tid and
 * utdid it was sent with.
 */
public class CacheEntry {
    public String apdid;
    public String token;
    public String clientKey;
    public String deviceInfo;
    public String extra;
    public String signature;
    public String staticData;
    public String tid;
    public String utdid;
    public String lastTime;
}
