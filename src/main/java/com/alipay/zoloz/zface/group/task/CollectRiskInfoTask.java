/*
 * Reads the device token through APDeviceTokenClient for the presenter's context and writes only
 * its apdidToken field.
 */
package com.alipay.zoloz.zface.group.task;

import com.alipay.deviceid.legacy.APDeviceTokenClient;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;

/**
 * Puts the security SDK's device token (when it has one) into the upload's ext info.
 */
public class CollectRiskInfoTask implements CollectBlobInfoTask {
    @Override
    public void collect(ZFaceGroupPresenter mFaceGroupPresenter) {
        APDeviceTokenClient.TokenResult token = APDeviceTokenClient.getInstance(mFaceGroupPresenter.context).getTokenResult();
        // With no ext info or no token nothing is written, and the ext info simply lacks
        // apdidToken.
        if (mFaceGroupPresenter.mExtInfo != null && token != null) {
            mFaceGroupPresenter.mExtInfo.put("apdidToken", token.apdidToken);
        }
        // Reached on both paths, so the latch drops by one either way.
        mFaceGroupPresenter.countDownLatch.countDown();
    }
}
