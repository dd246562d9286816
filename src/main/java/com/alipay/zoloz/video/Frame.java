/*
 * Pairs one frame's bytes with a type label; both fields stay mutable.
 */
package com.alipay.zoloz.video;

/**
 * A preview frame (NV21) for the video, and what kind of frame it is.
 */
public class Frame {
    public byte[] data;
    public String type;

    public Frame(byte[] data, String type) {
        this.data = data;
        this.type = type;
    }
}
