/*
 * Builds named animations from a JSON config asset and plays them one after another, choosing each
 * next animation from the current status. initialization parses the config into two maps, one
 * keyed by name and one holding the first entry for each index, and routes every animation's end
 * callback back to this manager. start, stop and update change mCurrentStatus and isStoped. Each
 * animation end then passes through onAnimationEnd into realDealAnimationEnd, which either looks
 * up the successor in the finished animation's next map or ends the chain. initialization must run
 * before start or getTimeoutView, since both use state it sets.
 */
package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alipay.biometrics.common.proguard.INotProguard;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.utils.FileUtil;
import com.alipay.mobile.security.bio.utils.StringUtil;
import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.toyger.ZR;
import com.alipay.zoloz.zface.ui.IAnimationManager;
import com.alipay.zoloz.zface.ui.utils.AnimationStatus;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The animation manager to control all animation switch.
 */
public abstract class AnimationManager implements IAnimationManager, AbsAnimation.OnAnimationCallback, INotProguard {

    /**
     * The map to finding animation by index.
     */
    private Map<String, AbsAnimation> mFirstAnimations = new HashMap<>();

    /**
     * The map to finding animation by name.
     */
    private Map<String, AbsAnimation> mAllAnimations = new HashMap<>();

    /**
     * The status change listener.
     */
    private OnAnimationChangeListener mAnimationStatusChange;

    /**
     * The flag to decide which state to be shown.
     */
    private AnimationStatus mCurrentStatus = AnimationStatus.SCAN;

    /**
     * Current playing animation.
     */
    private AbsAnimation mCurrentAnimation;

    /**
     * Flag to mark stopping.
     */
    private boolean isStoped = false;

    /**
     * Handler to refresh ui from thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Inflater to inflate view.
     */
    private LayoutInflater mInflater;

    /**
     * A proxy listener forwarding the lottie view callbacks to the current animation.
     */
    private ProxyAnimatorListener mProxyAnimatorListener;

    /**
     * Get the current status.
     */
    public AnimationStatus getCurrentStatus() {
        return mCurrentStatus;
    }

    /**
     * Supplies the asset file name of the JSON array that initialization reads, so each subclass
     * picks its own config.
     */
    protected abstract String getGarfieldConfigName();

    @Override
    public View getTimeoutView() {
        // The view is inflated with a null parent, so the caller gets a detached view to add
        // itself; mInflater is null until initialization runs.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) mInflater.inflate(ZR.layout.kakao_garfield_timeout_view, null);

        // A non-empty file under the config base path takes precedence; otherwise the bundled
        // asset of the same name is played.
        String path = ConfigCenter.getInstance().getBaseTargetPath() + "/garfield_alert.json";
        String json = FileUtil.getJsonFromFile(lottieAnimationView.getContext(), path);
        if (!StringUtil.isNullorEmpty(json)) {
            lottieAnimationView.setAnimationFromJson(json, null);
        } else {
            String rawAssetPath = "garfield_alert.json";
            lottieAnimationView.setAnimation(rawAssetPath);
        }
        lottieAnimationView.playAnimation();
        return lottieAnimationView;
    }

