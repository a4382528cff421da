package com.m3839.sdk.common.http.listener;

/** Stand-in for the SDK's common library. */
public interface OnHttpRequestListener {
    void onResponseSuccess(String responseText);

    void onResponseError(int code, String msg);
}
