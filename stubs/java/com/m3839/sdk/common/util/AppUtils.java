package com.m3839.sdk.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

import java.util.List;

/** Stand-in for the SDK's common library. */
public class AppUtils {
    /** Null when the package is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Finishes the activity and kills the app's processes, its own last. */
    public static void killAllProcess(Activity activity) {
        activity.finish();
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.uid == Process.myUid() && info.pid != Process.myPid()) Process.killProcess(info.pid);
            }
        }
        Process.killProcess(Process.myPid());
    }
}
