package com.alipay.alipaysecuritysdk.api.legacy.service;

/**
 * Device Info Collector uses ExNetService to transfer device data.
 */
public interface ExNetService extends ThirdPartyService {

    /**
     * Takes the serialized request and returns the raw response text, which the caller parses as a
     * DeviceRpcResponse JSON.
     */
    String transferData(String data);

}
