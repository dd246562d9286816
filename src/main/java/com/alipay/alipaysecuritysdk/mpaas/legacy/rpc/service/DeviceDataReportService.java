package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service;

/**
 * The device data report, first version.
 */
public interface DeviceDataReportService extends DataReportService {
}
