package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * Makes callable RPC services from their interfaces.
 */
public interface RpcClient {

    <T> T createService(Class<T> service, RpcConfig config);
}
