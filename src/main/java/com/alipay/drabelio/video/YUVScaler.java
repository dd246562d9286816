/*
 * Builds a new buffer of dstWidth*dstHeight*3/2 bytes. It fills the luma plane first and then the
 * chroma plane, mapping each output position back to a source position with integer division.
 */
package com.alipay.drabelio.video;

/**
 * Scales an NV21/NV12 image (a luma plane, then interleaved chroma at half size) to another size,
 * taking the nearest source pixel.
 */
public class YUVScaler {
    public static byte[] scaleYUV(byte[] data, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        byte[] out = new byte[dstWidth * dstHeight * 3 / 2];
        for (int y = 0; y < dstHeight; y++) {
            int sy = y * srcHeight / dstHeight;
            for (int x = 0; x < dstWidth; x++) {
                // Example: scaling 640x480 to 320x240, output row 10, column 5 reads source row
                // 20, column 10.
                out[y * dstWidth + x] = data[sy * srcWidth + x * srcWidth / dstWidth];
            }
        }
        int srcChroma = srcWidth * srcHeight;
        int dstChroma = dstWidth * dstHeight;
        for (int y = 0; y < dstHeight / 2; y++) {
            // Chroma row y maps to source chroma row y*srcHeight/dstHeight. Each chroma row is
            // srcWidth bytes of byte pairs, so both bytes of pair sx are copied together and stay
            // matched.
            int sy = y * srcHeight / dstHeight;
            for (int x = 0; x < dstWidth / 2; x++) {
                int sx = x * srcWidth / dstWidth;
                out[dstChroma + y * dstWidth + 2 * x] = data[srcChroma + sy * srcWidth + 2 * sx];
                out[dstChroma + y * dstWidth + 2 * x + 1] = data[srcChroma + sy * srcWidth + 2 * sx + 1];
            }
        }
        return out;
    }
}
