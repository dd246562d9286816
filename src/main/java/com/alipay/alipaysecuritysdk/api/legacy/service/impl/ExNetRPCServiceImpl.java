/*
 * Implements the RPC contract by handing only static device data to an ExNetService found through
 * ServiceManager. initDataReportService must run first, since it creates the single-thread
 * executor and looks up the net service. updateStaticData serializes the request to JSON, runs the
 * transfer on that executor, waits up to ten minutes on a latch and parses the returned JSON into
 * a DeviceRpcResponse. The other upload and config calls do nothing and return null.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.alipaysecuritysdk.api.legacy.service.ExNetService;
import com.alipay.alipaysecuritysdk.api.legacy.service.RPCService;
import com.alipay.alipaysecuritysdk.api.legacy.service.ServiceManager;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.BehaviorResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceRpcResponse;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.WrapperedDeviceRpcResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * use external net service to upload device info.
 */
public class ExNetRPCServiceImpl implements RPCService {
    private ExecutorService mSingleThreadExecutor = null;
    private ExNetService mNetService = null;
    /**
     * 600000 ms, that is ten minutes.
     */
    private static final int DATA_UPDATE_TIMEOUT = 60000 * 10;

    @Override
    public void initDataReportService(final Context context, final String gatewayUrl,
                                      final Map<String, String> commonRpcParams) {
        // Each call creates a new executor and replaces the previous reference.
        mSingleThreadExecutor = Executors.newSingleThreadExecutor();
        // The gateway string is passed as the app name, so the lookup key is
        // gatewayUrl_KEY_SERVICE_EXTERNAL_NET, falling back to the public entry. That entry holds
        // no class until setServiceClass sets one, and a failed lookup leaves mNetService null.
        mNetService = (ExNetService) ServiceManager.getService(gatewayUrl, ServiceManager.TYPE_SERVICE_EXTERNAL_NET);
    }

    @Override
    public void initBehaviorReportService(final Context context, final String gatewayUrl,
                                          final Map<String, String> commonRpcParams) {
        // 没有此功能，无需实现
    }

    @Override
    public void initConfigReportService(final Context context, final String gatewayUrl,
                                        final Map<String, String> commonRpcParams) {
    }

    @Override
    public DeviceConfigResult updateConfigData(DeviceConfigRequest req) {
        return null;
    }

    @Override
    public DeviceConfigResult updateSecInfoData(DeviceConfigRequest req) {
        return null;
    }

    @Override
    public DeviceRpcResponse updateStaticData(final DeviceRpcRequest staticrequest) {

        List<DeviceRpcRequest> deviceRpcRequests = new ArrayList<DeviceRpcRequest>();
        deviceRpcRequests.add(staticrequest);

        final String requestJson = JSON.toJSONString(staticrequest);
        final CountDownLatch updateStaticDataCountDown = new CountDownLatch(1);
        // A one-element array lets the anonymous Runnable write the reply, since captured locals
        // must be effectively final.
        final String[] response = new String[1];
        // Without a net service nothing is sent, and the method parses null.
        if (mNetService != null) {
            mSingleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        response[0] = mNetService.transferData(requestJson);
                    } catch (Throwable e) {
                        // On any transfer failure, a wrapper with result status -1 and an
                        // unsuccessful result is serialized, so the caller still gets JSON rather
                        // than null.
                        WrapperedDeviceRpcResponse deviceRpcResponse = new WrapperedDeviceRpcResponse();
                        DeviceRpcResponse result = new DeviceRpcResponse();
                        result.setSuccess(false);
                        deviceRpcResponse.setResultStatus(-1);
                        deviceRpcResponse.setResult(result);
                        Log.e("updateStaticData", "", e);
                        response[0] = JSON.toJSONString(deviceRpcResponse);
                    }
                    // Runs after either branch, releasing the waiting caller before the timeout.
                    updateStaticDataCountDown.countDown();
                }
            });
            try {
                // The result of await is ignored; once the timeout passes, the method goes on and
                // parses this call's response, null if the transfer has not finished.
                updateStaticDataCountDown.await(DATA_UPDATE_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // When await returned because of countDown, the latch guarantees that the worker's write
        // to response[0] is visible here.
        return JSON.parseObject(response[0], DeviceRpcResponse.class);
    }

    @Override
    public BehaviorResult uploadBehaviorData(BehaviorRequest req) {
        return null;
    }
}
