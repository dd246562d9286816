/*
 * Collects one camera frame for each configured camera-parameter group, using a single-thread
 * scheduler. collect splits the remote config string on commas and hands it to FalconUtil, which
 * groups it into parameter lists. It then applies the first group at once and schedules
 * setCameraParam at a fixed delay of mFalconCollectTime. Each run saves a frame under the current
 * group's subtype, records it and applies the next group, so every group gets one full delay to
 * take effect before its frame is saved. After the last group, the following run cancels the
 * schedule, resets the camera params and counts down the presenter's shared countDownLatch. The
 * skip path and the error path also count that latch down.
 */
package com.alipay.zoloz.zface.group.task;

import android.util.Log;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.impl.CameraType;
import com.alipay.zoloz.hardware.camera.impl.util.FalconUtil;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CollectCameraFrameTask implements CollectBlobInfoTask {
    private static final String TAG = "CollectCameraFrameTask";
    public static final int WAIT_TIME = 800;
    private ZFaceGroupPresenter mFaceGroupPresenter;
    protected int mFalconCollectTime;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> future;
    public List<List<CameraType>> cameraParamList;
    private int currentIndex;

    /**
     * Clamps the remote falconCollectTime to at least WAIT_TIME. A configured 500 gives 800 and
     * 1200 stays 1200; with no config the value is 800.
     */
    private void initFalconCollectTime(ZFaceGroupPresenter mFaceGroupPresenter) {
        mFalconCollectTime = WAIT_TIME;
        if (mFaceGroupPresenter.getRemoteConfig() != null
                && mFaceGroupPresenter.getRemoteConfig().getColl() != null) {
            mFalconCollectTime = Math.max(mFaceGroupPresenter.getRemoteConfig().getColl().getFalconCollectTime(), WAIT_TIME);
        }
    }

    // Saves a frame with the current camera params, then switches to the next set
    Runnable setCameraParam = new Runnable() {
        @Override
        public void run() {

            // This check runs one time more than there are groups. With 3 groups, runs one to
            // three save frames at indices 0 to 2, and run four finds currentIndex 3 and finishes.
            if (currentIndex >= cameraParamList.size()) {
                onFinishCollectCameraFrame();
                return;
            }
            String subType = FalconUtil.generateGroupCameraType(cameraParamList.get(currentIndex));
            Log.d(TAG, "Task executed at: " + System.currentTimeMillis() + ", currentIndex: " + currentIndex + ", subType: " + subType);
            mFaceGroupPresenter.saveCameraFrame(subType, mFaceGroupPresenter.mExtInfo);
            recordCollectCamera(currentIndex, subType);

            currentIndex++;

            // The next group is applied right after the save, so the camera has a whole delay
            // period before the next run saves its frame.
            if (currentIndex < cameraParamList.size()) {
                Log.d(TAG, "setCameraParameter" + " currentIndex: " + currentIndex);
                setCameraParameter(cameraParamList.get(currentIndex));
            }
        }
    };

    /**
     * cancel(false) lets a run already in progress finish, shutdown ends the scheduler thread, and
     * the countDown releases whoever waits on the presenter's latch.
     */
    private void onFinishCollectCameraFrame() {
        future.cancel(false); // 停止任务
        scheduler.shutdown(); // 停止调度器
        mFaceGroupPresenter.resetCameraParams();
        mFaceGroupPresenter.countDownLatch.countDown();
        recordCollectCameraEnd();
        Log.d(TAG, "Scheduler stopped: " + System.currentTimeMillis());
    }

    private void recordCollectCamera(int index, String subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("index", String.valueOf(index));
        params.put("subType", subType);
        mFaceGroupPresenter.record("collectCameraTask", params);
    }

    private void recordCollectCameraEnd() {
        HashMap<String, String> params = new HashMap<>();
        mFaceGroupPresenter.record("collectCameraTaskEnd", params);
    }

    @Override
    public void collect(ZFaceGroupPresenter mFaceGroupPresenter) {
        scheduler = Executors.newScheduledThreadPool(1); // 创建调度器
        initFalconCollectTime(mFaceGroupPresenter);
        this.mFaceGroupPresenter = mFaceGroupPresenter;
        this.currentIndex = 0;

        // When no collection is needed, the latch is counted down at once so the waiter is not
        // held up.
        if (!FalconUtil.needCollectCameraFrame(mFaceGroupPresenter.mExtInfo)
                || mFaceGroupPresenter.getRemoteConfig().getColl() == null) {
            mFaceGroupPresenter.countDownLatch.countDown();
            return;
        }

        String typeAndroid = mFaceGroupPresenter.getRemoteConfig().getColl().cameraParamsTypeAndroid;
        try {
            // A null config string makes split throw, and the catch below handles it.
            this.cameraParamList = FalconUtil.parsePairCameraParameters(Arrays.asList(typeAndroid.split(",")));
            future = scheduler.scheduleWithFixedDelay(setCameraParam, mFalconCollectTime,
                    mFalconCollectTime, TimeUnit.MILLISECONDS);
            setCameraParameter(cameraParamList.get(currentIndex));
        } catch (Exception e) {
            BioLog.e(e);
            HashMap<String, String> param = new HashMap<>();
            param.put("msg", e.getMessage());
            param.put("collCameraType", typeAndroid);
            mFaceGroupPresenter.record("collectCameraTaskError", param);
            mFaceGroupPresenter.countDownLatch.countDown();
        }
    }

    /**
     * Does nothing when the presenter has no camera interface.
     */
    protected void setCameraParameter(List<CameraType> cameraTypes) {
        ICameraInterface cameraInterface = mFaceGroupPresenter.mCameraInterface;
        if (cameraInterface != null) {
            cameraInterface.setCameraParams(cameraTypes);
        }
    }
}
