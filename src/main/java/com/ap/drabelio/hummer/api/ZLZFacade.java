/*
 * Turns the server's client config into a run of capture screens. getMetaInfo reports, as JSON,
 * the apps and modules of the meta-info classes that load by reflection. start checks the request,
 * resolves each configured step against those apps, applies locale, public key and upload URL, and
 * hands the steps to a Flow. Flow opens one screen at a time and hears each result as a local
 * broadcast, matched to the current step by tag. All run state lives in that Flow, one per start
 * call.
 */
package com.ap.drabelio.hummer.api;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioMetaInfo;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.service.ZLZModule;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.zoloz.config.ConfigCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The KYC entry. getMetaInfo tells the server which capture screens and modules this build has;
 * start runs the steps that the server's client config names, one screen after another, and calls
 * back once: completed when each step's screen reports its capture uploaded (result 500),
 * interrupted at the first step that ends otherwise, or when the config names no step that this
 * build has.
 *
 * Client config: {"uploadUrl": "...", "rsaPublicKey": "...", "bisToken": "...", "steps": [{"bioType": 402, "bioAction": 0, "cfg": {...}}]}.
 */
public class ZLZFacade {
    private static final String TAG = "ZLZFacade";
    /**
     * Extra that gives a step's screen its tag; Flow accepts only a result whose tag equals the
     * current step's.
     */
    public static final String EXTRA_APP_TAG = "com.drabelio.mobile.security.bio.action.intent.app";
    private static final int RESULT_UPLOADED = 500;
    /** The SDK modules of this build; each registers its screens through its meta info. */
    private static final String[] META_INFO_CLASSES = {
            "com.alipay.zoloz.zface.group.ZFaceGroupMetaInfo",
            "com.alipay.zoloz.znfc.ZNFCMetaInfo",
    };

    private static ZLZFacade sInstance;

    /**
     * Created on first use and shared across the process; synchronized so two first callers cannot
     * make two instances.
     */
    public static synchronized ZLZFacade getInstance() {
        if (sInstance == null) {
            sInstance = new ZLZFacade();
        }
        return sInstance;
    }

    /**
     * Lists every app and module of each loaded meta info, e.g.
     * {"apps":[{"bioType":402,"bioAction":0}],"modules":[...]}; a module class absent from the
     * build contributes nothing.
     */
    public static String getMetaInfo(Context context) {
        JSONArray apps = new JSONArray();
        JSONArray modules = new JSONArray();
        for (BioMetaInfo metaInfo : loadMetaInfos()) {
            for (BioAppDescription app : metaInfo.getApplications()) {
                JSONObject entry = new JSONObject();
                entry.put("bioType", app.getBioType());
                entry.put("bioAction", app.getBioAction());
                apps.add(entry);
            }
            for (ZLZModule module : metaInfo.getModules(context)) {
                JSONObject entry = new JSONObject();
                entry.put("name", module.getName());
                entry.put("index", module.getIndex());
                entry.put("version", module.getVersion());
                modules.add(entry);
            }
        }
        JSONObject meta = new JSONObject();
        meta.put("apps", apps);
        meta.put("modules", modules);
        return meta.toJSONString();
    }

