/*
 * Runs the environment check for an activity. startCheck stores the activity and listener, the
 * presenter fetches the config, and the result comes back here through CheckView. On success the
 * required-app check runs first and the forbidden-app check only if it passes, so at most one
 * blocking dialog appears. Each outcome reaches the listener with a code, and the single shared
 * instance keeps the activity and listener of the latest call.
 */
package com.m3839.sdk.check;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.m3839.sdk.check.listener.CheckListener;
import com.m3839.sdk.check.ui.LimitDialog;
import com.m3839.sdk.common.base.AbstractManager;
import com.m3839.sdk.common.dialog.TipDialog;
import com.m3839.sdk.common.util.AppUtils;
import com.m3839.sdk.common.util.LogUtils;

public class CheckManager extends AbstractManager implements CheckView {

    /**
     * Created with this manager as its view, so results of requestCheck arrive at the two
     * CheckView callbacks below.
     */
    public ICheckPresenter presenter = new CheckPresenter(this);

    private CheckManager() {
    }

    /**
     * The nested class is only initialized on first access, so the instance is built once, when
     * getInstance is first called.
     */
    public static class SingletonHolder {
        public static final CheckManager INSTANCE = new CheckManager();
    }

    public static CheckManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public CheckListener listener;

    /**
     * Must run before any result arrives, because the callbacks use this activity for dialogs and
     * this listener for reporting; a later call replaces both.
     */
    public void startCheck(Activity activity, CheckListener listener) {
        this.activity = activity;
        this.listener = listener;
        ((CheckPresenter) presenter).requestCheck();
    }

    /**
     * 检查白名单应用是否存在
     */
    private boolean checkEnvFromChannelApp(final CheckConfig config) {
        // With no configured apps nothing is required, so the check passes.
        if (config.channelApps == null) return true;
        if (config.channelApps.size() <= 0) return true;
        int count = 0;
        for (int i = 0; i < config.channelApps.size(); i++) {
            if (AppUtils.getPackageInfo(activity, config.channelApps.get(i).packageName) != null) {
                LogUtils.i(TAG, "checkEnvFromChannelApp packageName:" + config.channelApps.get(i).packageName);
                // One installed match is enough, so the loop stops at the first package found.
                count = 1;
                break;
            }
        }
        LogUtils.i(TAG, "=============," + config.checkTip + "," +
                config.illegalAppTip + ",count:" + count);
        if (count >= 1) {
            return true;
        }
        // No listed app is installed: the dialog offers quitting, which kills the app's processes,
        // or opening the configured website when one is set.
        final LimitDialog dialog = new LimitDialog();
        dialog.setCancel("退出游戏")
                .setOnCancelClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtils.killAllProcess(activity);
                    }
                })
                .setConfirm("前往官网下载")
                .setOnConfirmClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(config.website)) return;
                        AppUtils.openUrl(activity, config.website);
                    }
                });
        dialog.setTitle("温馨提示")
                .setContent(config.checkTip)
                .show(activity);
        return false;
    }

    /**
     * 检查黑名单应用是否存在（并提示）
     */
    private boolean checkEnvFromIllegalApp(final CheckConfig config) {
        if (config.illegalApps == null) return true;
        if (config.illegalApps.size() <= 0) return true;
        int count = 0;
        StringBuilder appNames = new StringBuilder();
        for (int i = 0; i < config.illegalApps.size(); i++) {
            if (AppUtils.getPackageInfo(activity, config.illegalApps.get(i).packageName) != null) {
                LogUtils.i(TAG, "checkEnvFromIllegalApp packageName:" + config.illegalApps.get(i).packageName);
                // Names are joined with the ideographic comma, so installed matches named A and B
                // give "A、B", which replaces {appname} in the tip text.
                if (!TextUtils.isEmpty(appNames.toString())) appNames.append("、");
                appNames.append(config.illegalApps.get(i).appName);
                count++;
            }
        }
        // Any installed forbidden app blocks the game; the only button quits and kills the
        // processes.
        if (count > 0) {
            final LimitDialog dialog = new LimitDialog();
            dialog.setConfirm("退出游戏")
                    .setOnConfirmClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                            AppUtils.killAllProcess(activity);
                        }
                    });
            dialog.setTitle("温馨提示")
                    .setContent(config.illegalAppTip.replace("{appname}", appNames.toString()))
                    .show(activity);
            return false;
        }
        return true;
    }

    /**
     * Code 102 means no required app is installed, 103 that a forbidden app was found, and 101
     * that an exception occurred during the checks.
     */
    @Override
    public void onCheckSuccessListener(CheckConfig config) {
        try {
            if (!checkEnvFromChannelApp(config)) {
                if (listener != null) listener.onCheckFailureListener(102, "未安装关联App");
                return;
            }
            if (!checkEnvFromIllegalApp(config)) {
                if (listener != null) listener.onCheckFailureListener(103, "存在恶意应用");
                return;
            }
            if (listener != null) listener.onCheckSuccessListener();
        } catch (Exception e) {
            if (listener != null) listener.onCheckFailureListener(101, "检测异常");
        }
    }

    @Override
    public void onCheckFailureListener(int code, String msg) {
        if (listener != null) listener.onCheckFailureListener(code, msg);
        final TipDialog dialog = new TipDialog();
        dialog.setTitle("网络提示")
                .setContent("当前网络异常，请检查设备联网状态后重试")
                .setConfirm("退出游戏")
                .show(activity)
                .setOnConfirmClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        AppUtils.killAllProcess(activity);
                    }
                });
    }

}
