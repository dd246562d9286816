/*
 * Handles the upload service's answer for the scan activity: it reports uploadEnd with the elapsed
 * time, dismisses the progress dialog, then branches on productRetCode. 1001 finishes through
 * DismissAndFinish after 800 ms, 3001 and 3002 open a retry-or-exit dialog, and any other code
 * shows the system error dialog.
 */
package com.drabelio.nfc;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.utils.AppUtils;
import com.drabelio.builder.trace.TraceLogger;

import java.util.HashMap;

import drabelio.ap.com.toolkit.R2;

final class UploadResponseCallback implements BioUploadCallBack {
    final NFCScanActivity activity;

    UploadResponseCallback(NFCScanActivity activity) {
        this.activity = activity;
    }

    public final boolean onResponse(BioUploadResult result) {
        BioLog.d("ZLZNFC", "onResponse: " + result.productRetCode);
        TraceLogger session = this.activity.session;
        String resultStr = JSON.toJSONString(result);
        HashMap data = new HashMap();
        data.put("uploadResult", resultStr);
        // Elapsed time runs from session.startTime, which both upload starters set just before
        // sending.
        data.put("uploadTime", String.valueOf(System.currentTimeMillis() - session.startTime));
        if (session.callback != null) {
            session.callback.onEvent("uploadEnd", data);
        }

        if (this.activity.dialogHelper != null) {
            this.activity.dialogHelper.dismissDialog();
        }

        switch (result.productRetCode) {
            case 1001:
                this.activity.subtitleView.postDelayed(new DismissAndFinish(this, result), 800L);
                break;
            case 3001:
            case 3002:
                Log.d("ZLZNFC", "handleNetWorkError: ");
                String message;
                // Debug builds append the result's subMsg to the message shown.
                if (AppUtils.isDebug(this.activity)) {
                    message = R2.string.network_error_msg() + " " + result.subMsg;
                } else {
                    message = R2.string.network_error_msg();
                }

                this.activity.session.setError(message);
                // Retry re-sends pendingRequest through NetworkRetryListener; exit finishes with
                // NETWORK_ERROR through NetworkExitListener.
                this.activity.dialogHelper.alert(R2.string.network_error_title(), message, R2.string.network_error_retry(), new NetworkRetryListener(this.activity), R2.string.network_error_exit(), new NetworkExitListener(this.activity));
                break;
            default:
                this.activity.showSystemError(result.subCode);
        }

        return false;
    }
}
