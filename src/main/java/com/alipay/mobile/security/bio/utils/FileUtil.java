/*
 * Both readers open a stream, copy it in 4096-byte chunks and decode the bytes as UTF-8.
 * Try-with-resources closes the stream on every path.
 */
package com.alipay.mobile.security.bio.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file of the SDK's folder or of the app's assets; null when there is none.
 */
public class FileUtil {
    public static String getJsonFromFile(Context context, String path) {
        // path is a file system path. A missing or unreadable file raises IOException, which gives
        // null, and an empty file gives an empty string.
        try (InputStream in = new FileInputStream(path)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static String assetsToString(Context context, String name) {
        // The name is relative to the assets root, and a missing asset also gives null.
        try (InputStream in = context.getAssets().open(name)) {
            return read(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding happens once, at the end, so a multi-byte character split across two chunks
        // still decodes whole.
        return out.toString("UTF-8");
    }
}