    /**
     * Makes fresh instances on every call. A class that is missing, fails to link or whose
     * no-argument constructor fails is logged and skipped, so the list may be empty.
     */
    private static List<BioMetaInfo> loadMetaInfos() {
        List<BioMetaInfo> metaInfos = new ArrayList<>();
        for (String name : META_INFO_CLASSES) {
            try {
                metaInfos.add((BioMetaInfo) Class.forName(name).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | LinkageError e) {
                BioLog.w(TAG, "module not in this build: " + name);
            }
        }
        return metaInfos;
    }

    /**
     * Returns the first app matching both bioType and bioAction, searched in META_INFO_CLASSES
     * order; null when none does.
     */
    private static BioAppDescription findApp(int bioType, int bioAction) {
        for (BioMetaInfo metaInfo : loadMetaInfos()) {
            for (BioAppDescription app : metaInfo.getApplications()) {
                if (app.getBioType() == bioType && app.getBioAction() == bioAction) {
                    return app;
                }
            }
        }
        return null;
    }

    public void start(ZLZRequest request, IZLZCallback callback) {
        // Without an Activity under "zlzContext" no screen starts and the caller gets Z1001.
        Object context = request.bizConfig.get("zlzContext");
        if (!(context instanceof Activity)) {
            callback.onInterrupted(response("Z1001", "no activity to start the capture from"));
            return;
        }
        Activity activity = (Activity) context;
        JSONObject config;
        try {
            config = JSON.parseObject(request.zlzConfig);
        } catch (RuntimeException e) {
            config = null;
        }
        List<BioAppDescription> steps = new ArrayList<>();
        JSONArray stepConfigs = config == null ? null : config.getJSONArray("steps");
        if (stepConfigs != null) {
            // Steps keep the config's order; the first one that matches no app ends the whole
            // start with Z1002 before any screen opens.
            for (int i = 0; i < stepConfigs.size(); i++) {
                JSONObject stepConfig = stepConfigs.getJSONObject(i);
                BioAppDescription app = findApp(stepConfig.getIntValue("bioType"), stepConfig.getIntValue("bioAction"));
                if (app == null) {
                    callback.onInterrupted(response("Z1002", "capture not in this build: " + stepConfig.getIntValue("bioType")));
                    return;
                }
                BioAppDescription step = new BioAppDescription();
                step.setBioType(app.getBioType());
                step.setBioAction(app.getBioAction());
                step.setAppName(app.getAppName());
                step.setAppInterfaceName(app.getAppInterfaceName());
                // Start time plus index, e.g. "<millis>-1" for the second step, so each step of a
                // flow gets its own tag.
                step.setTag(System.currentTimeMillis() + "-" + i);
                step.setBistoken(config.getString("bisToken"));
                Object cfg = stepConfig.get("cfg");
                // A text cfg is kept as is, an object or array becomes JSON text, and a missing
                // cfg stays null.
                step.setCfg(cfg == null ? null : cfg instanceof String ? (String) cfg : JSON.toJSONString(cfg));
                steps.add(step);
            }
        }
        // Also reached when the config does not parse or has no "steps" array.
        if (steps.isEmpty()) {
            callback.onInterrupted(response("Z1003", "the client config names no capture step"));
            return;
        }
        Object locale = request.bizConfig.get("zlzLocale");
        if (locale instanceof String) {
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("locale", (String) locale).apply();
        }
        // config is non-null here, as a non-empty step list can only come from its "steps" array.
        ConfigCenter.getInstance().init(activity, config.getString("rsaPublicKey"));
        BioServiceManager services = BioServiceManager.createInstance(activity);
        services.getBioService(BioUploadService.class).setUploadUrl(config.getString("uploadUrl"));
        // Flow registers its receiver in its constructor, before next() opens the first screen, so
        // that screen's result cannot be missed.
        new Flow(activity, services.getBioService(BioAppManager.class), steps, callback).next();
    }

    private static ZLZResponse response(String code, String message) {
        ZLZResponse response = new ZLZResponse();
        response.retCode = code;
        response.retMessage = message;
        return response;
    }

    /** Starts each step's screen in turn and listens for the screens' results. */
    private static final class Flow extends BroadcastReceiver {
        private final Activity activity;
        private final BioAppManager appManager;
        private final List<BioAppDescription> steps;
        private final IZLZCallback callback;
        /**
         * Index of the step whose screen is open; -1 until next() first runs.
         */
        private int current = -1;

        Flow(Activity activity, BioAppManager appManager, List<BioAppDescription> steps, IZLZCallback callback) {
            this.activity = activity;
            this.appManager = appManager;
            this.steps = steps;
            this.callback = callback;
            LocalBroadcastManager.getInstance(activity).registerReceiver(this, new IntentFilter(BioFragmentContainer.ACTION_CALLBACK));
        }

        /**
         * Callers must make sure a next step exists; onReceive does so through its size check.
         */
        void next() {
            current++;
            BioAppDescription step = steps.get(current);
            appManager.putBioAppDescription(step);
            Intent intent = new Intent().setClassName(activity, step.getAppName());
            intent.putExtra(EXTRA_APP_TAG, step.getTag());
            activity.startActivity(intent);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            BioResponse result = JSON.parseObject(intent.getStringExtra(BioFragmentContainer.EXTRA_RESPONSE), BioResponse.class);
            // A broadcast without a response, or tagged for another step such as a late one from
            // an earlier step, is ignored and the flow keeps waiting.
            if (result == null || !steps.get(current).getTag().equals(result.getTag())) {
                return;
            }
            // Built afresh for each result, so the caller sees only the final step's code, message
            // and extras.
            ZLZResponse response = response(result.subCode, result.subMsg);
            if (result.getExt() != null) {
                response.extInfo.putAll(result.getExt());
            }
            // With three steps, a 500 from each of the first two opens the next screen and a 500
            // from the third completes; any other result interrupts at once and later steps never
            // open.
            if (result.getResult() == RESULT_UPLOADED && current + 1 < steps.size()) {
                next();
                return;
            }
            // Unregistered before the callback, so the flow reports once and ignores later
            // broadcasts.
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(this);
            if (result.getResult() == RESULT_UPLOADED) {
                callback.onCompleted(response);
            } else {
                callback.onInterrupted(response);
            }
        }
    }
}
