/*
 * Frame holder that the presenter rebuilds for each preview frame and hands to the screen.
 */
package com.alipay.zoloz.zface.beans;

import java.nio.ByteBuffer;

/**
 * The last camera preview frame (NV21) and its size.
 */
public class PreviewData {
    public ByteBuffer rgbData;
    public int width;
    public int height;

    public PreviewData(ByteBuffer rgbData, int width, int height) {
        this.rgbData = rgbData;
        this.width = width;
        this.height = height;
    }

    /**
     * Makes a copy the size of the buffer's capacity, read from position 0 of a duplicate so this
     * buffer's own position is left alone; the clone shares no bytes with this one.
     */
    public PreviewData deepClone() {
        byte[] copy = new byte[rgbData.capacity()];
        ByteBuffer source = rgbData.duplicate();
        source.rewind();
        source.get(copy);
        return new PreviewData(ByteBuffer.wrap(copy), width, height);
    }
}
