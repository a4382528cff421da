/*
 * Holds the check settings from the server reply: tip texts, a website, a list of apps one of
 * which must be installed and a list of apps none of which may be. parseAppList builds both lists.
 */
package com.m3839.sdk.check;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckConfig {
    // 白名单提示信息
    public String checkTip;
    // 官网地址
    public String website;
    // 非法应用提示信息
    public String illegalAppTip;
    // 白名单应用
    public List<CheckApp> channelApps;
    // 非法应用
    public List<CheckApp> illegalApps;

    /**
     * A null array gives an empty list; non-object entries are skipped and absent keys become
     * empty strings, so [{"packageName":"a"},5] yields one app with an empty appName.
     */
    public final List<CheckApp> parseAppList(JSONArray jsonArray) {
        List<CheckApp> apps = new ArrayList<>();
        if (jsonArray == null) return apps;
        for (int i = 0, len = jsonArray.length(); i < len; i++) {
            CheckApp app = null;
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            if (jsonObject != null) {
                app = new CheckApp();
                app.packageName = jsonObject.optString("packageName");
                app.appName = jsonObject.optString("appName");
            }
            if (app != null) apps.add(app);
        }
        return apps;
    }
}
