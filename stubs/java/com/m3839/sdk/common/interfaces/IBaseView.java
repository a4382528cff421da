package com.m3839.sdk.common.interfaces;

/** Stand-in for the SDK's common library. */
public interface IBaseView {
    boolean isFinishing();
}
