/*
 * Updates one tip view for the motion actions; mGroupActivity supplies the current action's name,
 * and the tip view is found once in innerInitView.
 */
package com.alipay.zoloz.zface.ui;

import android.widget.TextView;

import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.group.ZFaceGroupActivity;

import java.util.Map;

/**
 * The head and mouth-open actions: when one starts (event -14), the tip above the preview asks
 * for it (events may come off the UI thread).
 */
public class BodyMotionActionActionView extends LivenessActionView {
    private TextView mTips;

    @Override
    public void innerInitView(ZFaceGroupActivity activity) {
        mTips = activity.findViewById(ZR.id.zface_top_tips);
    }

    @Override
    public void onEvent(int eventCode, Map<String, Object> params) {
        // Any other event code, or a layout without the tip view, is ignored.
        if (eventCode == -14 && mTips != null) {
            // Read before posting, so the text matches the action current when the event came;
            // every action other than ACTION_HEAD gets the mouth-open text.
            final boolean head = LivenessAction.ACTION_HEAD.equals(mGroupActivity.getCurrentActionName());
            mTips.post(new Runnable() {
                @Override
                public void run() {
                    mTips.setText(head ? ZR.string.zface_action_head : ZR.string.zface_action_mouse_open);
                }
            });
        }
    }

    /**
     * Face states don't change this view's tip.
     */
    @Override
    public void onFrameStateUpdate(FrameStateData data) {
    }
}
