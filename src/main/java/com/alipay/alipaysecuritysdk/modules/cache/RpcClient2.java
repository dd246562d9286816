/*
 * Sends device reports and config requests for an app name through that app's RPC service. Each
 * call looks up the app's configuration and the registered RPC service, initialises the service
 * with the configuration's gateway and headers, then sends. Only prepare fills in the protocol
 * version; send leaves the request as it is, so a request that skips prepare goes out with
 * whatever version it already holds.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.legacy.service.RPCService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.common.legacy.config.Configuration;
import com.alipay.alipaysecuritysdk.common.legacy.config.GlobalConfig;

/**
 * Sends device reports and config requests through the app name's RPC service, to the gateway of
 * its configuration.
 */
public final class RpcClient2 {
    /**
     * Version stamped on requests whose version is null or empty.
     */
    private static final String RPC_VERSION = "1";

    private RpcClient2() {
    }

    /** Fills in the protocol version when the caller left it empty. */
    public static void prepare(DeviceRpcRequest request) {
        // A version the caller already set is kept, even if it differs from "1". isEmpty treats
        // null and "" alike.
        if (StringUtil.isEmpty(request.getRpcVersion())) {
            request.setRpcVersion(RPC_VERSION);
        }
    }

    public static DeviceRpcResponse send(Context context, String appName, DeviceRpcRequest request) {
        Configuration configuration = GlobalConfig.getConfiguration(appName);
        RPCService service = ServiceManager.getService(appName, ServiceManager.TYPE_SERVICE_RPC);
        // The service is initialised again before every send, so a changed gateway or header set
        // takes effect on the next call. Initialisation always runs before updateStaticData.
        service.initDataReportService(context, configuration.gateway, configuration.headers);
        return service.updateStaticData(request);
    }

    public static DeviceConfigResult fetchDeviceConfig(Context context, String appName, DeviceConfigRequest request) {
        Configuration configuration = GlobalConfig.getConfiguration(appName);
        RPCService service = ServiceManager.getService(appName, ServiceManager.TYPE_SERVICE_RPC);
        // Same lookup and init sequence as send, but it uses the config report init and
        // updateConfigData.
        service.initConfigReportService(context, configuration.gateway, configuration.headers);
        return service.updateConfigData(request);
    }
}
