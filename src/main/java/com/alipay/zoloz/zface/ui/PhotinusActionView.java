/*
 * Keeps a full-screen background and a circle frame layout in one shared colour during a
 * colour-based liveness step. changeColor parses the incoming string, falling back to white. Frame
 * updates forward top tips to the group activity and reset both views to white whenever no face is
 * present. Four event codes are handed to the group presenter.
 */
package com.alipay.zoloz.zface.ui;

import android.graphics.Color;
import android.view.View;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;
import com.alipay.zoloz.zface.group.ZFaceGroupPresenter;
import com.alipay.zoloz.zface.utils.ObjectUtil;

import java.util.Map;

public class PhotinusActionView extends LivenessActionView {
    private View mFullBg;
    private View mCircleFramelayout;

    @Override
    public void changeColor(String color) {
        // Before innerInitView has found both views, colour changes are silently dropped.
        if (mFullBg != null && mCircleFramelayout != null) {
            int colorInt = ObjectUtil.getColor(color, Color.WHITE);
            mFullBg.setBackgroundColor(colorInt);
            mCircleFramelayout.setBackgroundColor(colorInt);
        }
    }

    @Override
    public void innerInitView(ZFaceGroupActivity activity) {
        mFullBg = activity.findViewById(ZR.id.full_bg);
        mCircleFramelayout = activity.findViewById(ZR.id.zface_circle_framelayout);
    }

    @Override
    public void onEvent(int event, Map<String, Object> params) {
        BioLog.d("TAG", "route|onEvent:" + event);
        switch (event) {
            case -16:
            case -15:
            case -11:
            case -10:
                ((ZFaceGroupPresenter) mZFacePresenter).handleEvent(event, params);
                break;
        }
    }

    @Override
    public void onFrameStateUpdate(FrameStateData data) {
        // A uiDesState of 1 leaves the current top tips unchanged.
        if (data.uiDesState != 1) {
            mGroupActivity.setZfaceTopTips(data);
        }
        if (!data.tgFaceState.hasFace) {
            if (mFullBg != null && mCircleFramelayout != null) {
                mFullBg.setBackgroundColor(Color.WHITE);
                mCircleFramelayout.setBackgroundColor(Color.WHITE);
            }
        }
    }


}
