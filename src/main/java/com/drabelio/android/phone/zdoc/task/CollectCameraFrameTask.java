/*
 * Sweeps the camera through groups of parameter settings for the current document page and saves
 * one frame under each group. `collect` reads the page's module config and splits its
 * comma-separated parameter string into groups. It applies the first group at once and schedules
 * `setCameraParam` on a single-thread scheduler to run every `mFalconCollectTime` milliseconds.
 * Each run saves a frame for the applied group, records it and applies the next group. After the
 * last group the task stops the scheduler, resets the camera parameters and counts down the
 * fragment's latch. The latch is also counted down at once when collection is off or setup throws.
 */
package com.drabelio.android.phone.zdoc.task;

import android.util.Log;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.impl.CameraType;
import com.alipay.zoloz.hardware.camera.impl.util.FalconUtil;
import com.drabelio.android.phone.zdoc.fragment.ZdocAlgorithmFragment;
import com.drabelio.android.phone.zdoc.module.DocModule;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Collects camera frames under a sequence of camera parameter sets, switching to the
 * next set after each collect interval.
 */
public class CollectCameraFrameTask implements CollectBlobInfoTask {

    private static final String TAG = "CollectCameraFrameTask";

    /**
     * Lower bound, in milliseconds, for the interval between parameter switches.
     */
    public static final int WAIT_TIME = 800;

    protected int mFalconCollectTime;

    private ZdocAlgorithmFragment mZdocAlgorithmFragment;

    public List<List<CameraType>> cameraParamList;

    /**
     * Written by `collect` on the caller thread and then advanced by `setCameraParam` on the
     * scheduler thread.
     */
    private int currentIndex;

    /**
     * One thread, so runs of `setCameraParam` never overlap. It is shut down at the end of a
     * sweep, so a later call to `collect` on the same instance cannot schedule again.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    private ScheduledFuture<?> future;

    /**
     * A configured time below the floor is raised to it: 500 becomes 800, while 1200 stays 1200.
     * With no module or no `coll`, the interval stays 800.
     */
    private void initFalconCollectTime(ZdocAlgorithmFragment zdocAlgorithmFragment) {
        mFalconCollectTime = WAIT_TIME;
        DocModule module = (DocModule) zdocAlgorithmFragment.getRemoteConfig().getModules().get(zdocAlgorithmFragment.getCurrentPageNumberIndex());
        if (module != null && module.getColl() != null) {
            mFalconCollectTime = Math.max(module.getColl().getFalconCollectTime(), WAIT_TIME);
        }
    }

    @Override
    public void collect(final ZdocAlgorithmFragment zdocAlgorithmFragment) {

        initFalconCollectTime(zdocAlgorithmFragment);
        mZdocAlgorithmFragment = zdocAlgorithmFragment;
        currentIndex = 0;

        final DocModule module = (DocModule) zdocAlgorithmFragment.getRemoteConfig().getModules().get(zdocAlgorithmFragment.getCurrentPageNumberIndex());
        if (module != null && module.getColl() != null && module.getColl().isCollCameraParam()) {
            String cameraParamsTypeAndroid = module.getColl().cameraParamsTypeAndroid;
            try {
                List<String> subCamStrList = Arrays.asList(cameraParamsTypeAndroid.split(","));
                cameraParamList = FalconUtil.parsePairCameraParameters(subCamStrList);
                // The first run comes one full interval after start. This gives group 0, applied
                // on the next line, that long to take effect before its frame is saved.
                future = scheduler.scheduleWithFixedDelay(setCameraParam, mFalconCollectTime, mFalconCollectTime, TimeUnit.MILLISECONDS);
                setCameraParameter(cameraParamList.get(currentIndex));

            } catch (Exception e) {
                BioLog.e(e);
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("msg", e.getMessage());
                map.put("collCameraType", cameraParamsTypeAndroid);
                zdocAlgorithmFragment.record("collectCameraTaskError", map);
                // Counting down here lets whatever waits on the latch go on even though no frames
                // were collected.
                zdocAlgorithmFragment.getCountDownLatch().countDown();
            }
        } else {
            zdocAlgorithmFragment.getCountDownLatch().countDown();
        }

    }

    Runnable setCameraParam = new Runnable() {
        @Override
        public void run() {
            // Reached one run after the last frame. With 3 groups, runs save frames at indexes 0,
            // 1 and 2, and the fourth run ends the sweep.
            if (currentIndex >= cameraParamList.size()) {
                onFinishCollectCameraFrame();
                return;
            }

            List<CameraType> cameraTypes = cameraParamList.get(currentIndex);
            String subType = FalconUtil.generateGroupCameraType(cameraTypes);
            Log.d(TAG, "Task executed at: " + System.currentTimeMillis() + ", currentIndex: " + currentIndex + ", subType: " + subType);
            // Only the `resolution` subtype is saved at scale 1.0; every other subtype uses 0.5.
            mZdocAlgorithmFragment.saveCameraFrame(subType, "resolution".equals(subType) ? 1.0f : 0.5f);
            recordCollectCamera(currentIndex, subType);
            currentIndex++;
            if (currentIndex < cameraParamList.size()) {
                Log.d(TAG, "setCameraParameter currentIndex: " + currentIndex);
                setCameraParameter(cameraParamList.get(currentIndex));
            }
        }
    };

    private void onFinishCollectCameraFrame() {
        // Passing `false` lets the current run, which is this call, finish instead of being
        // interrupted.
        future.cancel(false);
        scheduler.shutdown();
        mZdocAlgorithmFragment.resetCameraParams();
        mZdocAlgorithmFragment.getCountDownLatch().countDown();
        recordCollectCameraEnd();
        Log.d(TAG, "Scheduler stopped: " + System.currentTimeMillis());
    }

    private void recordCollectCamera(int index, String subType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("index", String.valueOf(index));
        map.put("subType", subType);
        mZdocAlgorithmFragment.record("collectCameraTask", map);
    }

    private void recordCollectCameraEnd() {
        HashMap<String, String> map = new HashMap<String, String>();
        mZdocAlgorithmFragment.record("collectCameraTaskEnd", map);
    }

    /**
     * Does nothing when the fragment has no camera interface.
     */
    protected void setCameraParameter(List<CameraType> params) {
        if (mZdocAlgorithmFragment.getCameraInterface() != null) {
            mZdocAlgorithmFragment.getCameraInterface().setCameraParams(params);
        }
    }

}
