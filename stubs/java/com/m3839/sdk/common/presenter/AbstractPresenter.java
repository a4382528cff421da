package com.m3839.sdk.common.presenter;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.IBaseView;

/** Stand-in for the SDK's common library. */
public abstract class AbstractPresenter<V extends IBaseView, M extends IBaseModel> {
    protected V view;
    protected M model;

    @SuppressWarnings("unchecked")
    public AbstractPresenter(V view) {
        this.view = view;
        this.model = (M) initModel();
    }

    public abstract IBaseModel initModel();
}
