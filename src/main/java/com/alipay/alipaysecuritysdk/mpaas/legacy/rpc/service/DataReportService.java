/*
 * Through RpcClientImpl, the operation name comes from the interface the proxy was made for, so
 * each subinterface sends its own name.
 */
package com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.service;

import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportRequest;
import com.alipay.alipaysecuritysdk.mpaas.legacy.rpc.model.ReportResult;

/**
 * The server's device data report.
 */
public interface DataReportService {

    ReportResult reportStaticData(ReportRequest request);
}
