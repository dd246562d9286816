/*
 * Holds the url each call posts to and any extra headers; null headers adds none.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import org.apache.http.Header;

import java.util.List;

/**
 * Where an RPC service's calls go and the headers each call carries.
 */
public class RpcConfig {
    public String url;
    public List<Header> headers;
}
