/*
 * Declares the contract an upload backend must meet to send device data to a server. Three init
 * methods each take an Android Context, a gateway string and a map of common parameters. Four
 * calls each turn a request model into a result model.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;

import java.util.Map;

/**
 * Device upload data to server use default  RPCService.
 */
public interface RPCService extends ThirdPartyService {

    void initDataReportService(Context context, String gateWay, Map<String, String> commonParams);

    void initBehaviorReportService(Context context, String gateWay, Map<String, String> commonParams);

    void initConfigReportService(Context context, String gateWay, Map<String, String> commonParams);

    DeviceConfigResult updateConfigData(DeviceConfigRequest request);

    DeviceConfigResult updateSecInfoData(DeviceConfigRequest config);

    /**
     * ExNetRPCServiceImpl sends this request only after its initDataReportService has found a net
     * service.
     */
    DeviceRpcResponse updateStaticData(DeviceRpcRequest req);

    BehaviorResult uploadBehaviorData(BehaviorRequest req);

}
