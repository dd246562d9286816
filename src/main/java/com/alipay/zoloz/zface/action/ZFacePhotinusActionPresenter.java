/*
 * Plugs the colour-light action into the group presenter. Events become page colour changes on the
 * callback, and frames take the delegate's common path with nothing added.
 */
package com.alipay.zoloz.zface.action;

import com.alipay.zoloz.hardware.camera.CameraData;
import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.zface.group.ZFaceActionPresenter;
import com.alipay.zoloz.zface.group.ZGroupPresenterDelegate;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;

import java.util.Map;

/**
 * The colour-light action: the face check names the colour that the screen is to light the face
 * with ("color" of its events), and each frame goes on to the face check.
 */
public class ZFacePhotinusActionPresenter implements ZFaceActionPresenter {
    private final ZFaceCallback mCallback;
    private final ZGroupPresenterDelegate mDelegate;

    public ZFacePhotinusActionPresenter(ZFaceCallback callback, ZGroupPresenterDelegate delegate) {
        this.mCallback = callback;
        this.mDelegate = delegate;
    }

    @Override
    public void handleEvent(int errorCode, Map<String, Object> map) {
        // errorCode is not read; a null map, a missing key or a value that is not a String changes
        // nothing.
        Object color = map == null ? null : map.get("color");
        if (color instanceof String) {
            mCallback.changePageColor((String) color);
        }
    }

    @Override
    public void processImage(CameraData cameraData, TGFrame tgFrame) {
        // No frame handling specific to this action; the delegate's shared processing does all of
        // it.
        mDelegate.commonProcessImage(cameraData, tgFrame);
    }
}
