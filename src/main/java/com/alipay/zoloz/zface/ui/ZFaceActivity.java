/*
 * Fills in the liveness screen's callbacks: face states become tip text, and an accepted upload
 * becomes a success response that closes the screen. Retry and alert clicks go to the presenter,
 * while the other view callbacks stay empty for subclasses.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Bitmap;
import android.widget.TextView;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.ui.util.AlertUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The face screen of the liveness actions: shows the face check's tip above the preview
 * (ZR.id.zface_top_tips, from the string array zface_top_tips), and answers the flow with 500
 * once the capture is uploaded.
 */
public abstract class ZFaceActivity extends BaseFaceActivity implements AlertUtil.AlertClickEvents {
    private TextView mTopTips;

    @Override
    protected AlertUtil createAlertUtils(int type) {
        // The activity serves as both the context and the click handler of its alerts; type is the
        // retry count from BaseFaceActivity.onCreate.
        return new AlertUtil(this, this, type);
    }

    @Override
    protected void onInitView() {
        mTopTips = findViewById(ZR.id.zface_top_tips);
    }

    public void setZfaceTopTips(final FrameStateData data) {
        final String[] tips = getResources().getStringArray(ZR.array.zface_top_tips);
        // Out-of-range states leave the text as it is; with four tips, state 5 or -1 changes
        // nothing.
        if (mTopTips != null && data.uiDesState >= 0 && data.uiDesState < tips.length) {
            mTopTips.setText(tips[data.uiDesState]);
        }
    }

    @Override
    public void onFrameStateUpdate(final FrameStateData data) {
        // KEEP updates are dropped before posting; others are posted, since this may be called
        // from the face check's callback.
        if (data.uiDesState != FrameStateData.UI_DES_KEEP) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setZfaceTopTips(data);
                }
            });
        }
    }

    @Override
    public void onUploadSuccess(UploadData uploadData) {
        BioUploadResult result = uploadData.getBioUploadResult();
        BioResponse response = new BioResponse();
        response.setSuccess(true);
        response.subCode = result.subCode;
        response.subMsg = result.subMsg;
        response.setResultMessage(result.subMsg);
        // 500 marks the upload as done; subCode and subMsg are passed on from the server's answer.
        response.setResult(500);
        response.setTag(mAppTag);
        Map<String, String> ext = new HashMap<>();
        // The server's full answer travels as JSON text.
        ext.put("upload_response", uploadData.getOriginalData());
        response.setExt(ext);
        mZFacePresenter.sendResponse(response);
        // The response is sent before finish, so it goes out before the screen closes.
        finish();
    }

    @Override
    public void retry(int failType) {
        mZFacePresenter.retry(failType);
    }

    public void stopProcess() {
        mZFacePresenter.stopProcess();
    }

    @Override
    public void onSurfaceviewInit(double frameWidth, double frameHeight) {
    }

    @Override
    public void onPreviewFrame(PreviewData previewFrameData) {
    }

    @Override
    public void onFrameQualify(Bitmap bitmap, ToygerFaceAttr faceAttr) {
    }

    @Override
    public void showFrame() {
    }

    @Override
    public void handleFinish(boolean needCreate) {
    }
}
