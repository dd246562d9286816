/*
 * Fetches the dynamic config string from a server on a worker task while the caller waits up to a
 * timeout. The singleton registers itself in ModuleRegistry on creation. fetchDynamicConfig fills
 * a shared two-slot array and then turns it into either the config string or an APSecException.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigRequest;
import com.alipay.alipaysecuritysdk.api.legacy.service.model.DeviceConfigResult;
import com.alipay.alipaysecuritysdk.common.legacy.exception.APSecException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceConfigFetcher implements DeviceConfigProvider {
    private static volatile DeviceConfigFetcher instance = null;

    public static DeviceConfigFetcher getInstance() {
        if (instance == null) {
            synchronized (DeviceConfigFetcher.class) {
                if (instance == null) {
                    instance = new DeviceConfigFetcher();
                    // Registration happens inside the lock, once, when the single instance is
                    // created.
                    ModuleRegistry.getInstance().deviceConfigProvider = instance;
                }
            }
        }
        return instance;
    }

    private DeviceConfigFetcher() {}

    public final String fetchDynamicConfig(final Context context, final String appName, int timeout) throws APSecException {
        // Slot 0 holds the config and slot 1 holds an error code, where "0" means none was set.
        final String[] fetchResult = {"", "0"};
        final CountDownLatch latch = new CountDownLatch(1);

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    DeviceConfigRequest request = new DeviceConfigRequest();
                    // The request carries the simple device info with an empty apdid.
                    Map<String, String> deviceInfo = ModuleRegistry.getInstance().apdidApi.getSimpleDeviceInfo(context);
                    request.os = "android";
                    request.apdid = "";
                    if (request.deviceDataMap == null) {
                        request.deviceDataMap = new HashMap<>();
                    }
                    request.deviceDataMap.putAll(deviceInfo);

                    DeviceConfigResult result = RpcClient2.fetchDeviceConfig(context, appName, request);
                    if (result != null && result.resultData != null) {
                        String dynamicConfig = ModuleRegistry.getInstance().dynamicService.getDynamicData(result.resultData.get("dynamic"));
                        if (!StringUtil.isBlank(dynamicConfig)) {
                            fetchResult[0] = dynamicConfig;
                            // A non-blank config is also stored in prefs before the caller reads
                            // it.
                            PrefsHelper.putString(context, "si_pref", "76e4", dynamicConfig);
                        } else {
                            fetchResult[1] = "3";
                        }
                    } else {
                        fetchResult[1] = "4";
                    }
                } catch (Exception e) {
                    // Ignore
                } finally {
                    // The latch is counted down in finally, so the caller wakes even when the task
                    // throws.
                    latch.countDown();
                }
            }
        });

        try {
            // A timeout is not treated as an error here; the slots are simply read in whatever
            // state they are in.
            latch.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new APSecException(2);
        }

        // A blank result throws code 3 (blank dynamic data), 4 (no result data) or 99 when no code
        // was set, which covers exceptions and timeouts.
        if (StringUtil.isBlank(fetchResult[0])) {
            if (!"0".equals(fetchResult[1])) {
                throw new APSecException(Integer.parseInt(fetchResult[1]));
            } else {
                throw new APSecException(99);
            }
        }

        return fetchResult[0];
    }
}
