/*
 * Keeps an upload address and a list of callbacks. upload starts a new thread for each item; that
 * thread builds a JSON body, posts it and parses the reply into a BioUploadResult, so every
 * failure becomes a result rather than an exception. The result is then posted to the main looper,
 * where each callback registered at that moment is called. setUploadUrl must come before upload,
 * because post reads the address on the worker thread.
 */
package com.alipay.mobile.security.bio.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts a packed capture to the flow's upload address (from the client config) off the main
 * thread, and tells the callbacks the server's answer on the main thread. No address, or a
 * failed connection, answers 3001 (network error).
 */
public class BioUploadService {
    private final List<BioUploadCallBack> callBacks = new ArrayList<>();
    private String uploadUrl;

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void addCallBack(BioUploadCallBack callBack) {
        callBacks.add(callBack);
    }

    /**
     * Removes every callback, so an upload still in flight then reports to no callback.
     */
    public void clearUp() {
        callBacks.clear();
    }

    public void upload(final BioUploadItem item) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the main
        // thread whichever thread called upload.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BioUploadResult result = post(item);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Iterates over a copy, so a callback that adds callbacks or calls clearUp
                        // during the loop doesn't disturb it.
                        for (BioUploadCallBack callBack : new ArrayList<>(callBacks)) {
                            callBack.onResponse(result);
                        }
                    }
                });
            }
        }).start();
    }

    private BioUploadResult post(BioUploadItem item) {
        if (uploadUrl == null || uploadUrl.isEmpty()) {
            return networkError("no upload address");
        }
        JSONObject body = new JSONObject();
        body.put("bisToken", item.bisToken);
        // NO_WRAP keeps each Base64 value on one line inside the JSON string.
        body.put("content", item.content == null ? null : Base64.encodeToString(item.content, Base64.NO_WRAP));
        body.put("contentSig", item.contentSig == null ? null : Base64.encodeToString(item.contentSig, Base64.NO_WRAP));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uploadUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
            // Closing the stream ends the request body before the response code is read.
            out.close();
            // Codes of 400 and above read the error stream, so an error reply from the server is
            // still parsed as a result. When no stream is given, the loop below reads nothing.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while (in != null && (read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            // When parsing yields null, as it does for an empty body, the result becomes a network
            // error.
            BioUploadResult result = JSON.parseObject(buffer.toString("UTF-8"), BioUploadResult.class);
            return result != null ? result : networkError("empty answer");
        } catch (IOException | RuntimeException e) {
            return networkError(e.getMessage());
        } finally {
            if (connection != null) {
                // Runs on every path, after a success or a failure.
                connection.disconnect();
            }
        }
    }

    private static BioUploadResult networkError(String message) {
        BioUploadResult result = new BioUploadResult();
        // Code 3001 with sub code Z3001. subMsg carries the cause, which is null when the
        // exception has no message.
        result.productRetCode = 3001;
        result.subCode = "Z3001";
        result.subMsg = message;
        return result;
    }
}
