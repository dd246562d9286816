/*
 * Records preview frames into a video with PhotinusEmulator and gives the encoded bytes to the
 * presenter as a "fullVideo" blob element. processImage creates and starts the emulator on its
 * first call, using the preview size and the frame rotation, then passes on every
 * videoFrameInterval-th frame. collect asks the emulator, on an IO thread, to complete. The
 * "ready" callback then adds the video element and counts down the presenter's latch, "timeout"
 * counts it down with no element, and the other callbacks only set the status or record. reset
 * drops the emulator so the next processImage builds a new one.
 */
package com.alipay.zoloz.zface.group.task;

import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.FaceBlobElement;
import com.alipay.zoloz.video.Frame;
import com.alipay.zoloz.video.PhotinusCallbackListener;
import com.alipay.zoloz.video.PhotinusEmulator;
import com.alipay.zoloz.video.VideoConfig;
import com.alipay.zoloz.zface.beans.Coll;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;
import com.alipay.zoloz.zface.utils.Tools;

import java.util.HashMap;

public class CollectVideoTask implements CollectBlobInfoTask {
    private static final String TAG = "CollectVideoTask";


    /**
     * Counts every frame passed to addFrame, including skipped ones. reset does not clear it.
     */
    private int cameraFrameCount = 0;
    private PhotinusEmulator mPhotinusEmulator = null;
    private ZFaceGroupPresenter faceGroupPresenter;
    private VideoConfig mVideoConfig = new VideoConfig();

    /**
     * The config is built here, so the face remote config's Coll must already be non-null when the
     * task is constructed.
     */
    public CollectVideoTask(ZFaceGroupPresenter faceGroupPresenter) {
        this.faceGroupPresenter = faceGroupPresenter;
        initVideoConfig();
    }

    /**
     * Rounds down to a multiple of 64: 720 gives 704 and 1080 gives 1024. Anything below 64 gives
     * 0.
     */
    private int findNearestWidth(int width) {
        if (width < 64) {
            return 0;
        }
        return (width / 64) * 64;
    }

    private void handleVideoReady() {
        BlobElem faceBlobElement = new FaceBlobElement();
        faceBlobElement.type = "face";
        faceBlobElement.content = mPhotinusEmulator.getVideoBytes();
        faceBlobElement.subType = "fullVideo";
        faceGroupPresenter.otherBlobElem.add(faceBlobElement);
        faceGroupPresenter.countDownLatch.countDown();
        recordCollectVideoEnd("handleVideoReady");

    }

    private boolean needResizeWidth() {
        if (Build.MODEL.contains("Pixel")) {
            return true;
        }
        return false;
    }

    private void initVideoConfig() {

        // The rounding for Pixel devices applies only to the default width. A remote config with
        // positive width and height replaces both values.
        if (needResizeWidth()) {
            mVideoConfig.videoWidth = findNearestWidth(mVideoConfig.videoWidth);
        }
        Coll coll = faceGroupPresenter.getFaceRemoteConfig().getColl();
        if (coll.videoWidth > 0 && coll.videoHeight > 0) {
            mVideoConfig.videoWidth = coll.videoWidth;
            mVideoConfig.videoHeight = coll.videoHeight;
        }
        // Bitrate and frame interval come from the config in all cases. addFrame takes the frame
        // count modulo this interval, so the interval must be nonzero.
        mVideoConfig.videoBitrate = coll.videoBitrate;
        mVideoConfig.videoFrameInterval = coll.videoFrameInterval;
    }

    private void recordCollectVideoEnd(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", msg);
        params.put("videoConfig", JSON.toJSONString(mVideoConfig));
        faceGroupPresenter.record("collectVideoTaskEnd", params);
    }


