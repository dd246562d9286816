/*
 * Concrete ExpiringFileCache that uploads each log file by HTTP POST to the logging gateway URL
 * taken from LogManager. upload builds request headers describing the app, user and device, plus
 * the file name and body length, then calls postLog. It reports success only when the JSON reply
 * carries code 200. postLog performs the request and returns the body text, or null when anything
 * fails.
 */
package logcache;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import logging.config.LogManager;
import logutil.LogUtil;

public class LogFileCache extends ExpiringFileCache {

    public LogFileCache(Context context, logconfig.CacheConfig cacheConfig) {
        super(context, cacheConfig);
    }

    @Override
    protected boolean upload(File file, byte[] content) {
        HashMap hashMap = new HashMap();
        hashMap.put("Content-type", "text/xml");
        hashMap.put("ProcessName", "");
        hashMap.put("bizCode", LogManager.getInstance().getLogType());
        hashMap.put("userId", LogManager.getInstance().getUserId());
        hashMap.put("productId", LogManager.getInstance().getAppId());
        hashMap.put("event", "event");
        hashMap.put("productVersion", LogManager.getInstance().getLogger().getVersion());
        hashMap.put("utdId", LogManager.getInstance().getDeviceId());
        hashMap.put("fileName", file.getName());
        // Content-Length is the byte count of the decoded payload, the same bytes postLog writes.
        hashMap.put("Content-Length", String.valueOf(content.length));
        String logUrl = LogManager.getInstance().getLogUrl();
        // The gateway path is appended only when it is missing: a base of x becomes
        // x/loggw/logUpload.do, and a URL already ending in that path is used unchanged.
        if (!logUrl.endsWith("/loggw/logUpload.do")) {
            logUrl = logUrl + "/loggw/logUpload.do";
        }
        LogUtil.log("upload log Url:" + logUrl);
        try {
            String response = postLog(logUrl, "POST", hashMap, content);
            LogUtil.log("reponse content:", response);
            // An HTTP 200 alone is not enough; the body must also parse as JSON with an int code
            // of 200. Any Throwable from posting or parsing is logged and counts as a failed
            // attempt, so clean may retry.
            if (new JSONObject(response).getInt("code") == 200) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            LogUtil.error(e);
            return false;
        }
    }

    public String postLog(String urlString, String httpMethod, Map<String, String> headers, byte[] content) {
        try {
            // instrument wraps the connection for Firebase Performance Monitoring. A URL whose
            // connection is not an HttpURLConnection fails the cast, ends in the catch and returns
            // null.
            URLConnection openConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
            HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
            openConnection.setDoOutput(true);
            openConnection.setDoOutput(true);
            openConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod(httpMethod);
            // Headers must be set before getOutputStream, which connects; setting a request
            // property after connecting throws.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                openConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(openConnection.getOutputStream());
            bufferedOutputStream.write(content);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            // Any status other than 200, including other 2xx codes, reaches the throw below and so
            // returns null.
            int responseCode = httpURLConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                StringBuffer stringBuffer = new StringBuffer();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openConnection.getInputStream(), "UTF-8"));
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Every line, the last included, gets a trailing newline, so line breaks in
                    // the body come back as \n.
                    stringBuffer.append(readLine).append("\n");
                }
                bufferedReader.close();
                return stringBuffer.toString();
            }
            throw new IllegalStateException("response code is " + responseCode);
        } catch (Throwable e) {
            LogUtil.error(e);
            return null;
        }
    }


}
