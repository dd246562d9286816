/*
 * Extends the face presenter for the multi-action flow. Camera frames are fed first to an optional
 * video task, then to the action presenter the activity sets, or to base processing when none is
 * set. When face processing finishes, every collect task is started and an IO-thread job waits for
 * countDownLatch, which starts with one count per task. It then runs the NDK camera frame task,
 * waits on ndkCameraCountDownLatch, builds the ext info and one falcon blob, and completes. Frames
 * saved by the collect helpers go into otherBlobElem, which is passed into that blob. retry
 * recreates both latches and resets the tasks so a new pass waits again.
 */
package com.alipay.zoloz.zface.group;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.FaceBlobElement;
import com.alipay.zoloz.toyger.face.ToygerFaceInfo;
import com.alipay.zoloz.zface.group.task.CollectBlobInfoTask;
import com.alipay.zoloz.zface.group.task.CollectCameraFrameTask;
import com.alipay.zoloz.zface.group.task.CollectDeviceInfoTask;
import com.alipay.zoloz.zface.group.task.CollectNdkCameraFrameTask;
import com.alipay.zoloz.zface.group.task.CollectRiskInfoTask;
import com.alipay.zoloz.zface.group.task.CollectScreenFrameTask;
import com.alipay.zoloz.zface.group.task.CollectVideoTask;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ZFaceGroupPresenter extends ZFacePresenter implements ZGroupPresenterDelegate {
    private static final String TAG = "ZFaceGroupPresenter";
    /**
     * Set in innerHandleFinished before the collect tasks are started.
     */
    public List<ToygerFaceInfo> mToygerFaceInfos;
    public Map<String, Object> mExtInfo;
    /**
     * Null means frames go to base processing and handleEvent does nothing.
     */
    private ZFaceActionPresenter mCurrentPresenter;
    public List<CollectBlobInfoTask> collectTasks;
    private CollectVideoTask collectVideoTask;
    public CountDownLatch countDownLatch;
    /**
     * Written into extInfo as "fullVideoResult" once the collect latch opens.
     */
    public String videoStatus;
    private CollectNdkCameraFrameTask collectNdkCameraFrameTask;
    public CountDownLatch ndkCameraCountDownLatch = new CountDownLatch(1);

    public ZFaceGroupPresenter(ZFaceCallback zFaceCallback, String appTag, AbsSurfaceView view) {
        super(zFaceCallback, appTag, view);
        intCollectTaskList();
    }

    /**
     * Does nothing unless the face service exists and returns a non-null ext info. It uses the
     * service's ext info, not the map passed to toCompleteBlob, tags it "invtp_type" = "normal",
     * and wraps the blob, the blob manager's key and its UTF-8 flag into the base onComplete.
     */
    private void generateFaceBlobElements(List<ToygerFaceInfo> result) {
        if (mToygerFaceService != null) {
            Map<String, Object> extInfo = mToygerFaceService.getExtInfo();
            if (extInfo == null) {
                BioLog.w(TAG, "extInfo is null, may be error");
                return;
            }
            recordMotionEnd();
            List list = new ArrayList<>();
            extInfo.put("invtp_type", "normal");
            list.add(mToygerFaceService.getBlobManager().generateFalconBlob(result, extInfo, otherBlobElem));
            byte[] key = mToygerFaceService.getBlobManager().getKey();
            // Only the key length is logged.
            BioLog.d(TAG, "handleFinished(): result=" + "," + "extIno=" + extInfo
                    + ", key:" + key.length
            );
            super.onComplete(list, key, mToygerFaceService.getBlobManager()
                    .isUTF8());
            // Camera2 is released only after the blob is complete, because collectNdkCameraFrame
            // reads preview frames during collection.
            if (collectNdkCameraFrameTask != null) {
                collectNdkCameraFrameTask.releaseCamera2();
            }
        }
    }

    /**
     * Four tasks are always present, and the video task is added when remote config enables video
     * recording. The latch count therefore equals the list size, 4 or 5.
     */
    private void intCollectTaskList() {
        collectTasks = new ArrayList<>();
        collectTasks.add(new CollectCameraFrameTask());
        collectTasks.add(new CollectScreenFrameTask());
        collectTasks.add(new CollectDeviceInfoTask());
        collectTasks.add(new CollectRiskInfoTask());

        if (getRemoteConfig().getColl() != null && getRemoteConfig().getColl().enableRecordVideo) {
            collectVideoTask = new CollectVideoTask(this);
            collectTasks.add(collectVideoTask);
        }
        countDownLatch = new CountDownLatch(collectTasks.size());
    }

    private void recordCollectParallelEnd() {
        record("recordCollectParallelEnd", new HashMap<String, String>());
    }

    private void recordCollectSerialEnd() {
        record("recordCollectSerialEnd", new HashMap<String, String>());
    }

    /**
     * Runs on an IO thread so the latch waits do not block the caller. The order is parallel
     * tasks, then the serial NDK frame task, then ext info, then the blob.
     */
    private void toCompleteBlob(final Map<String, Object> extInfo, final List<ToygerFaceInfo> result) {
        Tools.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "await before collect end.");
                try {
                    // If interrupted, the wait ends early and the steps below run as if collection
                    // had finished.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    BioLog.e(TAG, e.getMessage());
                }

                if (extInfo != null) {
                    extInfo.put("fullVideoResult", videoStatus);
                }

                recordCollectParallelEnd();
                // A new task on each pass; the field keeps it so the blob step can release it and
                // retry can reset it.
                collectNdkCameraFrameTask = new CollectNdkCameraFrameTask();
                collectNdkCameraFrameTask.collect(ZFaceGroupPresenter.this);
                try {
                    // This latch starts at 1 and is recreated on each retry.
                    ndkCameraCountDownLatch.await();
                } catch (InterruptedException e) {
                    BioLog.e(TAG, e.getMessage());
                }
                recordCollectSerialEnd();
                Log.d(TAG, "all collect task end");
                generateExtInfoData(extInfo);
                generateFaceBlobElements(result);

            }
        });
    }

    public void collectNdkCameraFrame(Map<String, Object> mScreenMap) {
        // mPreviewData must be non-null here, because it is read before the service null check.
        TGFrame tgFrame = convert2TGFrame(mPreviewData.deepClone().rgbData.array());
        if (mToygerFaceService == null) {
            return;
        }
        FaceBlobElement element = mToygerFaceService.getBlobManager().generateFaceElem(tgFrame,
                "image_ndk_camera2");
        // Stores the capture time in milliseconds under "image_ndk_camera2_timestamp".
        mScreenMap.put("image_ndk_camera2" + "_timestamp",
                String.valueOf(System.currentTimeMillis()));
        otherBlobElem.add(element);
    }


    @Override
    public void commonProcessImage(CameraData cameraData, TGFrame tgFrame) {
        super.processImage(cameraData, tgFrame);
    }

    /**
     * Width and height come from the camera preview size. Rotation is set only when a camera
     * interface exists; otherwise the frame keeps its default rotation.
     */
    protected TGFrame convert2TGFrame(byte[] data) {
        TGFrame frame = new TGFrame();
        frame.data = data;
        frame.frameMode = 0;

        if (mCameraInterface != null) {
            // Example: a camera view rotation of 90 gives 270.
            frame.rotation = 360 - mCameraInterface.getCameraViewRotation();
        }

        frame.width = mCameraPreviewWidth;
        frame.height = mCameraPreviewHeight;
        return frame;
    }

    public void handleEvent(int errorCode, Map<String, Object> map) {
        if (mCurrentPresenter != null) {
            mCurrentPresenter.handleEvent(errorCode, map);
        }
    }

    @Override
    public boolean innerHandleFinished(List<ToygerFaceInfo> result, Map<String, Object> extInfo) {
        BioLog.d(TAG, "innerHandleFinished.....");
        this.view.onFrameComplete(false);
        this.mExtInfo = extInfo;
        this.mToygerFaceInfos = result;
        for (CollectBlobInfoTask collectBlobInfoTask : collectTasks) {
            collectBlobInfoTask.collect(this);
        }
        toCompleteBlob(extInfo, result);
        return false;
    }

    @Override
    public void onDegradeToCamera1(String source, String ndkError) {
        recordHoneyNDKDegrade(source, ndkError, "hc1");
    }

    @Override
    public void processImage(CameraData cameraData, TGFrame tgFrame) {
        // The video task sees every frame, whichever presenter handles it next.
        if (collectVideoTask != null) {
            collectVideoTask.processImage(cameraData, tgFrame);
        }
        if (mCurrentPresenter != null) {
            mCurrentPresenter.processImage(cameraData, tgFrame);
        } else {
            super.processImage(cameraData, tgFrame);
        }
    }

    @Override
    public void record(String code, HashMap<String, String> map) {
        super.record(code, map);
    }

    protected void recordMotionEnd() {
        HashMap<String, String> map = new HashMap<>();
        record("motionEnd", map);
        BioLog.d(TAG, "handleVideoReady: " + JSON.toJSONString(map));
    }

    @Override
    public void release() {
        super.release();
    }

    public void resetCameraParams() {
        if (mCameraInterface != null) {
            mCameraInterface.resetParams();
        }
    }

    @Override
    public void retry(int errorCode) {
        // A CountDownLatch cannot be reset once it reaches zero, so new ones are needed or the
        // next pass would not wait for its tasks.
        countDownLatch = new CountDownLatch(collectTasks.size());
        ndkCameraCountDownLatch = new CountDownLatch(1);
        if (collectNdkCameraFrameTask != null) {
            collectNdkCameraFrameTask.reset();
        }
        resetCameraParams();
        if (collectVideoTask != null) {
            collectVideoTask.reset();
        }
        super.retry(errorCode);
    }

    /**
     * Same as collectNdkCameraFrame but with a caller-chosen blob name, and the service is checked
     * first. Example: blobName "x" stores "x_timestamp".
     */
    public void saveCameraFrame(String blobName, Map<String, Object> mScreenMap) {
        if (mToygerFaceService == null) {
            return;
        }
        TGFrame tgFrame = convert2TGFrame(mPreviewData.deepClone().rgbData.array());
        FaceBlobElement element = mToygerFaceService.getBlobManager().generateFaceElem(tgFrame,
                blobName);
        mScreenMap.put(blobName + "_timestamp",
                String.valueOf(System.currentTimeMillis()));
        otherBlobElem.add(element);
    }

    /**
     * Called by the activity on every action change, with the photinus presenter or null.
     */
    public void setCurrentActionPresenter(ZFaceActionPresenter cureentPresenter) {
        this.mCurrentPresenter = cureentPresenter;
    }

    @Override
    public void stopProcess() {
        BioLog.d(TAG, "stopProcess");
        // Camera parameters are reset before the base stop runs.
        resetCameraParams();
        super.stopProcess();
    }
}
