package com.m3839.sdk.common.http;

import com.m3839.sdk.common.http.listener.OnHttpRequestListener;

import java.util.Map;

/** Stand-in for the SDK's common library. */
public interface IHttpManager {
    void requestPost(String url, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener);
}
