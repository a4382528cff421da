package com.m3839.sdk.common.base;

import android.app.Activity;

/** Stand-in for the SDK's common library. */
public abstract class AbstractManager {
    protected final String TAG = getClass().getSimpleName();
    protected Activity activity;

    public boolean isFinishing() {
        return activity == null || activity.isFinishing();
    }
}
