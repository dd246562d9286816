/*
 * Base for objects that bind one liveness action's UI to ZFaceGroupActivity. onInitView stores the
 * activity and its presenter before calling innerInitView, so subclasses can use both fields
 * there. Events and frame states arrive through the abstract methods, and changeColor does nothing
 * unless a subclass overrides it.
 */
package com.alipay.zoloz.zface.ui;

import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;

import java.util.Map;

/**
 * 运动与view的绑定，view与activity的绑定。
 * activity 只调用接口。
 */
public abstract class LivenessActionView {

    protected ZFaceGroupActivity mGroupActivity;
    protected ZFacePresenter mZFacePresenter;

    public abstract void innerInitView(ZFaceGroupActivity activity);


    public void onInitView(ZFaceGroupActivity activity) {
        mGroupActivity = activity;
        mZFacePresenter = mGroupActivity.getZFacePresenter();
        innerInitView(activity);
    }

    public abstract void onEvent(int eventCode, Map<String, Object> params);

    public abstract void onFrameStateUpdate(FrameStateData data);

    public void changeColor(String color) {

    }
}
