/*
 * Couples the camera, the face check service and the upload service around one ZFaceCallback
 * screen. The camera calls onPreviewFrame for every frame; each is copied, shown through the
 * screen and, while mProcessing is set, turned into a TGFrame for ToygerFaceService. The service
 * answers through onStateUpdated, onEvent and onComplete; onComplete stops checking, adds the ext
 * info and uploads one blob, whose answer arrives in onResponse. start must run before frames are
 * checked, retry re-arms the check after a failure, and release ends it all.
 */
package com.alipay.zoloz.zface.presenter;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.ICameraInterface;
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.toyger.face.ToygerFaceCallback;
import com.alipay.zoloz.toyger.face.ToygerFaceInfo;
import com.alipay.zoloz.toyger.face.ToygerFaceService;
import com.alipay.zoloz.toyger.face.ToygerFaceState;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.ui.util.AlertUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a face capture: the camera's frames go to the face check while processing; when the check
 * has finished, its result frames and the extra frames are packed and uploaded, and the screen is
 * told the answer (uploaded, or a failure type of AlertUtil).
 */
public class ZFacePresenter extends ZFaceBasePresenter implements ICameraCallback, ToygerFaceCallback, BioUploadCallBack {
    /**
     * The productRetCode that onResponse treats as accepted; any other code makes the screen show
     * FAIL_NETWORK.
     */
    public static final int UPLOAD_ACCEPTED = 1001;

    public final AbsSurfaceView mSurfaceView;
    public ICameraInterface mCameraInterface;
    public ToygerFaceService mToygerFaceService = new ToygerFaceService();
    /**
     * Rebuilt for every preview frame; the screen receives this same object.
     */
    public PreviewData mPreviewData;
    public int mCameraPreviewWidth;
    public int mCameraPreviewHeight;
    /**
     * Extra elements packed with the check's result; retry empties the list so a new attempt
     * starts without earlier ones.
     */
    public final List<BlobElem> otherBlobElem = new ArrayList<>();
    private final BioUploadService mUploadService;
    /**
     * Kept for retryUpload; with several blobs only the last item is kept.
     */
    private BioUploadItem mLastUpload;
    /**
     * Blocks a second start, since onResume calls it on every return to the screen; it stays set
     * when init fails, so init is not tried again.
     */
    private boolean mStarted;
    /**
     * Set only after a successful init; retry copies it into mProcessing, so a check that never
     * started stays off.
     */
    private boolean mReady;
    /**
     * Gate between the camera frames and the face check; onComplete, stopProcess and release clear
     * it.
     */
    private volatile boolean mProcessing;

    public ZFacePresenter(ZFaceCallback callback, String appTag, AbsSurfaceView view) {
        super(callback, view.getContext(), appTag);
        this.mSurfaceView = view;
        this.mUploadService = BioServiceManager.getLocalService(context, BioUploadService.class);
        // Needs the surface view to hold its camera interface already.
        attachCamera();
    }

    /** Takes the surface's current camera and listens to it. */
    public void attachCamera() {
        mCameraInterface = mSurfaceView.getCameraInterface();
        mCameraInterface.setCallback(this);
    }

