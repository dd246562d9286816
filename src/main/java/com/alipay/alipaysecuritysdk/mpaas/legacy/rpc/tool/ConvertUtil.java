/*
 * Converts between the SDK's request and result models and the RPC service models, field by field,
 * in both directions. The request converters build a new service model for each call. Every answer
 * converter returns null for a null answer. Map fields are assigned by reference, so a later
 * change to a request's map shows in the converted object and the reverse. The old report service
 * and the edge config service both produce the same DeviceConfigResult shape.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.tool;

import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbRequestPB;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.BehaviorPbResultPB;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.EdgeConfigResult;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the SDK's requests into the RPC services' models and their answers back. A null answer
 * (no call made) stays null; a failed device report answer has status 2 (network failed).
 */
public class ConvertUtil {

    /**
     * Copies every request field as it is, nulls included; a null request throws
     * NullPointerException.
     */
    public static ReportRequest convertFrom(DeviceRpcRequest request) {
        ReportRequest r = new ReportRequest();
        r.os = request.getOs();
        r.apdid = request.getApdid();
        r.priApdid = request.getPriApdid();
        r.token = request.getToken();
        r.umidToken = request.getUmidToken();
        r.dynamicKey = request.getDynamicKey();
        r.lastTime = request.getLastTime();
        r.rpcVersion = request.getRpcVersion();
        r.dataMap = request.getDataMap();
        r.bizMap = request.getBizMap();
        return r;
    }

    public static DeviceRpcResponse convertFrom(ReportResult result) {
        if (result == null) {
            return null;
        }
        DeviceRpcResponse response = new DeviceRpcResponse();
        response.setSuccess(result.success);
        // Status follows success alone: true gives 1 and false gives 2. resultCode is not carried
        // into the response.
        response.setStatus(result.success ? 1 : 2);
        response.setApdid(result.apdid);
        response.setToken(result.token);
        response.setLastTime(result.lastTime);
        response.setDynamicKey(result.dynamicKey);
        response.setTimeInterval(result.timeInterval);
        response.setWebRtcUrl(result.webRtcUrl);
        response.setBugTrackSwitch(result.bugTrackSwitch);
        response.setApseDegrade(result.apseDegrade);
        // A null resultData is never passed to the setter, so the response keeps the value
        // DeviceRpcResponse starts with.
        if (result.resultData != null) {
            response.setResultData(result.resultData);
        }
        return response;
    }

    /**
     * Sets only os, apdid and the device data. token, umidToken, rpcVersion, bizMap and the other
     * fields stay null.
     */
    public static ReportRequest convertConfigRequest(DeviceConfigRequest request) {
        ReportRequest r = new ReportRequest();
        r.os = request.os;
        r.apdid = request.apdid;
        r.dataMap = request.deviceDataMap;
        return r;
    }

    /** The config request, marked as a security info request in bizMap. */
    public static ReportRequest convertSecInfoRequest(DeviceConfigRequest request) {
        // bizMap is a new map here, so adding the secInfo type never changes the
        // DeviceConfigRequest. The other fields come from convertConfigRequest unchanged.
        ReportRequest r = convertConfigRequest(request);
        r.bizMap = new HashMap<>();
        r.bizMap.put("type", "secInfo");
        return r;
    }

    public static DeviceConfigResult convertConfigResult(ReportResult result) {
        return result == null ? null : configResult(result.success, result.resultCode, result.resultData);
    }

    /**
     * Shared by both config answer paths, so a change here affects both the old report service
     * result and the edge config result.
     */
    private static DeviceConfigResult configResult(boolean success, String resultCode, Map<String, String> resultData) {
        DeviceConfigResult r = new DeviceConfigResult();
        r.success = success;
        r.resultCode = resultCode;
        r.resultData = resultData;
        return r;
    }

    /**
     * Same three fields as convertConfigRequest, but into the edge config service's model, which
     * has no token or bizMap.
     */
    public static EdgeConfigRequest convertConfigRequestNewRpc(DeviceConfigRequest request) {
        EdgeConfigRequest r = new EdgeConfigRequest();
        r.os = request.os;
        r.apdid = request.apdid;
        r.deviceDataMap = request.deviceDataMap;
        return r;
    }

    public static DeviceConfigResult convertConfigResultNewRpc(EdgeConfigResult result) {
        return result == null ? null : configResult(result.success, result.resultCode, result.resultData);
    }

    public static BehaviorPbRequestPB convertBehaviorRequest(BehaviorRequest request) {
        BehaviorPbRequestPB r = new BehaviorPbRequestPB();
        r.token = request.token;
        r.dataMap = request.dataMap;
        return r;
    }

    public static BehaviorResult convertBehaviorResult(BehaviorPbResultPB result) {
        if (result == null) {
            return null;
        }
        BehaviorResult r = new BehaviorResult();
        // A null success counts as false; Boolean.TRUE.equals avoids the NullPointerException that
        // unboxing would throw.
        r.success = Boolean.TRUE.equals(result.success);
        r.resultCode = result.resultCode;
        return r;
    }
}
