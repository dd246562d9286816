/*
 * Mirrors bitmaps through a scale Matrix.
 */
package com.alipay.zoloz.toyger.blob;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Image helpers of the face upload.
 */
public class BitmapHelper {
    /** A mirrored copy: flag 0 flips left to right, any other flag top to bottom. */
    public static Bitmap reverseBitmap(Bitmap bitmap, int flag) {
        Matrix matrix = new Matrix();
        if (flag == 0) {
            matrix.postScale(-1, 1);
        } else {
            matrix.postScale(1, -1);
        }
        // createBitmap shifts the flipped result back to the origin, so the output keeps the
        // input's size and the input bitmap stays unchanged.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
