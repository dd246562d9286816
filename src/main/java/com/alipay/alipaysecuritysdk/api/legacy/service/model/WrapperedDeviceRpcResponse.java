/*
 * A two-level envelope: resultStatus belongs to the outer channel and result holds the inner
 * DeviceRpcResponse. resultStatus defaults to 0 and result to null until their setters run.
 */
package com.alipay.alipaysecuritysdk.api.legacy.service.model;

/**
 * A device report answer inside the external channel's envelope.
 */
public class WrapperedDeviceRpcResponse {
    private int resultStatus;
    private DeviceRpcResponse result;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public DeviceRpcResponse getResult() {
        return result;
    }

    public void setResult(DeviceRpcResponse result) {
        this.result = result;
    }
}
