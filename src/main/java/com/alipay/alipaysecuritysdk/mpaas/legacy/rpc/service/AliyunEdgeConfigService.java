/*
 * Through an RpcClientImpl proxy, a call goes out with Operation-Type
 * AliyunEdgeConfigService.getEdgeConfig and the request as its JSON body.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service;

import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigResult;

/**
 * The server's config query.
 */
public interface AliyunEdgeConfigService {

    EdgeConfigResult getEdgeConfig(EdgeConfigRequest request);
}
