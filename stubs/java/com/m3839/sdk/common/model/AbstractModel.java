package com.m3839.sdk.common.model;

import com.m3839.sdk.common.interfaces.IBaseModel;

/** Stand-in for the SDK's common library. */
public abstract class AbstractModel<P> implements IBaseModel {
    protected final String TAG = getClass().getSimpleName();

    public AbstractModel(P presenter) {
    }
}
