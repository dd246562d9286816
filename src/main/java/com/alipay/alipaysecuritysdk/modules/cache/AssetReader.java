/*
 * Copies an asset stream into memory in 4096-byte chunks and returns the bytes; any open or read
 * failure gives null, and try-with-resources closes the stream either way.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Reads a file of the app's assets whole; null when it isn't there.
 */
public final class AssetReader {

    private AssetReader() {
    }

    public static byte[] readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, so an empty asset gives an empty array, not null.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }
}
