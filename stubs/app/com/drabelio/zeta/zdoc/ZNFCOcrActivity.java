// Stand-in for the document scan screen (bio type 402) that ZNFCMetaInfo registers: the screen's own
// class and the scan core it hosts (ZdocAlgorithmFragment, the detection and the OCR) stand nowhere in
// the tree. This is the plainest capture screen: the back camera's preview through the SDK's camera layer
// (CameraSurfaceView, AbsCamera1Impl), the document frame mask, a message and a Capture button. Capture
// takes the current preview frame as the document image (a JPEG), packs it sealed with the flow's key and
// uploads it through BioUploadService, as the SDK's other steps do; once the server accepts it, the step
// answers 500 "uploaded". Nothing is detected or read from the image.
package com.drabelio.zeta.zdoc;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.mobile.security.faceauth.circle.protocol.DeviceSetting;
import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.hardware.camera.ICameraCallback;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.Meta;
import com.drabelio.builder.R;
import com.drabelio.builder.upload.BlobPacker;
import com.drabelio.zeta.zdoc.ui.mask.StandardFrameMaskView;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class ZNFCOcrActivity extends BioFragmentContainer implements ICameraCallback, BioUploadCallBack {
    private static final int UPLOAD_ACCEPTED = 1001;
    private CameraSurfaceView surfaceView;
    private TextView message;
    private Button capture;
    private volatile CameraData frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
        BioServiceManager services = BioServiceManager.getCurrentInstance();
        if (services != null) {
            mBioAppDescription = services.getBioService(BioAppManager.class).getBioAppDescription(tag);
        }
        FrameLayout root = new FrameLayout(this);
        surfaceView = new CameraSurfaceView(this, null);
        DeviceSetting backCamera = new DeviceSetting();
        backCamera.cameraID = 0;
        surfaceView.getCameraInterface().initCamera(backCamera);
        surfaceView.getCameraInterface().setCallback(this);
        root.addView(surfaceView);
        int width = getResources().getDisplayMetrics().widthPixels;
        root.addView(new StandardFrameMaskView(this, width, getResources().getDisplayMetrics().heightPixels));
        message = new TextView(this);
        message.setText(R.string.zdoc_scan_tips_detail);
        message.setTextColor(getColor(R.color.zdoc_frame_tips_color));
        message.setGravity(Gravity.CENTER);
        root.addView(message, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        capture = new Button(this);
        capture.setText(R.string.zdoc_capture);
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
        root.addView(capture, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /** Packs the current preview frame as the document image and uploads it; without a frame yet, nothing is taken. */
    private void upload() {
        CameraData data = frame;
        if (data == null) {
            return;
        }
        capture.setEnabled(false);
        byte[] nv21 = new byte[data.colorData.remaining()];
        data.colorData.duplicate().get(nv21);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, data.previewWidth, data.previewHeight, null)
                .compressToJpeg(new Rect(0, 0, data.previewWidth, data.previewHeight), 90, jpeg);
        BlobElem image = new BlobElem();
        image.type = "zdoc";
        image.subType = "docImage";
        image.content = jpeg.toByteArray();
        Meta meta = new Meta();
        meta.type = "zdoc";
        meta.extInfo = new HashMap();
        BlobPacker packer = new BlobPacker(ConfigCenter.getInstance().getRSAPublicKey());
        BioUploadItem item = new BioUploadItem();
        item.content = packer.pack(new BlobElem[]{image}, meta);
        item.contentSig = packer.getKey();
        item.isNeedSendResponse = true;
        BioUploadService uploadService = BioServiceManager.getCurrentInstance().getBioService(BioUploadService.class);
        uploadService.clearUp();
        uploadService.addCallBack(this);
        uploadService.upload(item);
    }

    @Override
    public boolean onResponse(BioUploadResult result) {
        if (result.productRetCode == UPLOAD_ACCEPTED) {
            sendResponseWithSubcode(500, result.subCode, "uploaded");
            finish();
        } else {
            // the server's reason shows, and the document can be captured again
            message.setText(result.subMsg);
            capture.setEnabled(true);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        sendResponseWithSubcode(202, "Z1008", "the user cancelled the document capture");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        surfaceView.getCameraInterface().setCallback(null);
        surfaceView.getCameraInterface().releaseCamera();
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode) {
        sendResponseWithSubcode(205, "Z1005", "the camera could not be used");
        finish();
    }

    @Override
    public void onPreviewFrame(CameraData cameraData) {
        frame = cameraData;
    }

    @Override
    public void onDegradeToCamera1(String source, String ndkError) {
    }
}
