/*
 * Handles NDK camera frame collection when the remote acType is "hc1". On an IO thread it checks
 * NDK support, releases the camera view and calls switchToCamera1(false). It then waits 1500 ms on
 * the main looper before asking the presenter to collect the frame and counting down
 * ndkCameraCountDownLatch. Other acTypes and unsupported devices count the latch down at once.
 * releaseCamera2 and reset act only when needToReset holds.
 */
package com.alipay.zoloz.zface.group.task;

import android.util.Log;

import com.alipay.zoloz.hardware.camera2.NDKCameraUtil;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;
import com.alipay.zoloz.zface.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class CollectNdkCameraFrameTask implements CollectBlobInfoTask {
    private static final String TAG = "CollectNdkCameraFrameTa";
    private ZFaceGroupPresenter mFaceGroupPresenter;
    public static final int COLLECT_WAIT_DELAY_MS = 1500;

    /**
     * This reads mFaceGroupPresenter, which is set only in collect, so collect must run before
     * releaseCamera2 or reset.
     */
    private boolean needToReset() {
        return mFaceGroupPresenter.getRemoteConfig().getColl() != null
                && "hc1".equals(mFaceGroupPresenter.getRemoteConfig().getColl().getAcType())
                && NDKCameraUtil.isSupportNdk(mFaceGroupPresenter.context).isSupport;
    }

    private void recordNdkCameraCollectEnd(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", msg);
        mFaceGroupPresenter.record("collectNdkCameraTaskEnd", params);
    }

    private void switch2NdkCamera(Map<String, Object> mExtInfo) {

        Log.d(TAG, "before switch2NdkCamera ");

        Tools.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // NDK support is checked again here, on the IO thread, before the view is touched.
                if (NDKCameraUtil.isSupportNdk(mFaceGroupPresenter.context).isSupport) {
                    mFaceGroupPresenter.view.releaseCameraView();
                    mFaceGroupPresenter.view.switchToCamera1(false);
                    // COLLECT_WAIT_DELAY_MS gives the switched camera time to settle before the
                    // frame is taken.
                    Tools.runMainLooper(new Runnable() {
                        @Override
                        public void run() {
                            mFaceGroupPresenter.collectNdkCameraFrame(mExtInfo);
                            mFaceGroupPresenter.ndkCameraCountDownLatch.countDown();
                            recordNdkCameraCollectEnd("collectSuccess");
                        }
                    }, COLLECT_WAIT_DELAY_MS);
                } else {
                    // Both branches count the latch down, so the waiter on ndkCameraCountDownLatch
                    // is released whether or not a frame is collected.
                    mFaceGroupPresenter.ndkCameraCountDownLatch.countDown();
                    recordNdkCameraCollectEnd("isSupportNdk is false");
                }
            }
        });
    }

    @Override
    public void collect(ZFaceGroupPresenter mFaceGroupPresenter) {
        this.mFaceGroupPresenter = mFaceGroupPresenter;

        if (mFaceGroupPresenter.getRemoteConfig().getColl() != null
                && "hc1".equals(mFaceGroupPresenter.getRemoteConfig().getColl().getAcType())) {
            switch2NdkCamera(mFaceGroupPresenter.mExtInfo);
        } else {
            mFaceGroupPresenter.ndkCameraCountDownLatch.countDown();
            recordNdkCameraCollectEnd("no need to collect");
        }
    }


    public void releaseCamera2() {
        if (needToReset()) {
            mFaceGroupPresenter.view.releaseCameraView();
        }
    }

    public void reset() {
        if (needToReset()) {
            mFaceGroupPresenter.view.switchToCamera1(true);
        }
    }


}
