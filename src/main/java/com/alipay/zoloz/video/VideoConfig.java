/*
 * The defaults give a 480 by 640 video at 1,000,000 bit/s, taking one preview frame in three, so
 * about 10 frames per second from a 30 fps preview.
 */
package com.alipay.zoloz.video;

/**
 * The video's size (portrait, after rotation), bit rate, the preview rotation, and which frames
 * go in (every videoFrameInterval-th); isRetry takes the software (Google) encoder at once.
 */
public class VideoConfig {
    public int videoWidth = 480;
    public int videoHeight = 640;
    public int videoBitrate = 1000000;
    public int videoFrameInterval = 3;
    public int rotation;
    public boolean isRetry;
}
