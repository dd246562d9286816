/*
 * Shared base of the face presenters: the constructor looks up the step's BioAppDescription by app
 * tag and turns its cfg JSON into mRemoteConfig, which subclasses read for capture settings and
 * actions. Results leave through sendResponse as a local broadcast on
 * BioFragmentContainer.ACTION_CALLBACK, and subclasses supply retry, stopProcess and release.
 */
package com.alipay.zoloz.zface.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.zface.beans.FaceRemoteConfig;

import java.util.HashMap;

/**
 * What every face presenter holds: its screen, the step it runs (found by the app tag) and the
 * step's config, the record of what happened, and the response to the flow.
 */
public abstract class ZFaceBasePresenter {
    private static final String TAG = "ZFaceBasePresenter";

    public final ZFaceCallback view;
    public final Context context;
    protected final String mAppTag;
    protected final BioAppDescription mBioAppDescription;
    protected final FaceRemoteConfig mRemoteConfig;

    protected ZFaceBasePresenter(ZFaceCallback view, Context context, String appTag) {
        this.view = view;
        this.context = context;
        this.mAppTag = appTag;
        this.mBioAppDescription = BioServiceManager.getLocalService(context, BioAppManager.class)
                .getBioAppDescription(appTag);
        FaceRemoteConfig config = null;
        // A missing description or an absent cfg skips parsing altogether.
        if (mBioAppDescription != null && mBioAppDescription.getCfg() != null) {
            try {
                config = JSON.parseObject(mBioAppDescription.getCfg(), FaceRemoteConfig.class);
            } catch (RuntimeException e) {
                BioLog.w(TAG, e);
            }
        }
        // mRemoteConfig is never null: a null parse result or a failure both give a default config
        // with empty actions.
        this.mRemoteConfig = config != null ? config : new FaceRemoteConfig();
    }

    public FaceRemoteConfig getRemoteConfig() {
        return mRemoteConfig;
    }

    /**
     * Returns the same object as getRemoteConfig.
     */
    public FaceRemoteConfig getFaceRemoteConfig() {
        return mRemoteConfig;
    }

    public BioAppDescription getBioAppDescription() {
        return mBioAppDescription;
    }

    public void record(String code, HashMap<String, String> map) {
        // Only writes a debug log line; nothing is sent or stored.
        BioLog.d(TAG, "record " + code + " " + map);
    }

    public void sendResponse(BioResponse response) {
        Intent intent = new Intent(BioFragmentContainer.ACTION_CALLBACK);
        // The response travels as JSON text in EXTRA_RESPONSE, and only within this app's process
        // through LocalBroadcastManager.
        intent.putExtra(BioFragmentContainer.EXTRA_RESPONSE, JSON.toJSONString(response));
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public abstract void retry(int errorCode);

    public abstract void stopProcess();

    public abstract void release();
}
