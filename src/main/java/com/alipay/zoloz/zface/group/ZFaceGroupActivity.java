/*
 * Drives the on-screen side of a multi-step liveness check. It keeps one view object per liveness
 * action name and follows the presenter's events to decide which action is current. Event -10
 * stores the next action index and clears the current action. Event -14 then resolves that index
 * against the presenter's action list. After every event the current view is looked up again and
 * receives the event. Frame states and colour changes are forwarded to that view on the UI thread.
 * The group presenter is told to send frames to the photinus action presenter only while the
 * photinus action is current.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.hardware.camera.widget.AbsSurfaceView;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.toyger.face.LivenessAction;
import com.alipay.zoloz.zface.action.ZFacePhotinusActionPresenter;
import com.alipay.zoloz.zface.beans.FrameStateData;
import com.alipay.zoloz.zface.presenter.ZFaceBasePresenter;
import com.alipay.zoloz.zface.presenter.ZFaceCallback;
import com.alipay.zoloz.zface.ui.BodyMotionActionActionView;
import com.alipay.zoloz.zface.ui.LivenessActionView;
import com.alipay.zoloz.zface.ui.PhotinusActionView;
import com.alipay.zoloz.zface.ui.SurfaceScaleActionView;
import com.alipay.zoloz.zface.ui.ZFaceActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZFaceGroupActivity extends ZFaceActivity {
    private static final String TAG = "ZFaceGroupActivity";

    /**
     * Keyed by action name. Head and mouth-open map to the same view instance, so moving between
     * those two actions keeps one view. The scale view is added later, only if the action list
     * asks for it.
     */
    private HashMap<String, LivenessActionView> mViewActionMap = new HashMap<>();
    private LivenessActionView mCurrentActionView ;
    private ZFaceActionPresenter mPhotinusActionPresenter;
    private LivenessAction mCurrentLivenessAction = null;
    /**
     * Stays -1 until an event -10 supplies an index. Only event -14 turns this index into an
     * action.
     */
    private int mCurrentActionIndex = -1;

    private boolean hasInitScaleViewAction = false;

    /**
     * Holds the fixed set of action views and initializes each one with this activity. The scale
     * view is left out here because initScaleAction adds it only when needed.
     */
    private void  initActionViewMap() {
        BodyMotionActionActionView bodyMotionActionActionView = new BodyMotionActionActionView();
        mViewActionMap.put(LivenessAction.ACTION_HEAD, bodyMotionActionActionView);
        mViewActionMap.put(com.alipay.zoloz.toyger.face.LivenessAction.ACTION_MOUSE_OPEN, bodyMotionActionActionView);
        mViewActionMap.put(com.alipay.zoloz.toyger.face.LivenessAction.ACTION_PHOTINUS, new PhotinusActionView());
        for (Map.Entry<String, LivenessActionView> entry : mViewActionMap.entrySet()) {
            entry.getValue().onInitView(this);
        }
    }

    /**
     * The flag makes the scan run once. Whatever list is passed on that first call decides whether
     * a scale view is ever registered.
     */
    private void initScaleAction(List<com.alipay.zoloz.toyger.face.LivenessAction> actionsList) {
        if (!hasInitScaleViewAction) {
            for (com.alipay.zoloz.toyger.face.LivenessAction action : actionsList) {
                if (action.getName().equals(com.alipay.zoloz.toyger.face.LivenessAction.ACTION_VIEW_SCALE)) {
                    SurfaceScaleActionView scaleActionView = new SurfaceScaleActionView();
                    scaleActionView.onInitView(this);
                    mViewActionMap.put(com.alipay.zoloz.toyger.face.LivenessAction.ACTION_VIEW_SCALE, scaleActionView);
                }
            }
            hasInitScaleViewAction = true;
        }
    }

     /**
      * With no current action, the view is cleared and the presenter's routing is left as it was.
      * Otherwise the view is looked up by name and is null if the name has no view.
      */
     private void setLivenessView(List<com.alipay.zoloz.toyger.face.LivenessAction> actionsList) {
        if (mCurrentLivenessAction == null) {
            mCurrentActionView = null;
            return;
        }
        initScaleAction(actionsList);
        mCurrentActionView = mViewActionMap.get(getCurrentActionName());
        // The cast relies on createPresenter having built a ZFaceGroupPresenter.
        ZFaceGroupPresenter groupPresenter = (ZFaceGroupPresenter) mZFacePresenter;
        if (getCurrentActionName().equals(com.alipay.zoloz.toyger.face.LivenessAction.ACTION_PHOTINUS)) {
            groupPresenter.setCurrentActionPresenter(mPhotinusActionPresenter);
        } else {
            // Null routing makes the group presenter process frames through its base class.
            groupPresenter.setCurrentActionPresenter(null);
        }
        BioLog.d(TAG, "setLivenessView: " + mCurrentActionView);
    }

    @Override
    public void changePageColor(String validColor) {
        // The view is read when the runnable runs, not when this method is called, so a later
        // event may already have switched it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentActionView != null) {
                    mCurrentActionView.changeColor(validColor);
                }
            }
        });
    }

    @Override
    protected ZFaceBasePresenter createPresenter(final ZFaceCallback callback,
                                                 AbsSurfaceView view) {
        // Read before the presenter is built because the tag is passed to its constructor.
        this.mAppTag = getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
        this.mZFacePresenter = new ZFaceGroupPresenter(callback, this.mAppTag, view);
        // Receives the group presenter as its delegate. It is only attached for frame routing when
        // setLivenessView sees the photinus action.
        this.mPhotinusActionPresenter = new ZFacePhotinusActionPresenter(callback,
                (ZGroupPresenterDelegate) mZFacePresenter);
        return this.mZFacePresenter;
    }

    @Override
    public String getCurrentActionName() {
        if (mCurrentLivenessAction != null) {
            return mCurrentLivenessAction.getName();
        }
        // An empty string rather than null lets callers call equals on the result directly, as
        // setLivenessView does.
        return "";
    }

    @Override
    protected int getLayoutResId() {
        return ZR.layout.activity_multiaction;
    }

    @Override
    public void onEvent(int errorNo, Map<String, Object> infos) {
        // Fetched on every event so the index lookup below uses the presenter's current list.
        List<com.alipay.zoloz.toyger.face.LivenessAction> actionsList = mZFacePresenter.getLivenessActions();
        if (errorNo == -14) {
            // an action starts: pick the action matching the announced index
            for (com.alipay.zoloz.toyger.face.LivenessAction action : actionsList) {
                // Example: event -10 with result "2" sets the index to 2, and a later -14 picks
                // the action whose getIndex() is 2. If none matches, the current action keeps its
                // previous value.
                if (action.getIndex() == mCurrentActionIndex) {
                    mCurrentLivenessAction = action;
                    break;
                }
            }
        } else if (errorNo == -10) {
            // the index of the next action is announced
            mCurrentLivenessAction = null;
            // infos must hold a String under "result" that parses as an int. Otherwise the cast or
            // Integer.parseInt throws.
            mCurrentActionIndex = Integer.parseInt((String) infos.get("result"));
        }

        // Runs for every event code, so the view notified below belongs to the action that is
        // current after this event's update.
        setLivenessView(actionsList);
        if (mCurrentActionView != null) {
            mCurrentActionView.onEvent(errorNo, infos);
        }
    }

    @Override
    public void onFrameStateUpdate(final FrameStateData data) {
        // Base handling runs first and on the calling thread. Only the action view's update is
        // posted to the UI thread.
        super.onFrameStateUpdate(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mCurrentActionView != null) {
                    mCurrentActionView.onFrameStateUpdate(data);
                }
            }
        });
    }

    @Override
    protected void onInitView() {
        super.onInitView();
        // Runs after the base view setup, so the action views are initialized with the activity's
        // layout already in place.
        initActionViewMap();
    }

    @Override
    public void stopProcess() {
        // The presenter's stopProcess also resets camera parameters before its own base stop.
        super.stopProcess();
        if (this.mZFacePresenter != null) {
            this.mZFacePresenter.stopProcess();
        }
    }

}
