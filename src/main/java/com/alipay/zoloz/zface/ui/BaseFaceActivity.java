/*
 * Drives one face capture screen around a ZFacePresenter. onCreate builds the presenter from the
 * intent's app tag, and onResume starts the capture once the camera permission is held. Presenter
 * failures become alerts on the UI thread, while quit or back maps the outcome to a response code
 * and closes the screen. Subclasses give the layout, the AlertUtil and any extra views; onDestroy
 * releases the presenter.
 */
package com.alipay.zoloz.zface.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.presenter.ZFaceBasePresenter;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.util.AlertUtil;

/**
 * Base of the face screens: shows the layout with its camera surface (ZR.id.zface_surface_view),
 * makes the presenter for the step that the intent's app tag names, starts the capture once the
 * camera may be used, shows an alert for a failure, and answers the flow when the user quits
 * (202 when cancelled, 205 for a failure, 3001 for the network).
 */
public abstract class BaseFaceActivity extends BioFragmentContainer implements ZFaceCallback {
    /**
     * Intent extra carrying the app tag that selects the step and its config.
     */
    public static final String EXTRA_APP_TAG = "com.drabelio.mobile.security.bio.action.intent.app";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA = 1;

    protected ZFacePresenter mZFacePresenter;
    protected String mAppTag;
    protected AbsSurfaceView mSurfaceView;
    /**
     * Set when the capture has finished and its upload begins.
     */
    protected boolean mIsUploading;
    private AlertUtil mAlert;
    /**
     * Limits the permission request to one per activity instance, so a denied request isn't asked
     * again on each resume.
     */
    private boolean mPermissionAsked;

    protected abstract int getLayoutResId();

    protected abstract AlertUtil createAlertUtils(int type);

    /**
     * Subclasses may return another presenter, but it has to be a ZFacePresenter, as onCreate
     * casts the result.
     */
    protected ZFaceBasePresenter createPresenter(ZFaceCallback callback, AbsSurfaceView view) {
        return new ZFacePresenter(callback, mAppTag, view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppTag = getIntent().getStringExtra(EXTRA_APP_TAG);
        setContentView(getLayoutResId());
        mSurfaceView = findViewById(ZR.id.zface_surface_view);
        // Needs mAppTag and the surface view set above, since the constructor takes its camera
        // from that surface right away.
        mZFacePresenter = (ZFacePresenter) createPresenter(this, mSurfaceView);
        // Hands the presenter's step description to the container.
        mBioAppDescription = mZFacePresenter.getBioAppDescription();
        // Without a coll section the retry count is that section's default, 3.
        mAlert = createAlertUtils(mZFacePresenter.getRemoteConfig().getColl() != null
                ? mZFacePresenter.getRemoteConfig().getColl().retry : 3);
        // Subclass views are set up after the presenter and the alert exist.
        onInitView();
    }

    protected void onInitView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; start itself ignores repeat calls.
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            onHasPermissionResume();
        } else if (!mPermissionAsked) {
            mPermissionAsked = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant is left to the onResume check; a denial or an empty result quits with
        // FAIL_CAMERA, answering 205 with Z1005.
        if (requestCode == REQUEST_CAMERA && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            quit(AlertUtil.FAIL_CAMERA);
        }
    }

    /** The camera may be used: the capture starts (once). */
    protected void onHasPermissionResume() {
        mZFacePresenter.start();
    }

    @Override
    public void onFail(final int failType) {
        // Posted to the UI thread, since the presenter calls this from camera and upload
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Stops checking before the alert, so no more frames are checked while it shows.
                mZFacePresenter.stopProcess();
                showFrame();
                mAlert.alert(failType);
            }
        });
    }

    public void quit(int failType) {
        // FAIL_TIMEOUT answers 205 with Z1004; any type not listed, FAIL_SYSTEM included, answers
        // 205 with Z1001.
        switch (failType) {
            case AlertUtil.FAIL_NETWORK:
                sendResponseWithSubcode(3001, "Z3001", "network error");
                break;
            case AlertUtil.FAIL_TIMEOUT:
                sendResponseWithSubcode(205, "Z1004", "the face capture timed out");
                break;
            case AlertUtil.FAIL_CAMERA:
                sendResponseWithSubcode(205, "Z1005", "the camera could not be used");
                break;
            default:
                sendResponseWithSubcode(205, "Z1001", "system error");
        }
        // A response is always sent before the screen closes.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Checking stops and the cancel response is sent before super closes the screen.
        mZFacePresenter.stopProcess();
        sendResponseWithSubcode(202, "Z1008", "the user cancelled the face capture");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Release happens before super.onDestroy, and only when a presenter was made.
        if (mZFacePresenter != null) {
            mZFacePresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onFrameComplete(boolean isMotion) {
        mIsUploading = true;
    }

    @Override
    public void retryUpload() {
        mZFacePresenter.retryUpload();
    }

    @Override
    public void releaseCameraView() {
        // Releases the camera through CameraSurfaceView's static release before the switch.
        CameraSurfaceView.release();
    }

    @Override
    public void switchToCamera1(boolean isUseGLRender) {
        // The surface switches first, so that attachCamera picks up the camera1 interface.
        mSurfaceView.switchToCamera1();
        mZFacePresenter.attachCamera();
    }

    @Override
    public void changePageColor(String validColor) {
    }

    public ZFacePresenter getZFacePresenter() {
        return mZFacePresenter;
    }
}
