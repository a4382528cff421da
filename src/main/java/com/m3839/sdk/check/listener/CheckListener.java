/*
 * Callback interface that reports a check's success, or its failure with an integer code and a
 * message.
 */
package com.m3839.sdk.check.listener;

public interface CheckListener {
    void onCheckSuccessListener();
    void onCheckFailureListener(int code, String error);
}