    @Override
    public void initialization(RelativeLayout root, Context context) {
        // Keeps the inflater for getTimeoutView, then attaches one proxy listener to the shared
        // lottie view so its callbacks go to whichever animation start(AbsAnimation) makes
        // current.
        mInflater = LayoutInflater.from(context);
        mInflater.inflate(ZR.layout.kakao_garfield_animation_view, root, true);
        LottieAnimationView lottieAnimationView = root.findViewById(ZR.id.animation_view);
        mProxyAnimatorListener = new ProxyAnimatorListener();
        lottieAnimationView.addAnimatorListener(mProxyAnimatorListener);

        try {
            String assetJsonName = getGarfieldConfigName();
            String animJsonContent = FileUtil.assetsToString(context, assetJsonName);

            // An empty config leaves both maps empty, so start finds no scan animation and plays
            // nothing.
            if (TextUtils.isEmpty(animJsonContent)) {
                Log.e("ERROR", "Please set garfield animation configuration.");
                return;
            }

            // Any JSON error from here on is swallowed by the outer catch, and the entries
            // registered before it stay in place.
            JSONArray array = new JSONArray(animJsonContent);
            int count = array.length();
            for (int index = 0; index < count; index++) {
                JSONObject animJson = array.getJSONObject(index);
                String animName = animJson.optString("name");
                // Entries without a type are lottie animations; repeat selects CircleAnimation
                // over SingleAnimation, and both use the one lottie view found above.
                String animType = animJson.optString("type", "lottie");
                String jsonName = animJson.optString("json");
                String animationIndex = animJson.optString("index");
                boolean isCircleAnimation = animJson.optBoolean("repeat");
                boolean isInterrupt = animJson.optBoolean("interrupt");
                AbsAnimation animation = null;
                if (animType.equals("lottie")) {
                    if (isCircleAnimation) {
                        animation = new CircleAnimation(lottieAnimationView, animName, jsonName);
                    } else {
                        animation = new SingleAnimation(lottieAnimationView, animName, jsonName);
                    }
                } else {
                    // Any other type is built by reflection from its class name, which needs a
                    // public (Context, ViewGroup) constructor; a failure is logged and the null
                    // check below skips the entry.
                    try {
                        String className = animJson.optString("class");
                        Class<?> cl = Class.forName(className);
                        @SuppressWarnings("unchecked")
                        Constructor<AbsAnimation> constructor = (Constructor<AbsAnimation>) cl.getConstructor(Context.class, ViewGroup.class);
                        animation = constructor.newInstance(context, root);
                    } catch (Exception e) {
                        BioLog.e(e);
                    }
                }
                if (null == animation) continue;
                animation.setHandler(mHandler);
                animation.setInterrupt(isInterrupt);
                animation.setIndex(animationIndex);
                // Each next item maps a status string to the name of the animation that follows;
                // an item missing status or aim throws and ends parsing.
                JSONArray nextArray = animJson.optJSONArray("next");
                if (null != nextArray) {
                    for (int i = 0; i < nextArray.length(); i++) {
                        JSONObject jsonObject = nextArray.getJSONObject(i);
                        String status = jsonObject.getString("status");
                        String aim = jsonObject.getString("aim");
                        animation.addNext(status, aim);
                    }
                }
                animation.setOnAnimationCallback(this);

                // A repeated name replaces the earlier animation in mAllAnimations, but for a
                // repeated index only the first entry stays in mFirstAnimations. That entry is
                // what startScan and start(AbsAnimation) look up by lowercased status, so index
                // values must match those status strings.
                mAllAnimations.put(animName, animation);
                if (null == mFirstAnimations.get(animationIndex)) {
                    mFirstAnimations.put(animationIndex, animation);
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onAnimationEnd() {
        // After stop, end callbacks are ignored, so a forced stop does not chain into the next
        // animation.
        if (isStoped) {
            return;
        }
        realDealAnimationEnd();
    }

    @Override
    public void setOnAnimationChangeListener(OnAnimationChangeListener animationStatusChange) {
        mAnimationStatusChange = animationStatusChange;
    }

    @Override
    public void start() {
        // If something is playing, it is only force-stopped here; when it reports its end,
        // realDealAnimationEnd sees SCAN and calls startScan. Otherwise, including after stop, the
        // flag is cleared and scanning starts at once.
        mCurrentStatus = AnimationStatus.SCAN;
        if (null != mCurrentAnimation && !isStoped) {
            // The animation is playing.
            mCurrentAnimation.focusStop();
        } else {
            isStoped = false;
            startScan();
        }
    }

    @Override
    public void stop() {
        // The flag is set before focusStop so that any end callback that follows is dropped in
        // onAnimationEnd and start(AbsAnimation) refuses to run.
        isStoped = true;
        if (null != mCurrentAnimation) {
            mCurrentAnimation.focusStop();
        }
    }

    @Override
    public void update(AnimationStatus status) {
        mCurrentStatus = status;
        // When stopped, the successor is chosen right away from the last animation. When playing,
        // the plain stop keeps the animation's configured interrupt flag, and the new status takes
        // effect through its end callback.
        boolean lastStoped = isStoped;
        isStoped = false;
        if (lastStoped) {
            realDealAnimationEnd();
        } else if (null != mCurrentAnimation) {
            mCurrentAnimation.stop();
        }
    }

    /**
     * According to final state to start animation.
     */
    protected void start(AbsAnimation animation) {
        if (null == animation || isStoped) {
            return;
        }
        mCurrentAnimation = animation;
        // The status listener hears onStatusChange only when the entry animation for the current
        // status starts, not for animations chained after it.
        AbsAnimation scanAnimation = mFirstAnimations.get(mCurrentStatus.toString().toLowerCase());

        if (mCurrentAnimation == scanAnimation) {
            if (null != mAnimationStatusChange) {
                mAnimationStatusChange.onStatusChange(mCurrentStatus);
            }
        }
        // Retargeting the proxy before start routes the shared lottie view's callbacks to the new
        // animation rather than the previous one.
        mProxyAnimatorListener.setAnimation(mCurrentAnimation);
        mCurrentAnimation.start();
    }

    /**
     * According to current state to update animation.
     */
    private void realDealAnimationEnd() {
        // SCAN restarts its entry animation instead of following next links.
        if (AnimationStatus.SCAN == mCurrentStatus) {
            startScan();
            return;
        }
        AbsAnimation lastAnimation = mCurrentAnimation;
        if (null == lastAnimation) {
            return;
        }
        String statusString = mCurrentStatus.toString();
        statusString = statusString.toLowerCase();
        // getNextAnimation falls back to the none entry. Example: with next items done→b and
        // none→c, status done plays b, any other status plays c, and with no none item the chain
        // ends.
        String nextName = lastAnimation.getNextAnimation(statusString);
        AbsAnimation animation = mAllAnimations.get(nextName);
        mCurrentAnimation = animation;
        // mCurrentAnimation is now null, so a later start() skips the force-stop branch and starts
        // scanning directly. mAnimationStatusChange is called without a null check, so a listener
        // must be set before a non-scan chain can end.
        if (null == animation) {
            lastAnimation.showEnd();
            mAnimationStatusChange.onAnimationEnd();
        } else {
            start(animation);
        }
    }

    /**
     * Start with scanning statue.
     */
    private void startScan() {
        // Looks up the entry animation keyed by the lowercased status; with no matching index the
        // call does nothing.
        AbsAnimation scanAnimation = mFirstAnimations.get(mCurrentStatus.toString().toLowerCase());
        start(scanAnimation);
    }
}
