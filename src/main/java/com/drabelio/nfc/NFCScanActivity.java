/*
 * Hosts an NFC document scan: onCreate reads BAC data from the bio app configuration, validates
 * it, starts a one-second icon animation, applies the stored locale and prepares NFC tag dispatch
 * and the upload callback. onResume and onPause switch foreground dispatch on and off, and each
 * tag that arrives in onNewIntent starts a ReadNfcTask whose progress reaches ScanStatusListener
 * and then StatusUiUpdater on the UI thread. A successful read is packed and uploaded there, and
 * UploadResponseCallback decides whether to finish, offer a network retry or show a system error.
 * Results reach the caller through finishWithCode, the system error dialog or sendUploadResponse,
 * and each of these paths then calls finish().
 */
package com.drabelio.nfc;

import android.animation.ObjectAnimator;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcB;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.service.BioUploadService;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.bac.BacKeyParams;
import com.drabelio.builder.nfc.ReadNfcTask;
import com.drabelio.builder.trace.TraceCallback;
import com.drabelio.builder.trace.TraceLogger;
import com.drabelio.builder.upload.BioUploader;
import com.drabelio.nfc.api.BacData;

import nfcresult.BacValidator;
import nfcresult.ResultCode;
import nfcresult.ScanResult;

import nfc.resources.NfcStringIds;
import nfc.resources.NfcLayoutIds;
import nfc.resources.NfcViewLoader;
import nfc.resources.NfcViewIds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import drabelio.ap.com.toolkit.R2;
import drabelio.ap.com.toolkit.ui.DialogHelper;

public class NFCScanActivity extends BioFragmentContainer {
    /**
     * Keys dropped by withoutFaceImage; FACE_IMAGE is added on each call and the set ignores the
     * repeats.
     */
    HashSet<String> excludes = new HashSet<>();

    private NfcAdapter nfcAdapter;
    /**
     * Shared with the upload callbacks, which show and dismiss the progress dialog and the alerts
     * through it.
     */
    protected DialogHelper dialogHelper;
    /**
     * Trace session, created only once onCreate passes its config checks; finishWithCode and
     * cancelScan test it for null because code 2001 can finish the activity before it exists.
     */
    TraceLogger session;
    private String[][] techLists;
    TextView titleView;
    TextView subtitleView;
    View cancelView;
    ProgressBar progressBar;
    ImageView imageView;
    /**
     * Document number, birth date, expiry date, document type and optional card image parsed from
     * the app config; used for the BAC key and for the upload.
     */
    BacData bacData;
    private ReadNfcTask currentTask;

    /**
     * Kept so onDestroy can cancel the progress animation that StatusUiUpdater starts.
     */
    ObjectAnimator progressAnimator;
    BioUploader uploader;
    /**
     * Frame animation task; ScanStatusListener cancels it on the first reader state change so the
     * scan states own the icon from then on.
     */
    TimerTask timerTask;
    private Timer frameTimer;
    /**
     * Tick counter whose parity FrameSwapper uses to choose the icon; reset to 0 in onCreate.
     */
    int frameIndex = 0;
    private PendingIntent pendingIntent;

    private IntentFilter[] intentFilters;

    /**
     * Successful read held for upload, so NetworkRetryListener can rebuild the same upload after a
     * network error.
     */
    ScanResult pendingRequest;
    /**
     * Set in onCreate; base for the elapsed times recorded on cancel and finish.
     */
    private long startTime;
    private String docType;

