/*
 * Callbacks through which the presenter returns a parsed config or a failure code.
 */
package com.m3839.sdk.check;

import com.m3839.sdk.common.interfaces.IBaseView;

public interface CheckView extends IBaseView {

	void onCheckSuccessListener(CheckConfig config);

	void onCheckFailureListener(int code, String msg);

}
