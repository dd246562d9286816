package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ConfigCenter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The Lottie animation.
 */
public abstract class LottieAnimation extends AbsAnimation {

    /**
     * The lottie animation view.
     */
    protected LottieAnimationView mAnimationView;

    /**
     * The context of lottie animation view.
     */
    protected Context mContext;

    /**
     * The name of the animation.
     */
    private String name;

    /**
     * The json name to play.
     */
    protected String jsonName;

    /**
     * The construct method.
     */
    public LottieAnimation(LottieAnimationView animationView, String name, String jsonName) {
        mAnimationView = animationView;
        mContext = animationView.getContext();
        this.name = name;
        this.jsonName = jsonName;
    }

    public InputStream getJsonInputStream(Context context) {
        try {
            // A missing file throws FileNotFoundException, an IOException, so null signals "use
            // the bundled asset".
            File jsonFile = new File(ConfigCenter.getInstance().getBaseTargetPath() + "/" + getRawResId());
            InputStream inputStream = new FileInputStream(jsonFile);
            return inputStream;
        } catch (IOException e) {
            BioLog.e(e);
            return null;
        }
    }

    /**
     * Get the lottie animation json as a task. This is used to customize the animation to be loaded in background.
     */
    protected LottieTask<LottieComposition> getLottieTask() {
        // The stream is opened twice: once only as an existence probe, which is never closed, then
        // again for parsing.
        if (getJsonInputStream(mAnimationView.getContext()) != null) {
            // The file name doubles as the cache key, so a file and an asset with the same name
            // share one cached composition.
            return LottieCompositionFactory.fromJsonInputStream(getJsonInputStream(mAnimationView.getContext()), getRawResId());
        } else {
            return LottieCompositionFactory.fromAsset(mAnimationView.getContext(), getRawResId());
        }
    }

    /**
     * Get the resource json id.
     */
    public String getRawResId() {
        // For example, jsonName "scan" gives "scan.json".
        return jsonName + ".json";

    }

    @Override
    public void showEnd() {
        super.showEnd();
        mAnimationView.setVisibility(View.VISIBLE);
    }
}
