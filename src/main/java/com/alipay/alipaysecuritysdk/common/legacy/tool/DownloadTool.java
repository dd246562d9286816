/*
 * Fetches a resource with an HTTP GET and returns its whole body as a byte array, or null when the
 * URL is null or an exception occurs. readFileFromUrl opens the connection with 30-second connect
 * and read timeouts and hands the response stream to getBytesByInputStream, which copies it into
 * memory in 8 KB chunks. Exceptions are logged, not thrown.
 */
package com.alipay.alipaysecuritysdk.common.legacy.tool;

import com.alipay.alipaysecuritysdk.modules.cache.SecLogger;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTool {
    /**
     * Copies until read reports end of stream, then returns the bytes collected; an IOException
     * while reading or writing yields null instead of partial data. Both buffered streams are
     * closed on each exit and close failures are only logged.
     */
    private static byte[] getBytesByInputStream(InputStream inputStream) {
        BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                try {
                    int read = bufferedInputStream.read(buffer);
                    if (read > 0) {
                        bufferedOutputStream.write(buffer, 0, read);
                    } else {
                        // Flushing first moves bytes still held in the BufferedOutputStream into
                        // the ByteArrayOutputStream; without it the tail of the body could be
                        // missing from the result.
                        bufferedOutputStream.flush();
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e) {
                            SecLogger.logError("SEC_SDK-edge", "close bos error!");
                        }
                        try {
                            bufferedInputStream.close();
                            return byteArray;
                        } catch (IOException e) {
                            SecLogger.logError("SEC_SDK-edge", "close bis error!");
                            return byteArray;
                        }
                    }
                } catch (IOException e) {
                    SecLogger.logError("SEC_SDK-edge", "read or write input error!");
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException closeError) {
                        SecLogger.logError("SEC_SDK-edge", "close bos error!");
                    }
                    try {
                        bufferedInputStream.close();
                        return null;
                    } catch (IOException closeError) {
                        SecLogger.logError("SEC_SDK-edge", "close bis error!");
                        return null;
                    }
                }
            }
        } catch (Throwable t) {
            // Reached only by unchecked exceptions and errors, since IOExceptions are handled
            // inside the loop; the streams are closed and the throwable is rethrown.
            try {
                bufferedOutputStream.close();
            } catch (IOException e) {
                SecLogger.logError("SEC_SDK-edge", "close bos error!");
            }
            try {
                bufferedInputStream.close();
            } catch (IOException e) {
                SecLogger.logError("SEC_SDK-edge", "close bis error!");
            }
            throw t;
        }
    }

    public static byte[] readFileFromUrl(String url) {
        if (url == null) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            // Any failure from here on, including a URL whose connection is not an
            // HttpURLConnection, ends in the catch below and returns null.
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setRequestMethod("GET");
            // For an error status such as 404, getInputStream throws, so the method returns null
            // rather than the error body.
            inputStream = httpURLConnection.getInputStream();
            return getBytesByInputStream(inputStream);
        } catch (Exception e) {
            SecLogger.logWarning("SEC_SDK-edge", "read file from Url error!");
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    SecLogger.logException("SEC_SDK-edge", e);
                }
            }
        }
    }
}
