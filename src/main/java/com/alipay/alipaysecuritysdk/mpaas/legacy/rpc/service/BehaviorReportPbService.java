/*
 * Through an RpcClientImpl proxy, upload is sent with Operation-Type
 * BehaviorReportPbService.upload and the request serialised as its JSON body.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service;

import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbRequestPB;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbResultPB;

/**
 * The server's behaviour upload.
 */
public interface BehaviorReportPbService {

    BehaviorPbResultPB upload(BehaviorPbRequestPB request);
}
