/*
 * Fetches the check config with a signed POST and turns the JSON reply into a CheckResponse
 * carrying a CheckConfig. Results go to the presenter's listener through loadSuccess or
 * loadFailure. The callback object is built first and then handed to the HTTP manager with the
 * request.
 */
package com.m3839.sdk.check;

import android.text.TextUtils;

import com.m3839.sdk.common.CommonMananger;
import com.m3839.sdk.common.GlobalManager;
import com.m3839.sdk.common.R;
import com.m3839.sdk.common.http.IHttpManager;
import com.m3839.sdk.common.http.listener.OnHttpRequestListener;
import com.m3839.sdk.common.interfaces.OnRequestListener;
import com.m3839.sdk.common.model.AbstractModel;
import com.m3839.sdk.common.util.LogUtils;
import com.m3839.sdk.common.util.VerifyUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class CheckModel extends AbstractModel<ICheckPresenter> implements ICheckModel {

	public CheckModel(ICheckPresenter presenter) {
		super(presenter);
	}

	@Override
	public void requestCheckConfig(final OnRequestListener<CheckResponse> listener) {
		OnHttpRequestListener httpListener = new OnHttpRequestListener() {
			public void onResponseSuccess(String responseText) {
				LogUtils.i(TAG, "check onResponseSuccess response:" + responseText);
				// An empty body is treated as a server error, reported with code -1 and a
				// localized message.
				if (TextUtils.isEmpty(responseText)) {
					if (listener != null) {
						listener.loadFailure(-1, CommonMananger.getInstance().getContext().getString(R.string.hykb_common_server_exception));
					}

					return;
				}

				try {
					JSONObject json = new JSONObject(responseText);
					CheckResponse checkResponse = new CheckResponse();
					// optInt yields 0 when the key is missing, so such a reply falls into the
					// failure branch below with code 0.
					checkResponse.setCode(json.optInt("code"));
					checkResponse.setMsg(json.optString("msg"));
					LogUtils.i(TAG, "code:" + checkResponse.getCode() + ":" + checkResponse.getMsg());
					CheckConfig config = new CheckConfig();
					checkResponse.setData(config);
					JSONObject data = json.optJSONObject("data");
					// Only code 1000 is parsed; any other code is reported as a failure with its message.
					if (checkResponse.getCode() != 1000) {
						if (listener != null) {
							listener.loadFailure(checkResponse.getCode(), checkResponse.getMsg());
						}

						return;
					}

					// 解析配置
					config.channelApps = config.parseAppList(data.optJSONArray("checkApp"));
					config.checkTip = data.optString("checkTip");
					config.website = data.optString("website");
					config.illegalApps = config.parseAppList(data.optJSONArray("illegalApp"));
					config.illegalAppTip = data.optString("illegalAppTip");
					if (listener != null) {
						listener.loadSuccess(checkResponse);
					}

				} catch (Exception e) {
					// Any parse error ends here as code -1, so the presenter still receives a
					// failure.
					if (listener != null) {
						listener.loadFailure(-1, e.getMessage());
					}
				}

			}

			public void onResponseError(int code, String msg) {
				LogUtils.i(TAG, "check onResponseError code:" + code + ",msg:" + msg);
				if (listener != null) {
					listener.loadFailure(code, msg);
				}

			}
		};
		// The sign covers the game id, a fixed "0", the API path and the timestamp as a string;
		// the same millisecond value is also sent as the time parameter, so both come from one
		// reading.
		String gameId = CommonMananger.getInstance().getGameId();
		long time = System.currentTimeMillis();
		String sign = VerifyUtils.getVerifySign(gameId, "0", "game/forceSdk/getCheckConfig", String.valueOf(time), "YOUR_SIGN_KEY");
		HashMap<String, Object> params = new HashMap<>();
		params.put("gameId", gameId);
		params.put("time", time);
		params.put("sign", sign);
		IHttpManager httpManager = GlobalManager.getInstance().getHttpManager();
		String url = GlobalManager.getInstance().getApiConfig().apiSDK3839Host().url + "game/forceSdk/getCheckConfig";
		// Package name and SDK version headers are set before the global manager handles the
		// header map.
		HashMap<String, String> headers = new HashMap<>();
		headers.put("packageName", CommonMananger.getInstance().getContext().getPackageName());
		headers.put("sdkVersion", "1.0.4.0");
		GlobalManager.getInstance().handlerApiHeader(headers);
		httpManager.requestPost(url, params, headers, httpListener);
	}

}
