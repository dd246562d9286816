/*
 * Provides OTP generation through a native edge bridge. initialize reads the bridge's OTP init
 * status, fetches a crypto cipher and stores the application context. The two getOtpCommon methods
 * pass algorithm, input, moving factor, digit count and flag to the same bridge event, and differ
 * in their input form and a trailing 0 or 1. Each call measures its time and, when
 * TrustedTerminalUtils.shouldSample agrees for the error code, reports cost and error to
 * EventReporter together with the stored init status. Two private test routines recompute an OTP
 * on a background task through a trusted engine and track whether it matches a given OTP.
 */
package com.alipay.blueshield.legacy;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.alipaysecuritysdk.modules.cache.CryptoCipher;
import com.alipay.alipaysecuritysdk.modules.cache.CryptoManager;
import com.alipay.alipaysecuritysdk.modules.cache.EventReporter;
import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.alipay.alipaysecuritysdk.modules.cache.SteeException;
import com.alipay.alipaysecuritysdk.modules.cache.SteeSwitch;
import com.alipay.alipaysecuritysdk.modules.cache.TaskExecutor;
import com.alipay.alipaysecuritysdk.modules.cache.TrackReporter;
import com.alipay.edge.legacy.face.EdgeException;
import com.alipay.edge.legacy.impl.EdgeNativeBridge;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 一些基本的安全OTP功能
 *
 */
public class SafeOtpModule implements ISafeOtpModule {
    private static final String MODULE_NAME = "SafeOtpModule";
    private static final String SDK_LOG_TAG = "SEC_SDK-ttm";
    private static final Object LOCK = new Object();
    /**
     * Starts at -1 and takes the bridge's status when the init call returns. It keeps its previous
     * value when a later call throws, and initialize uses it to decide whether that error counts.
     */
    private int initStatus = -1;
    /**
     * Volatile because the test tasks read it on TaskExecutor threads. A task stops before doing
     * any work while it is null.
     */
    private volatile ITrustedEngineModule.ITrustedEngine mEngine = null;
    private Context mContext = null;
    /**
     * When true, both test routines return without scheduling a task.
     */
    private boolean createFailed = false;
    CryptoCipher cryptoInstance = null;