    /**
     * Shows at most one system error dialog: if one is already showing, the call does nothing.
     * Pressing its button records the event, reports subCode to the caller (or BioUploadResult's
     * default when subCode is empty) and finishes.
     */
    protected final void showSystemError(final String subCode) {
        if (this.dialogHelper != null && !this.dialogHelper.isShowing()) {
            this.session.setError(subCode);
            this.dialogHelper.alert(R2.string.system_error_title(), R2.string.system_error_msg(), R2.string.system_error_got_it(), new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int which) {
                    session.record("systemException_error", Integer.toString(1));
                    dialog.dismiss();
                    BioUploadResult uploadResult = new BioUploadResult();
                    if (!TextUtils.isEmpty(subCode)) {
                        uploadResult.subCode = subCode;
                    }

                    // subMsg is copied from a freshly made BioUploadResult, so it carries only
                    // that class's default.
                    BioFragmentResponse response = new BioFragmentResponse();
                    response.subCode = uploadResult.subCode;
                    response.subMsg = uploadResult.subMsg;
                    sendResponse(response);

                    finish();
                }
            }, (String) null, (DialogInterface.OnClickListener) null);
        }

    }

    // Broadcasts the upload result back to the caller of the bio service.
    void sendUploadResponse(BioUploadResult result) {
        BioResponse response = new BioResponse();
        String msg = result.subMsg;
        response.setResultMessage(msg);
        response.subMsg = msg;

        String code = result.subCode;
        response.subCode = code;

        // The result field is fixed at 500 here; the outcome itself travels in subCode and subMsg.
        response.setResult(500);
        String tag = this.mBioAppDescription.getTag();
        response.setTag(tag);
        response.setTag(tag);
        Intent intent = new Intent("com.drabelio.mobile.security.bio.action.callback");
        Bundle bundle = new Bundle();
        // The response goes out as a JSON string under this extra key in a local broadcast, which
        // stays inside this app's process.
        bundle.putString("com.drabelio.mobile.security.bio.action.intent.rev", JSON.toJSONString(response));
        intent.putExtras(bundle);
        this.mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Returns a new map with every entry of data except excluded keys, leaving data unchanged; for
     * example {FACE_IMAGE, NAME} gives {NAME}. Keys and values are cast to String, so data must
     * hold only strings.
     */
    final HashMap withoutFaceImage(Map data) {
        excludes.add("FACE_IMAGE");
        HashMap newMap = new HashMap();
        Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry;
            entry = iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (!this.excludes.contains(key)) {
                newMap.put(key, value);
            }
        }
        return newMap;
    }

    /**
     * Cancel path for the cancel button and the back press: records the elapsed time when a
     * session exists, stops the scan trace, then finishes with code 3000 through finishWithCode.
     */
    private void cancelScan() {
        if (this.session != null) {
            this.session.record("CANCEL", System.currentTimeMillis() - startTime);
        }
        TraceLogger.stopScan(this);
        this.finishWithCode(3000);
    }

    /**
     * Resolves code through ResultCode.getCode and reports it with sendResponseWithSubcode before
     * finishing; the CANCEL result is reported with 202, any other with its own code. It also runs
     * before the session exists (2001 from onCreate), hence the null checks.
     */
    final void finishWithCode(int code) {
        ResultCode resultCode = ResultCode.getCode(code);
        if (resultCode == ResultCode.CANCEL) {
            this.sendResponseWithSubcode(202, resultCode.subCode, resultCode.messaage);
            if (this.session != null) {
                this.session.record("CANCEL", System.currentTimeMillis() - this.startTime);
            }
        } else {
            this.sendResponseWithSubcode(resultCode.code, resultCode.subCode, resultCode.messaage);
            if (this.session != null) {
                this.session.record("CANCEL", System.currentTimeMillis() - this.startTime);
            }
        }

        this.finish();
    }

    /**
     * The base handling runs first, then cancelScan reports the cancel code.
     */
    public void onBackPressed() {
        super.onBackPressed();
        this.cancelScan();
    }

    /**
     * Views and dialogHelper are set before any early return, so they exist once onCreate
     * completes; the config checks below may return early and leave the timer, session, NFC and
     * upload fields unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NfcLayoutIds.nfcHintLayout);

        this.titleView = (TextView) this.findViewById(NfcViewIds.dialogContentTitle);
        this.subtitleView = (TextView) this.findViewById(NfcViewIds.dialogContent);
        this.cancelView = this.findViewById(NfcViewIds.cancelButton);

        this.progressBar = (ProgressBar) this.findViewById(NfcViewIds.progressBarHorizontal);
        this.imageView = (ImageView) this.findViewById(NfcViewIds.nfcIcon);
        dialogHelper = new DialogHelper(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // With no intent the config block is skipped and setup continues with bacData unset.
        if (this.getIntent() != null) {
            String tag = this.getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
            BioLog.d("ZLZNFC", "onCreate: mAppTag " + tag);
            BioServiceManager internalService = BioServiceManager.getCurrentInstance();
            // These early returns leave the activity open with its layout but no frame timer,
            // session, NFC dispatch or upload callback.
            if (internalService == null) {
                BioLog.e("ZLZNFC", "onCreate: FAIL_MAYBE_DOUBLE_CLICK, internal error ");
                return;
            }
            BioAppManager appManager = internalService.getBioService(BioAppManager.class);
            if (appManager == null) {
                BioLog.e("ZLZNFC", "onCreate: FAIL_MAYBE_DOUBLE_CLICK, internal error ");
                return;
            }
            this.mBioAppDescription = appManager.getBioAppDescription(tag);
            if (this.mBioAppDescription == null || this.mBioAppDescription.getCfg() == null) {
                BioLog.e("ZLZNFC", "onCreate: FAIL_MAYBE_CONFIG_NULL, will not occur error ");
                return;
            }
            // The config string is JSON, parsed by fastjson straight into BacData.
            this.bacData = JSON.parseObject(this.mBioAppDescription.getCfg(), BacData.class);
            if (this.bacData == null) {
                BioLog.e("ZLZNFC", "onCreate: FAIL_PARAM, will not occur error ");
                return;
            }
            // Invalid BAC fields end the activity with code 2001 before the session is created.
            if (!BacValidator.isValid(this.bacData.documentNumber, this.bacData.dateOfBirth, this.bacData.dateOfExpiry)) {
                BioLog.d("ZLZNFC", "onCreate: mBacData is invalid");
                this.finishWithCode(2001);
                return;
            }
        }
        Timer timer = this.frameTimer = new Timer();
        this.frameIndex = 0;
        if (this.timerTask == null) {
            this.timerTask = new FrameAnimationTask(this);
        }
        // Runs the task at once and then every 1000 ms on the timer's own thread until the task or
        // the timer is cancelled.
        timer.scheduleAtFixedRate(this.timerTask, 0L, 1000L);
        this.cancelView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                cancelScan();
            }
        });
        this.startTime = System.currentTimeMillis();
        BioServiceManager.getCurrentInstance().putBioService(TraceCallback.class.getName(), TraceCallback.class);
        // ekycId and configPath come from the default shared preferences and are empty when unset;
        // locale falls back to en-US.
        String ekycId = PreferenceManager.getDefaultSharedPreferences(this).getString("ekycId", "");
        this.session = new TraceLogger(ekycId);

        String configPath = PreferenceManager.getDefaultSharedPreferences(this).getString("configPath", "");
        String locale = PreferenceManager.getDefaultSharedPreferences(this).getString("locale", "en-US");
        if (locale != null) {
            try {
                Configuration newLoc = this.getResources().getConfiguration();
                Locale loc;
                // Examples: en-US splits into en and US; en- splits into just en; a-b-c has three
                // parts and keeps the current first locale; a value without a dash is used as the
                // language alone.
                if (locale.contains("-")) {
                    String[] languageCountry = locale.split("-");
                    if (languageCountry.length == 2) {
                        loc = new Locale(languageCountry[0], languageCountry[1]);
                    } else if (languageCountry.length == 1) {
                        loc = new Locale(languageCountry[0]);
                    } else {
                        loc = this.getResources().getConfiguration().getLocales().get(0);
                    }
                } else {
                    loc = new Locale(locale);
                }
                newLoc.setLocale(loc);
                this.getBaseContext().getResources().updateConfiguration(newLoc, this.getResources().getDisplayMetrics());
            } catch (Exception e) {
                // Any exception while building or applying the locale is logged and setup
                // continues.
                BioLog.e(e);
            }
        }

        TraceLogger trace = this.session;
        BacData data = this.bacData;
        // The startNFC event is sent only when the session has a callback and carries the BAC
        // fields, ekycId, configPath and locale.
        if (trace.callback != null) {
            HashMap<String, String> startInfo = new HashMap<>();
            startInfo.put("dateOfBirth", data.dateOfBirth);
            startInfo.put("dateOfExpirty", data.dateOfExpiry);
            startInfo.put("documentNumber", data.documentNumber);
            startInfo.put("ekycId", trace.ekycId);
            startInfo.put("configPath", configPath);
            startInfo.put("locale", locale);
            trace.callback.onEvent("startNFC", startInfo);
        }
        this.titleView.setText(NfcViewLoader.NfcStrings.getStartReadTitle());
        this.subtitleView.setText(NfcViewLoader.NfcStrings.getStartReadSubTitle());
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        this.nfcAdapter = NfcAdapter.getDefaultAdapter(this.getApplicationContext());
        // Three outcomes: with no NFC hardware a toast is shown and the activity finishes with
        // 2005; with NFC off the NFC settings screen opens and it finishes with 2004; with NFC on
        // the dispatch arguments used by onResume are prepared.
        if (this.nfcAdapter == null) {
            ViewLoadService sln = NfcViewLoader.getViewLoadService();
            Toast.makeText(this, sln == null ? "the device not support nfc." : sln.getString("znfc_device_not_support", NfcStringIds.deviceNotSupport), Toast.LENGTH_SHORT).show();
            this.finishWithCode(2005);
        } else if (this.nfcAdapter.isEnabled()) {
            // FLAG_MUTABLE is required from Android 12 on
            int format = Build.VERSION.SDK_INT >= 31 ? 33554432 : 0;

            // FLAG_ACTIVITY_SINGLE_TOP so that tag intents arrive in onNewIntent
            this.pendingIntent = PendingIntent.getActivity(this, 0, (new Intent(this, NFCScanActivity.class)).addFlags(536870912), format);
            this.intentFilters = new IntentFilter[]{new IntentFilter("android.nfc.action.TECH_DISCOVERED")};
            // A tag matches when it supports every tech in any one inner array, so IsoDep, NfcA or
            // NfcB alone is enough for a TECH_DISCOVERED intent to arrive.
            this.techLists = new String[][]{new String[]{IsoDep.class.getName()}, new String[]{NfcA.class.getName()}, new String[]{NfcB.class.getName()}};
        } else {
            this.startActivity(new Intent("android.settings.NFC_SETTINGS"));
            this.finishWithCode(2004);
        }
        // Upload setup runs on all three NFC branches, including the two that have already called
        // finish().
        this.uploader = new BioUploader(BioServiceManager.getCurrentInstance(), this.mBioAppDescription);
        BioUploadService bioUploadService = BioServiceManager.getCurrentInstance().getBioService(BioUploadService.class);
        bioUploadService.clearUp();
        // Upload answers for this activity arrive in the UploadResponseCallback registered here.
        bioUploadService.addCallBack(new UploadResponseCallback(this));
    }

    /**
     * Stops background work that holds this activity: the running read task, the progress
     * animation and the frame timer, each only if it was started.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.currentTask != null) {
            this.currentTask.cancel(true);
        }
        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
        if (this.frameTimer != null) {
            this.frameTimer.cancel();
        }
    }

    /**
     * Receives tags through foreground dispatch. A wrong action, missing extras, no tag, or a tag
     * without IsoDep is recorded, shown as a toast and leaves the screen waiting for another tap;
     * a usable tag starts a ReadNfcTask with the BAC key from bacData.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null) {
            if (!"android.nfc.action.TECH_DISCOVERED".equals(intent.getAction())) {
                this.session.record(this.bacData, "intent.getAction error : " + intent.getAction());
                Toast.makeText(this, "intent.getAction error : " + intent.getAction(), Toast.LENGTH_SHORT).show();
            } else {
                this.session.record(this.bacData, "onNewIntent");
                Tag tag = (Tag) intent.getParcelableExtra("android.nfc.extra.TAG");
                if (tag == null) {
                    Toast.makeText(this, "tag is null.", Toast.LENGTH_SHORT).show();
                    this.session.record(this.bacData, "tag is null");
                } else {
                    this.titleView.setText(NfcViewLoader.NfcStrings.getReadingTitle());
                    this.subtitleView.setText(NfcViewLoader.NfcStrings.getReadingSubTitle());
                    this.progressBar.setVisibility(View.VISIBLE);
                    // IsoDep.get returns null when the tag does not support ISO-DEP, the transport
                    // ReadNfcTask is given.
                    IsoDep isoDep = IsoDep.get(tag);
                    if (isoDep == null) {
                        this.session.record(this.bacData, "isoDep is null");
                        Toast.makeText(this, "isoDep is null.", Toast.LENGTH_SHORT).show();
                    } else {
                        BacKeyParams params = new BacKeyParams(this.bacData.documentNumber, this.bacData.dateOfBirth, this.bacData.dateOfExpiry);
                        BioLog.d("ZLZNFC", "mDocType: " + this.bacData.docType);
                        this.docType = this.bacData.docType;
                        // Read progress reaches the UI through ScanStatusListener; the task is
                        // kept so onDestroy can cancel it.
                        this.currentTask = new ReadNfcTask(isoDep, params, this.session, new ScanStatusListener(this));
                        this.currentTask.execute(new Void[0]);
                    }
                }
            }
        } else {
            this.session.record(this.bacData, "intent is null");
            Toast.makeText(this, "intent is null.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BioLog.i("ZLZNFC", "onPause");
        // Foreground dispatch may stay on only while the activity is in the foreground, so it is
        // turned off here and back on in onResume.
        if (this.nfcAdapter != null) {
            this.nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BioLog.d("ZLZNFC", "onResume: ");
        // pendingIntent, intentFilters and techLists are set only when NFC was enabled in
        // onCreate.
        if (this.nfcAdapter != null) {
            this.nfcAdapter.enableForegroundDispatch(this, this.pendingIntent, this.intentFilters, this.techLists);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
