/*
 * Fills three ext info keys from android.os.Build; osVersion holds the API level as text, so level
 * 34 gives "34".
 */
package com.alipay.zoloz.zface.group.task;

import android.os.Build;

import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;

/**
 * Puts the device's make, model and Android version into the upload's ext info.
 */
public class CollectDeviceInfoTask implements CollectBlobInfoTask {
    @Override
    public void collect(ZFaceGroupPresenter mFaceGroupPresenter) {
        if (mFaceGroupPresenter.mExtInfo != null) {
            mFaceGroupPresenter.mExtInfo.put("deviceManufacturer", Build.MANUFACTURER);
            mFaceGroupPresenter.mExtInfo.put("deviceModel", Build.MODEL);
            mFaceGroupPresenter.mExtInfo.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        }
        // Counted down even when mExtInfo is null, so whoever waits on the latch is not left
        // waiting for this task.
        mFaceGroupPresenter.countDownLatch.countDown();
    }
}
