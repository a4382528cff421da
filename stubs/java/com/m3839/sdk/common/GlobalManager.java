package com.m3839.sdk.common;

import com.m3839.sdk.common.http.HttpManager;
import com.m3839.sdk.common.http.IHttpManager;

import java.util.Map;

/** Stand-in for the SDK's common library. */
public class GlobalManager {
    private static final GlobalManager INSTANCE = new GlobalManager();
    private final IHttpManager httpManager = new HttpManager();

    public static GlobalManager getInstance() {
        return INSTANCE;
    }

    public IHttpManager getHttpManager() {
        return httpManager;
    }

    public ApiConfig getApiConfig() {
        return new ApiConfig();
    }

    public void handlerApiHeader(Map<String, String> headers) {
        headers.put("gameId", CommonMananger.getInstance().getGameId());
    }

    public static class ApiConfig {
        /** The system property sdk.api.host, read by getApiConfig. */
        public String url = System.getProperty("sdk.api.host", "http://127.0.0.1:8080/");

        public ApiConfig apiSDK3839Host() {
            return this;
        }
    }
}
