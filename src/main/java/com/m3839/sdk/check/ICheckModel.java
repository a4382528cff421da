/*
 * Model contract: request the check config and report a CheckResponse through the given listener.
 */
package com.m3839.sdk.check;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;

public interface ICheckModel extends IBaseModel {
    void requestCheckConfig(OnRequestListener<CheckResponse> listener);
}
