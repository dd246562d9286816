/*
 * Implements RPC services as dynamic proxies, and every interface call on a proxy goes to one
 * InvocationHandler. The handler serialises the first argument to JSON and names the operation
 * from the interface's simple name and the method name. post then opens a fresh HttpURLConnection,
 * sends the body with the fixed and configured headers, and returns the response text. The handler
 * parses that text into the method's return class. No connection or state is shared between calls.
 */
package com.alipay.alipaysecuritysdk.modules.cache;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.apache.http.Header;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * RPC over HTTP: each call of a service method POSTs its argument as JSON to the config's url,
 * with the config's headers and an Operation-Type header naming the service and method, and
 * reads the answer as JSON of the method's return type. A failed call throws, which the services'
 * callers turn into a failed result.
 */
public class RpcClientImpl implements RpcClient {
    /**
     * Used for both the connect timeout and the read timeout, 30 s each.
     */
    private static final int TIMEOUT_MS = 30000;

    public RpcClientImpl(Context context) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T createService(final Class<T> service, final RpcConfig config) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Object methods such as toString, equals and hashCode run on the handler itself
                // instead of going over HTTP, so a proxy can be logged or put in a collection.
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // Only the first argument is sent. With no arguments the body is JSON null, which
                // fastjson writes as the text null.
                String body = JSON.toJSONString(args == null || args.length == 0 ? null : args[0]);
                // The name uses the interface the proxy was made for, not the declaring one. For a
                // DeviceDataReportService proxy, reportStaticData goes out as
                // DeviceDataReportService.reportStaticData.
                String answer = post(config, service.getSimpleName() + "." + method.getName(), body);
                // Parses into the raw return class, so the type arguments of a generic return type
                // are not applied.
                return JSON.parseObject(answer, method.getReturnType());
            }
        });
    }

    /**
     * Any failure propagates out of the proxy call: connecting, a non-200 status, or reading. The
     * service methods declare no checked exceptions, so checked ones such as IOException reach the
     * caller wrapped in UndeclaredThrowableException.
     */
    private static String post(RpcConfig config, String operationType, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Operation-Type", operationType);
            // Config headers are set after the two fixed ones, so a config header named
            // Content-Type or Operation-Type replaces them.
            if (config.headers != null) {
                for (Header header : config.headers) {
                    connection.setRequestProperty(header.getName(), header.getValue());
                }
            }
            // The body is written and its stream closed before getResponseCode, which completes
            // the request and waits for the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 counts as success; any other status throws, including other 2xx codes.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("rpc " + operationType + " failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // The whole body is collected before decoding, so a multi-byte UTF-8 character
                // split across two reads still decodes correctly.
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on every path, including the non-200 throw, so no connection is left open.
            connection.disconnect();
        }
    }
}
