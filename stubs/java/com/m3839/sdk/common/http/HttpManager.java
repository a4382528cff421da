package com.m3839.sdk.common.http;

import android.os.Handler;
import android.os.Looper;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Stand-in for the SDK's common library. */
public class HttpManager implements IHttpManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** POSTs the params form-encoded on a background thread; the listener hears on the main thread. */
    @Override
    public void requestPost(String url, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {
        new Thread(() -> {
            try {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, Object> param : params.entrySet()) {
                    form.append(form.length() > 0 ? "&" : "").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                            .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                headers.forEach(connection::setRequestProperty);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                int status = connection.getResponseCode();
                if (status != 200) {
                    String msg = connection.getResponseMessage();
                    mainHandler.post(() -> listener.onResponseError(status, msg));
                    return;
                }
                String text = new String(connection.getInputStream().readAllBytes(), "UTF-8");
                mainHandler.post(() -> listener.onResponseSuccess(text));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onResponseError(-1, e.getMessage()));
            }
        }).start();
    }
}