    private void toCompleteVideo() {
        Tools.runOnIOThread(new Runnable() {
            @Override
            public void run() {
                // If no frame has started the emulator, or reset has cleared it, nothing is
                // completed and no callback follows from this call.
                if (mPhotinusEmulator != null) {
                    Log.d(TAG, "toCompleteVideo run: " + mPhotinusEmulator);
                    // The state is set to AWAITING_COMPLETION before complete() is called.
                    mPhotinusEmulator.setCurrentState(PhotinusEmulator.State.AWAITING_COMPLETION);
                    mPhotinusEmulator.complete();
                }
            }
        });
    }

    public void addFrame(byte[] processedImg) {
        cameraFrameCount++;
        // With an interval of 3, frames 3, 6, 9 and so on are encoded and the others are dropped.
        if (mPhotinusEmulator != null
                && (cameraFrameCount % mVideoConfig.videoFrameInterval == 0)) {

            mPhotinusEmulator.addFrame(new Frame(processedImg, "normal"));
        }
    }

    @Override
    public void collect(ZFaceGroupPresenter faceGroupPresenter) {
        toCompleteVideo();
    }

    public void initEmulator(int width, int height, int rotation) {
        // Only the first call initializes the emulator. Later calls ignore their width, height and
        // rotation until reset clears it.
        if (mPhotinusEmulator == null) {
            mPhotinusEmulator = new PhotinusEmulator();
            Log.d(TAG, "initEmulator: " + mPhotinusEmulator);
            Log.d(TAG, "initEmulator, mVideoConfig width: " + mVideoConfig.videoWidth +
                    " height: " + mVideoConfig.videoHeight);

            mVideoConfig.rotation = (rotation);
            mPhotinusEmulator.initialize(faceGroupPresenter.context, width, height, mVideoConfig);
            mPhotinusEmulator.addCallbackListener(new PhotinusCallbackListener() {
                @Override
                public void onFilesReady(Uri fileUri, String status) {

                    Log.d(TAG, "onFilesReady: " + status);
                    if (status.equals("ready")) {
                        faceGroupPresenter.videoStatus = "SUCCESS";
                        handleVideoReady();
                    } else if (status.equals("discard")) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("closeFile", "reinit");
                        faceGroupPresenter.record("recordVideoException", params);
                    } else if (status.equals("timeout")) {
                        faceGroupPresenter.videoStatus = "OTHER_REASON_VideoTimeout";
                        faceGroupPresenter.countDownLatch.countDown();
                    }

                }

                @Override
                public void onEncodeError(String msg, String stacktrace) {
                    Log.d(TAG, "onEncodeError: ");
                    faceGroupPresenter.videoStatus = "OTHER_REASON_EncodeError";
                    HashMap<String, String> params = new HashMap<>();
                    params.put("message", stacktrace);
                    params.put("code", msg);
                    faceGroupPresenter.record("recordVideoException", params);
                }

                @Override
                public void onLockCameraParameterRequest() {

                }

                @Override
                public void onEncoderMsgReport(String msg) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("message", msg);
                    faceGroupPresenter.record("VideoInfo", params);
                }

                @Override
                public void onRecordStart(HashMap<String, String> msg) {
                    faceGroupPresenter.record("startRecordVideo", msg);
                }

                @Override
                public void onRecordEnd(HashMap<String, String> msg) {
                    faceGroupPresenter.record("endRecordVideo", msg);
                }
            });
            mPhotinusEmulator.begin();
        }
    }

    public void processImage(CameraData cameraData, final TGFrame tgFrame) {
        initEmulator(cameraData.getPreviewWidth(), cameraData.getPreviewHeight(), tgFrame.rotation);
        // The pixels come from the presenter's mPreviewData RGB buffer, not from cameraData, which
        // supplies only the size. array() requires that buffer to have a backing array.
        addFrame(faceGroupPresenter.mPreviewData.rgbData.array());
    }

    public void reset() {
        Log.d(TAG, "reset photinusEmulator ");
        if (mPhotinusEmulator != null) {
            mPhotinusEmulator.reset();
            // Clearing the field lets the next initEmulator create and start a fresh emulator.
            mPhotinusEmulator = null;
        }
    }


}
