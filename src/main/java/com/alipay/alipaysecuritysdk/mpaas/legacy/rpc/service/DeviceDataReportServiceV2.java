package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service;

/**
 * The device data report under the tscentercore operation type.
 */
public interface DeviceDataReportServiceV2 extends DataReportService {
}
