package com.m3839.sdk.common;

import android.content.Context;

/** Stand-in for the SDK's common library. */
public class CommonMananger {
    private static final CommonMananger INSTANCE = new CommonMananger();
    private Context context;
    private String gameId;

    public static CommonMananger getInstance() {
        return INSTANCE;
    }

    /** The game's set-up call. */
    public void init(Context context, String gameId) {
        this.context = context.getApplicationContext();
        this.gameId = gameId;
    }

    public Context getContext() {
        return context;
    }

    public String getGameId() {
        return gameId;
    }
}
