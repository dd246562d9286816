/*
 * Plain config holder. The defaults are time 20 s, 3 retries, lift_phone_start_time 5000 ms,
 * quit_button_start_time 3000 ms and falconCollectTime 800 ms; videoWidth and videoHeight default
 * to 0. Only some fields have getters, and the rest are read directly.
 */
package com.alipay.zoloz.zface.beans;

/**
 * The capture part of the face config: time limits (time in seconds, the others in ms), retries,
 * the extra frames (camera parameter sets, the NDK camera frame for acType "hc1") and the video.
 */
public class Coll {
    public int time = 20;
    public int retry = 3;
    public int lift_phone_start_time = 5000;
    public int quit_button_start_time = 3000;
    public int falconCollectTime = 800;
    public String cameraParamsTypeAndroid = "";
    public String acType = "";
    public boolean enableRecordVideo;
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate = 1000000;
    public int videoFrameInterval = 3;

    public int getTime() {
        return time;
    }

    public int getLift_phone_start_time() {
        return lift_phone_start_time;
    }

    public int getQuit_button_start_time() {
        return quit_button_start_time;
    }

    public int getFalconCollectTime() {
        return falconCollectTime;
    }

    public String getAcType() {
        return acType;
    }
}
