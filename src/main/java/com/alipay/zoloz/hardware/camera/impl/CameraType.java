/*
 * Immutable pair of one camera parameter key and its value; FalconUtil builds these from config
 * text and names frame groups after them.
 */
package com.alipay.zoloz.hardware.camera.impl;

/**
 * One camera parameter and the value to set it to (a Camera.Parameters key, e.g.
 * "exposure-compensation" = "2").
 */
public class CameraType {
    public final String key;
    public final String value;

    public CameraType(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
