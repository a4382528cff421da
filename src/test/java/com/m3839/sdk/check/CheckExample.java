/*
 * Robolectric driver for the check. run installs the packages named in the installed property,
 * checks the gameId property's game, and prints the outcome and the latest dialog's texts. check
 * clears the shared outcome, starts the check with a listener that writes it, and idles the main
 * looper until it is set. CheckManagerTest reuses these static helpers.
 */
package com.m3839.sdk.check;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.m3839.sdk.check.listener.CheckListener;
import com.m3839.sdk.common.CommonMananger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game's part; run as the README says. */
@RunWith(RobolectricTestRunner.class)
public class CheckExample {
    /**
     * Static so the anonymous listener can write it; it is reset by every check, so checks must
     * not overlap.
     */
    static String outcome;

    @Test
    public void run() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An unset property gives "", which splits to one empty name that install skips, so
        // nothing is installed.
        install(activity, System.getProperty("installed", "").split(","));
        System.out.println("outcome: " + check(activity, System.getProperty("gameId", "1001")));
        System.out.println("dialog: " + texts(ShadowDialog.getLatestDialog()));
    }

    static void install(Activity activity, String... packageNames) {
        for (String packageName : packageNames) {
            PackageInfo info = new PackageInfo();
            info.packageName = packageName;
            // Registers the package with Robolectric's shadow package manager so lookups of it
            // succeed.
            if (!packageName.isEmpty()) shadowOf(activity.getPackageManager()).installPackage(info);
        }
    }

    /** Runs the check, idling the main looper: "success", "code msg" or null after 5 s. */
    static String check(Activity activity, String gameId) throws InterruptedException {
        outcome = null;
        CommonMananger.getInstance().init(activity, gameId);
        CheckManager.getInstance().startCheck(activity, new CheckListener() {
            public void onCheckSuccessListener() {
                outcome = "success";
            }

            public void onCheckFailureListener(int code, String error) {
                outcome = code + " " + error;
            }
        });
        // Up to 500 rounds of a 10 ms sleep and a main-looper idle, about 5 s in all; idling runs
        // work queued on the main thread, and the loop ends once a listener method has set
        // outcome.
        for (int i = 0; i < 500 && outcome == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return outcome;
    }

    /** The texts of a dialog's views (title, content, buttons), in order. */
    static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        // No dialog gives an empty list; otherwise the walk starts at the content frame.
        if (dialog != null) collect(dialog.findViewById(android.R.id.content), texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        // Pre-order walk: a view's text comes before its children's, and Buttons are TextViews, so
        // their labels are included.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
