/*
 * Shows the face-capture screen as a dialog over a camera GL surface, with a scene-text label and
 * a back button driven by GarfieldAnimationUtils. onInitView reads the timings from the
 * presenter's remote config and builds the animation utils. It wraps a TimeOutListener in a proxy
 * and hands the utils to the alert util, so alerts and timer callbacks work on the same animation.
 * Resume, pause, frame completion and the retry paths all use mGarfieldAnimationUtils without a
 * null check, so they rely on onInitView having run first. onInitView in turn relies on
 * createAlertUtils having already set mAlertUtil. A completed upload plays a success animation,
 * sends a success BioResponse and finishes; showFrame cancels the animation and hides the root
 * view until a retry shows it again.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.zoloz.hardware.camera.preview.CameraTextureRender;
import com.alipay.zoloz.hardware.camera.widget.gl.CameraGLSurfaceView;
import com.alipay.zoloz.toyger.R2_2;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.beans.PreviewData;
import com.alipay.zoloz.zface.beans.UploadData;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.util.AlertUtil;
import com.alipay.zoloz.zface.ui.utils.AnimationCallback;
import com.alipay.zoloz.zface.ui.utils.GarfieldAlertUtils;
import com.alipay.zoloz.zface.ui.utils.GarfieldAnimationUtils;
import com.alipay.zoloz.zface.ui.utils.ProxyGarfieldAnimationListener;

import java.util.HashMap;
import java.util.Map;

public class GarfieldActivity extends BaseFaceActivity implements AlertUtil.AlertClickEvents {

    private final String TAG = "Garfield";

    private CameraGLSurfaceView mCameraSurfaceView;
    private TextView mGarfieldScene;
    private View mBackBtn;
    private View mMaskView;
    private View mRootView;
    /**
     * Scene text from the remote config's face tips. onStart shows it when it is non-empty and
     * otherwise falls back to the default scan-face string.
     */
    private String mSceneText;
    /**
     * Created only in onInitView; every later lifecycle and callback method dereferences it
     * directly.
     */
    private GarfieldAnimationUtils mGarfieldAnimationUtils;
    /**
     * Kept with its concrete type so that onInitView can pass it the animation utils and onTimeOut
     * can call alertTimeOut.
     */
    private GarfieldAlertUtils mAlertUtil;


    /**
     * 默认为false。
     * 退出按钮显示后置为true，onStart时据此再次显示back按钮。
     */
    private boolean isNeedShowBtn = false;
    /**
     * Wraps the anonymous TimeOutListener built in onInitView and is released in onDestroy.
     */
    private ProxyGarfieldAnimationListener mProxyGarfieldAnimationListener;

    @Override
    protected int getLayoutResId() {
        return ZR.layout.activity_garfield;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate so the translucent theme is in place before any view is
        // created there.
        setTheme(ZR.style.FaceTranslucentNoAnimationTheme);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The proxy is destroyed and the listener is detached before the utils are torn down, so
        // no timer callback reaches views of a destroyed activity.
        if (mProxyGarfieldAnimationListener != null) {
            mProxyGarfieldAnimationListener.destroy();
        }
        if (mGarfieldAnimationUtils != null) {
            mGarfieldAnimationUtils.setTimeOutListener(null);
            mGarfieldAnimationUtils.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected AlertUtil createAlertUtils(int type) {
        // Assigning the field here is what lets onInitView call setUtils on it later without a
        // null check.
        mAlertUtil = new GarfieldAlertUtils(this, this, type);
        return mAlertUtil;
    }

    @Override
    protected void onHasPermissionResume() {
        super.onHasPermissionResume();
        // Each resume with permission restarts the animation from its initial state.
        mGarfieldAnimationUtils.reset();
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        mRootView = findViewById(ZR.id.garfield_layout_all_view);
        mCameraSurfaceView = findViewById(ZR.id.zface_surface_view);
        // Rounds the camera preview to the same corner radius as the dialog.
        mCameraSurfaceView.setCornerSize(getResources().getDimensionPixelSize(ZR.dimen.zface_garfield_dialog_corner));
        mMaskView = findViewById(ZR.id.garfield_root_view);
        mGarfieldScene = findViewById(ZR.id.garfield_scene_text);
        mSceneText = mZFacePresenter.getRemoteConfig().getFaceTips().sceneText;
        mBackBtn = findViewById(ZR.id.garfield_back_btn);
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        findViewById(ZR.id.garfield_mask_view).setBackground(R2_2.drawable.garfield_face_bg());
        mBackBtn.setBackground(R2_2.drawable.garfield_x_bg());

        // Default used when the presenter, its config or the coll section is missing; otherwise
        // coll's getTime replaces it unchanged.
        int faceTimeOut = 20;

        if (mZFacePresenter != null) {
            FaceRemoteConfig remoteConfig = mZFacePresenter.getRemoteConfig();
            if (remoteConfig != null) {
                if (remoteConfig.getColl() != null) {
                    faceTimeOut = remoteConfig.getColl().getTime();
                }
            }
        }

        // The config times are in milliseconds and integer division truncates them to whole
        // seconds, e.g. 3500 becomes 3. 5 and 3, the coll section's defaults, stay only when it is
        // absent.
        int pickUpPhoneTime = 5;
        int showQuitBtnTime = 3;
        if (this.mZFacePresenter.getRemoteConfig().getColl() != null) {
            pickUpPhoneTime = this.mZFacePresenter.getRemoteConfig().getColl().getLift_phone_start_time() / 1000;
            showQuitBtnTime = this.mZFacePresenter.getRemoteConfig().getColl().getQuit_button_start_time() / 1000;
        }

        // The root view is handed over so the utils can animate the dialog; the two timings
        // computed above are whole seconds.
        mGarfieldAnimationUtils = new GarfieldAnimationUtils(this, mRootView, pickUpPhoneTime, showQuitBtnTime, faceTimeOut);
        mProxyGarfieldAnimationListener = new ProxyGarfieldAnimationListener(this, new GarfieldAnimationUtils.TimeOutListener() {
            @Override
            public void onProcessing() {
                // Once processing starts the user can no longer back out, and the label switches
                // to the processing string.
                mBackBtn.setVisibility(View.INVISIBLE);
                mGarfieldScene.setText(R2_2.string.zface_processing());
            }

            @Override
            public void onNoFace() {
                if (mGarfieldScene != null) {
                    mGarfieldScene.setText(R2_2.string.zface_garfield_show_face());
                }
            }

            @Override
            public void onStart() {
                if (mGarfieldScene != null) {
                    if (!TextUtils.isEmpty(mSceneText)) {
                        mGarfieldScene.setText(mSceneText);
                    } else {
                        mGarfieldScene.setText(R2_2.string.zface_garfield_scan_face());
                    }
                }
                // isNeedShowBtn is set by onShowQuit, so the back button reappears on a later
                // onStart after the quit delay has passed once.
                if (isNeedShowBtn) {
                    if (mBackBtn != null) {
                        mBackBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onTimeOut() {
                // The presenter is stopped before the timeout alert is shown, so capture does not
                // keep running behind the alert.
                mZFacePresenter.stopProcess();
                mAlertUtil.alertTimeOut();
            }

            @Override
            public void onShowQuit() {
                if (mBackBtn != null) {
                    mBackBtn.setVisibility(View.VISIBLE);
                    // The flag is set only when the button exists, which keeps onStart from acting
                    // on a missing view.
                    isNeedShowBtn = true;
                }
            }

            @Override
            public void onSuccess() {
                // On success both the back button and the label are cleared while the success
                // animation plays.
                mBackBtn.setVisibility(View.INVISIBLE);
                mGarfieldScene.setText("");
            }
        });
        mGarfieldAnimationUtils.setTimeOutListener(mProxyGarfieldAnimationListener);
        // Gives the alert util access to the same animation so its buttons can act on it.
        mAlertUtil.setUtils(mGarfieldAnimationUtils);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The animation is cancelled on pause only when no upload is running; during an upload it
        // is left running.
        if (!mIsUploading) {
            mGarfieldAnimationUtils.cancel();
        }
    }

    @Override
    public String getCurrentActionName() {
        return null;
    }

    @Override
    public void onSurfaceviewInit(double frameWidth, double frameHeight) {

    }

    @Override
    public void onUploadSuccess(final UploadData uploadData) {
        // The animation and the finish call touch views, so the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The response is built only once the success animation's callback fires; subMsg
                // doubles as the result message, and the raw upload data travels in ext under
                // "upload_response" before the activity finishes.
                mGarfieldAnimationUtils.updateUploadSuccess(new AnimationCallback() {
                    @Override
                    public void onCallback() {
                        BioResponse response = new BioResponse();
                        response.setSuccess(true);
                        response.setToken(mZFacePresenter.getBioAppDescription().getBistoken());
                        BioUploadResult bioUploadResult = uploadData.getBioUploadResult();
                        response.subCode = bioUploadResult.subCode;
                        response.subMsg = bioUploadResult.subMsg;
                        response.setResultMessage(response.subMsg);
                        response.setResult(500);
                        response.setTag(mAppTag);
                        Map<String, String> succEx = new HashMap<String, String>();
                        succEx.put("upload_response", uploadData.getOriginalData());
                        response.setExt(succEx);
                        mZFacePresenter.sendResponse(response);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onEvent(int event, Map<String, Object> params) {

    }

    @Override
    public void onFrameStateUpdate(FrameStateData frameStateData) {

    }

    @Override
    public void onFrameQualify(Bitmap bitmap, ToygerFaceAttr faceAttr) {

    }

    @Override
    public void onPreviewFrame(PreviewData previewFrameData) {

    }

    @Override
    public void onFrameComplete(boolean isMotion) {
        super.onFrameComplete(isMotion);
        // Each completed frame moves the animation into its face-detected state.
        mGarfieldAnimationUtils.updateDetectFace();
    }

    @Override
    public void retry(int failType) {
        // The root view is always made visible again after showFrame hid it, but the animation is
        // reset and the presenter retried only when a presenter exists.
        visibleView(View.VISIBLE);
        if (mZFacePresenter != null) {
            mGarfieldAnimationUtils.reset();
            mZFacePresenter.retry(failType);
        }
    }

    @Override
    public void retryUpload() {
        // Unlike retry, this resumes in the face-detected state without resetting the animation.
        super.retryUpload();
        visibleView(View.VISIBLE);
        mGarfieldAnimationUtils.updateDetectFace();
    }

    @Override
    public void handleFinish(boolean needCreate) {

    }

    @Override
    public void switchToCamera1(boolean isUseGLRender) {

    }

    @Override
    public void releaseCameraView() {
    }

    /**
     * Besides toggling the root view, each call writes the static CameraTextureRender.ANIMRATION,
     * a value shared by all users of that class, whatever visibility is passed.
     */
    void visibleView(int visible) {
        CameraTextureRender.ANIMRATION = 0.0001f;
        if (mRootView != null) {
            mRootView.setVisibility(visible);
        }
    }

    @Override
    public void showFrame() {
        // The animation is cancelled before the root view is hidden, so no callback updates a
        // hidden layout.
        mGarfieldAnimationUtils.cancel();
        visibleView(View.INVISIBLE);
    }

}
