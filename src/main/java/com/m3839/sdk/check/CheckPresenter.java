/*
 * Asks the model for the config and forwards each result to the view, dropping it when the view
 * reports it is finishing.
 */
package com.m3839.sdk.check;

import com.m3839.sdk.common.interfaces.IBaseModel;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.presenter.AbstractPresenter;

public class CheckPresenter extends AbstractPresenter<CheckView, ICheckModel> implements ICheckPresenter {

	public CheckPresenter(CheckView view) {
		super(view);
	}

	public void requestCheck() {
		model.requestCheckConfig(new OnRequestListener<CheckResponse>() {
			public void loadFailure(int code, String msg) {
				if (view.isFinishing()) {
					return;
				}

				view.onCheckFailureListener(code, msg);
			}

			public void loadSuccess(CheckResponse response) {
				if (!view.isFinishing()) {
					view.onCheckSuccessListener((CheckConfig) response.getData());
				}
			}
		});
	}

	/**
	 * Returns a CheckModel bound back to this presenter as the model implementation.
	 */
	public IBaseModel initModel() {
		return new CheckModel(this);
	}
}