    /**
     * Schedules work only when the STEE_VM_OTP switch is on, createFailed is false, orgOtp is
     * non-empty and secret is non-null. The task computes an OTP in the trusted engine from
     * secret, its length, movingFactor and codeDigits. It then tracks the time, result code, both
     * OTPs and whether they match.
     */
    private void testSteeOtpSHA1(final String orgOtp, final byte[] secret, final long movingFactor,
                                 final int codeDigits) {
        if (SteeSwitch.isEnabled(SteeSwitch.Feature.STEE_VM_OTP)) {
            if (!createFailed) {
                if (!TextUtils.isEmpty(orgOtp) && secret != null) {
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String otp = null;
                            int rtv = -100;
                            Throwable exception = null;
                            // Runs before mEngine is read on the task thread. If mEngine is still
                            // null afterwards, the task returns without tracking anything.
                            testCreateSteeInstance(mContext);
                            if (mEngine == null) {
                                return;
                            }
                            long t1 = System.currentTimeMillis();
                            try {
                                otp = (String) mEngine.invoke(SafeOtpModule.TRUSTED_APP_TYPE_OTP,
                                        String.class, secret, secret.length, movingFactor, codeDigits);
                                rtv = 0;
                            } catch (Throwable e) {
                                exception = e;
                                // A SteeException supplies its own error code. Any other Throwable
                                // is recorded as -100, which is also the starting value.
                                if (e instanceof SteeException) {
                                    SteeException exceptionStee = (SteeException) e;
                                    rtv = exceptionStee.errorCode;
                                } else {
                                    rtv = -100;
                                }
                            } finally {
                                boolean eq = false;
                                // The OTPs are compared only when invoke returned, so after an
                                // exception eq stays false and the tracked OTP is null. orgOtp is
                                // non-empty here because of the outer check, so equals cannot
                                // throw.
                                if (exception == null) {
                                    eq = orgOtp.equals(otp);
                                }
                                Map<String, String> msg = new HashMap<String, String>();
                                msg.put("stee_use_time",
                                        String.valueOf(System.currentTimeMillis() - t1));
                                msg.put("stee_rtv", String.valueOf(rtv));
                                msg.put("stee_otp_org", orgOtp);
                                msg.put("stee_otp_stee", otp);
                                msg.put("stee_otp_equal", String.valueOf(eq ? 1 : 0));
                                TrackReporter.track(MONITOR_ID_STEE, EVENT_TYPE_OTP_TEST, msg);
                                // Ends the task after tracking, on both the success path and the
                                // exception path.
                                return;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Follows the same flow as testSteeOtpSHA1 but uses the SM3 trusted app with seed, question,
     * movingFactor and codeDigits. Only orgOtp is checked before scheduling, and results are
     * tracked under EVENT_TYPE_OTP_TEST_SM3.
     */
    private void testSteeOtpSm3(final String orgOtp, final String seed, final String question, final long movingFactor,
                                final int codeDigits) {
        if (SteeSwitch.isEnabled(SteeSwitch.Feature.STEE_VM_OTP)) {
            if (!createFailed) {
                if (!TextUtils.isEmpty(orgOtp)) {
                    TaskExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            String otp = null;
                            int rtv = -100;
                            Throwable exception = null;
                            testCreateSteeInstance(mContext);
                            if (mEngine == null) {
                                return;
                            }
                            long t1 = System.currentTimeMillis();
                            try {
                                otp = (String) mEngine.invoke(SafeOtpModule.TRUSTED_APP_TYPE_SM3,
                                        String.class, seed, question, movingFactor, codeDigits);
                                rtv = 0;
                            } catch (Throwable e) {
                                exception = e;
                                if (e instanceof SteeException) {
                                    SteeException exceptionStee = (SteeException) e;
                                    rtv = exceptionStee.errorCode;
                                } else {
                                    rtv = -100;
                                }
                            } finally {
                                boolean eq = false;
                                if (exception == null) {
                                    eq = orgOtp.equals(otp);
                                }
                                Map<String, String> msg = new HashMap<String, String>();
                                msg.put("stee_use_time",
                                        String.valueOf(System.currentTimeMillis() - t1));
                                msg.put("stee_rtv", String.valueOf(rtv));
                                msg.put("stee_otp_org", orgOtp);
                                msg.put("stee_otp_stee", otp);
                                msg.put("stee_otp_equal", String.valueOf(eq ? 1 : 0));
                                TrackReporter.track(MONITOR_ID_STEE, EVENT_TYPE_OTP_TEST_SM3, msg);
                                return;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * The body is empty, so calling it leaves mEngine as it was.
     */
    private void testCreateSteeInstance(Context context) {

    }

    @Override
    public int finitialize() {
        return 0;
    }

    @Override
    public int initialize(Context context) {
        long t1 = System.currentTimeMillis();
        int rtv = -2;
        try {
            initStatus = (Integer) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_OTP_INITIALIZE);
            // rtv becomes -1 for any nonzero bridge status and 0 for status 0.
            rtv = initStatus != 0 ? -1 : 0;
        } catch (EdgeException e) {
            // The failed call did not update initStatus, so the error code counts only while the
            // previous status is nonzero. On a first call the status is -1, so error code 5 gives
            // rtv 5. After an earlier status of 0, the same failure gives 0.
            rtv = initStatus != 0 ? e.getErrorCode() : 0;
        }
        cryptoInstance = CryptoManager.getInstance().getCryptoCipher();
        // A missing cipher replaces any bridge result with -2.
        rtv = cryptoInstance == null ? -2 : rtv;
        if (rtv != 0) {
            SecLogger.error(SDK_LOG_TAG, "安全OTP初始化失败：", new TrustedException(rtv));
        }

        long t2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(rtv)) {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(rtv);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            EventReporter.reportEvent(MODULE_NAME, "initialize", status, params);
        }

        // Stored after the report so the test tasks can use the application context. A null
        // context throws here, after the result has already been reported.
        mContext = context.getApplicationContext();

        return rtv;
    }
    @Override
    public String getOtpCommon(final int algo, final String org_input, final String salt, final long moving_factor,
                               final int digits, final int flag) {
        String rtv = null;
        int ecode = 0;

        long t1 = System.currentTimeMillis();


        try {
            // A null org_input throws NullPointerException here, which is not caught. The encoding
            // failure branch maps to error -1.
            byte[] input_change = org_input.getBytes("UTF-8");
            // The encoded input and the salt string go to the bridge with a trailing 0.
            // getOtpCommonWithSecret passes secret bytes and the plain input string with a
            // trailing 1 instead.
            rtv = (String) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_GET_OTP_COMMON, algo, input_change, salt,
                    moving_factor, digits, flag, 0);

        } catch (EdgeException e) {
            SecLogger.error(SDK_LOG_TAG, "获取Common OTP失败：", new TrustedException(e.getErrorCode()));
            ecode = e.getErrorCode();
        } catch (UnsupportedEncodingException e) {
            ecode = -1;
        }
        long t2 = System.currentTimeMillis();
        // On failure rtv stays null, so the caller gets null and the error code only reaches the
        // log and the report.
        if (TrustedTerminalUtils.shouldSample(ecode)) {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(ecode);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            EventReporter.reportEvent(MODULE_NAME, "getOtpCommon", status, params);
        }
        return rtv;
    }

    @Override
    public String getOtpCommonWithSecret(final int algo, final byte[] secret, final String org_input,
                                         final long moving_factor, final int digits, final int flag) {
        String rtv = null;
        int ecode = 0;

        long t1 = System.currentTimeMillis();


        try {
            // Same event as getOtpCommon, with the secret bytes in place of the encoded input and
            // a trailing 1. The secret is passed as given, with no null check.
            rtv  = (String) EdgeNativeBridge.scpInvokeEvent(EDGE_EVENT_GET_OTP_COMMON, algo, secret, org_input,
                    moving_factor, digits, flag, 1);
        } catch (EdgeException e) {
            SecLogger.error(SDK_LOG_TAG, "获取Common OTP失败：", new TrustedException(e.getErrorCode()));
            ecode = e.getErrorCode();
        }
        long t2 = System.currentTimeMillis();
        if (TrustedTerminalUtils.shouldSample(ecode)) {
            String status = String.valueOf(initStatus);
            String cost = String.valueOf(t2 - t1);
            String error = String.valueOf(ecode);
            Map<String, String> params = new HashMap<String, String>();
            params.put("cost", cost);
            params.put("error", error);
            // Reported under the same method name as getOtpCommon, so events do not tell the two
            // methods apart.
            EventReporter.reportEvent(MODULE_NAME, "getOtpCommon", status, params);
        }
        return rtv;
    }

    // Test event type
    private static final String MONITOR_ID_STEE = "stee";
    private static final String EVENT_TYPE_OTP_TEST = "otp_sm3_sha1_test";
    private static final String EVENT_TYPE_OTP_TEST_SM3 = "otp_sm3_test";

    // EDGE OTP TA
    private static final String TRUSTED_APP_TYPE_OTP = "stee_ta_c5b026a3c23ec27b220220713L";
    private static final String TRUSTED_APP_TYPE_SM3 = "stee_ta_c5b026a3c23ec27b120220713L";

    private static final int EDGE_EVENT_OTP_INITIALIZE = -1904161268;
    private static final int EDGE_EVENT_GET_OTP_COMMON = -1572659691;


}
