/*
 * Zooms the camera surface view in three steps according to each frame's iodUi state. States 2 and
 * -1 map to 1.0, state 0 maps to 1.05 and state 1 maps to 1.10. lastScale remembers the factor
 * last applied, so a run of frames in the same state skips repeated setScale calls.
 */
package com.alipay.zoloz.zface.ui;

import android.util.Log;
import android.view.View;

import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;

import java.util.Map;

public class SurfaceScaleActionView extends LivenessActionView {
    private View mSurfaceView;

    public final static int smallFator = 1;
    public final static float defaultFactor = 1.05f;
    public final static float bigFacotr = 1.10f;


    /**
     * Exact float comparison against it is reliable because it is only ever assigned one of these
     * literal constants. For example, after state 1 it holds 1.10f, so a following state-1 frame
     * matches and does nothing.
     */
    public float lastScale = 1.0f;

    @Override
    public void innerInitView(ZFaceGroupActivity activity) {
        mSurfaceView = activity.findViewById(ZR.id.zface_surface_view);
        // Starts at the default 1.05 zoom, centred on the view's size at this moment.
        mSurfaceView.setScaleX(defaultFactor);
        mSurfaceView.setScaleY(defaultFactor);
        mSurfaceView.setPivotX(mSurfaceView.getWidth() / 2f);
        mSurfaceView.setPivotY(mSurfaceView.getHeight() / 2f);
    }

    @Override
    public void onEvent(int eventCode, Map<String, Object> params) {
    }

    @Override
    public void onFrameStateUpdate(FrameStateData data) {
        int iodUi = data.tgFaceState.iodUi;

        switch (iodUi) {
            case 2:
            case -1:
                if (lastScale != 1.0f) {
                    mSurfaceView.setScaleX(1.0f);
                    mSurfaceView.setScaleY(1.0f);
                    lastScale = 1.0f;
                }
                break;
            case 0:
                if (lastScale != defaultFactor) {
                    mSurfaceView.setScaleX(defaultFactor);
                    mSurfaceView.setScaleY(defaultFactor);
                    lastScale = defaultFactor;
                }
                break;

            case 1:
                if (lastScale != bigFacotr) {
                    mSurfaceView.setScaleX(bigFacotr);
                    mSurfaceView.setScaleY(bigFacotr);
                    lastScale = bigFacotr;
                }
                break;
            default:
                // Any other iodUi value is logged and leaves the scale unchanged.
                Log.d("TAG", "error iodui: ");
        }
    }
}