    /** Starts the face check once; a check that can't start fails the screen. */
    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        // When init fails, mReady and mProcessing stay false: frames still reach the screen but
        // are never checked.
        if (!mToygerFaceService.init(context, mRemoteConfig, this)) {
            view.onFail(AlertUtil.FAIL_SYSTEM);
            return;
        }
        mReady = true;
        mProcessing = true;
    }

    public List<LivenessAction> getLivenessActions() {
        return mRemoteConfig.actions;
    }

    @Override
    public void onSuccess() {
        // Sizes from the camera go to the screen before the first frame; each frame later
        // overwrites them.
        mCameraPreviewWidth = mCameraInterface.getPreviewWidth();
        mCameraPreviewHeight = mCameraInterface.getPreviewHeight();
        view.onSurfaceviewInit(mCameraPreviewWidth, mCameraPreviewHeight);
    }

    @Override
    public void onError(int errorCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("errorCode", String.valueOf(errorCode));
        // Recorded first, then the screen alerts with FAIL_CAMERA.
        record("cameraError", params);
        view.onFail(AlertUtil.FAIL_CAMERA);
    }

    @Override
    public void onDegradeToCamera1(String source, String ndkError) {
        recordHoneyNDKDegrade(source, ndkError, "camera1");
        // The old camera view goes first; BaseFaceActivity.switchToCamera1 then re-attaches this
        // presenter to the new camera.
        view.releaseCameraView();
        view.switchToCamera1(false);
    }

    protected void recordHoneyNDKDegrade(String source, String ndkError, String target) {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("error", ndkError);
        params.put("target", target);
        record("ndkDegrade", params);
    }

    @Override
    public void onPreviewFrame(CameraData cameraData) {
        ByteBuffer data = cameraData.getColorData();
        // Copies the remaining bytes from a duplicate, so the camera buffer's position is
        // unchanged and the frame data no longer depends on that buffer.
        byte[] copy = new byte[data.remaining()];
        data.duplicate().get(copy);
        mPreviewData = new PreviewData(ByteBuffer.wrap(copy), cameraData.getPreviewWidth(), cameraData.getPreviewHeight());
        mCameraPreviewWidth = cameraData.getPreviewWidth();
        mCameraPreviewHeight = cameraData.getPreviewHeight();
        // Sent before the gate, so the preview keeps updating after checking stops.
        view.onPreviewFrame(mPreviewData);
        if (!mProcessing) {
            return;
        }
        TGFrame frame = new TGFrame();
        // The check's frame shares this array with mPreviewData.
        frame.data = copy;
        frame.width = mCameraPreviewWidth;
        frame.height = mCameraPreviewHeight;
        // A camera view rotation of 90 gives 270, and 0 gives 360 rather than 0.
        frame.rotation = 360 - mCameraInterface.getCameraViewRotation();
        // Routed through the overridable processImage rather than straight to the service.
        processImage(cameraData, frame);
    }

    public void processImage(CameraData cameraData, TGFrame tgFrame) {
        mToygerFaceService.processImage(tgFrame);
    }

    @Override
    public void onStateUpdated(int uiDesState, ToygerFaceState state, ToygerFaceAttr attr) {
        view.onFrameStateUpdate(new FrameStateData(uiDesState, state));
    }

    @Override
    public void onEvent(int code, Map<String, Object> infos) {
        view.onEvent(code, infos);
    }

    @Override
    public void onComplete(List<ToygerFaceInfo> result, Map<String, Object> extInfo) {
        // Cleared first so frames arriving during packing and upload are not checked.
        mProcessing = false;
        // Only on true are the ext info and the blob done here.
        if (innerHandleFinished(result, extInfo)) {
            generateExtInfoData(extInfo);
            List<byte[]> blobs = new ArrayList<>();
            // One blob from the check's result, the enriched ext info and otherBlobElem.
            blobs.add(mToygerFaceService.getBlobManager().generateFalconBlob(result, extInfo, otherBlobElem));
            onComplete(blobs, mToygerFaceService.getBlobManager().getKey(), mToygerFaceService.getBlobManager().isUTF8());
        }
    }

    /** The screen is told; answers whether the blob is to be made now (false: made later). */
    public boolean innerHandleFinished(List<ToygerFaceInfo> result, Map<String, Object> extInfo) {
        view.onFrameComplete(false);
        return true;
    }

    /** Adds what the screen and camera were to the ext info of the upload. */
    protected void generateExtInfoData(Map<String, Object> extInfo) {
        // Nothing is added to a null map; the blob is still generated with it.
        if (extInfo == null) {
            return;
        }
        extInfo.put("appTag", mAppTag);
        extInfo.put("previewWidth", String.valueOf(mCameraPreviewWidth));
        extInfo.put("previewHeight", String.valueOf(mCameraPreviewHeight));
        // The action current at completion is the one recorded.
        extInfo.put("actionName", view.getCurrentActionName());
    }

    /** Uploads the packed capture (each blob, sealed with the key). */
    protected void onComplete(List blobs, byte[] key, boolean utf8) {
        mUploadService.clearUp();
        mUploadService.addCallBack(this);
        // Each element has to be a byte array, or the cast throws ClassCastException.
        for (Object blob : blobs) {
            BioUploadItem item = new BioUploadItem();
            item.content = (byte[]) blob;
            item.contentSig = key;
            item.isNeedSendResponse = true;
            mLastUpload = item;
            mUploadService.upload(item);
        }
    }

    public void retryUpload() {
        // Does nothing before the first upload.
        if (mLastUpload != null) {
            mUploadService.upload(mLastUpload);
        }
    }

    @Override
    public boolean onResponse(BioUploadResult result) {
        // A code of 1001 shows success; 1002 or any other value shows FAIL_NETWORK.
        if (result.productRetCode == UPLOAD_ACCEPTED) {
            view.onUploadSuccess(new UploadData(result, JSON.toJSONString(result)));
        } else {
            view.onFail(AlertUtil.FAIL_NETWORK);
        }
        // true is returned for both outcomes.
        return true;
    }

    @Override
    public void retry(int errorCode) {
        // Drops earlier extra elements and resets the check before frames may flow again.
        otherBlobElem.clear();
        mToygerFaceService.reset();
        // mReady keeps a retry from turning checking on when start never succeeded.
        mProcessing = mReady;
    }

    @Override
    public void stopProcess() {
        mProcessing = false;
    }

    @Override
    public void release() {
        // The gate closes first so no frame is checked during teardown, and the camera callback is
        // removed before the camera and the face service are released.
        mProcessing = false;
        mUploadService.clearUp();
        mCameraInterface.setCallback(null);
        mCameraInterface.releaseCamera();
        mToygerFaceService.release();
    }
}
