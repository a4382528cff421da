/*
 * Robolectric tests that run the check against a local config server, launched as a child java
 * process with one JSON file per game id. Game 1 names a website, game 2 an empty one, game 3 is
 * an empty file and game 4 returns code 2. Each test installs packages, runs CheckExample.check,
 * and asserts the outcome string and the latest dialog's texts.
 */
package com.m3839.sdk.check;

import static com.m3839.sdk.check.CheckExample.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.m3839.sdk.common.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Runs startCheck against the stand-in server, started as users start it. */
@RunWith(RobolectricTestRunner.class)
public class CheckManagerTest {
    static Process server;
    static String host;
    Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        Path dir = Files.createTempDirectory("games");
        Files.writeString(dir.resolve("1.json"), config("http://w"));
        Files.writeString(dir.resolve("2.json"), config(""));
        Files.writeString(dir.resolve("3.json"), "");
        Files.writeString(dir.resolve("4.json"), "{\"code\":2,\"msg\":\"m\"}");
        // Source-file launch with a path relative to the working directory, so tests must run from
        // the project root; port 0 asks for a free port.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/CheckConfigServer.java", "0", dir.toString()).start();
        // readLine blocks until the child prints its first line, which is taken as the port.
        host = "http://127.0.0.1:" + new BufferedReader(new InputStreamReader(server.getInputStream())).readLine() + "/";
    }

    static String config(String website) {
        return ("{'code':1000,'data':{'checkApp':[{'packageName':'c'}],'checkTip':'tip','website':'" + website + "','illegalApp':"
                + "[{'packageName':'a','appName':'A'},{'packageName':'b','appName':'B'}],'illegalAppTip':'bad {appname}'}}").replace('\'', '"');
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        // Set before every test because noServerGivesCodeThenNetworkDialog points the property at
        // a closed port.
        System.setProperty("sdk.api.host", host);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void click(Dialog dialog, String text) {
        // Every touchable is cast to Button, so the dialog must hold no other touchable views;
        // every button whose label matches is clicked.
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (((Button) view).getText().equals(text)) view.performClick();
        }
    }

    @Test
    public void passesWithChannelAppAndNoIllegalApp() throws Exception {
        install(activity, "c");
        assertEquals("success", check(activity, "1"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingChannelAppGives102AndItsDialog() throws Exception {
        assertEquals("102 未安装关联App", check(activity, "1"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("[温馨提示, tip, 退出游戏, 前往官网下载]", texts(dialog).toString());
        click(dialog, "前往官网下载");
        assertEquals("http://w", shadowOf(activity).getNextStartedActivity().getDataString());
        click(dialog, "退出游戏");
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyWebsiteLeavesDialogOpen() throws Exception {
        check(activity, "2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, "前往官网下载");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void illegalAppsGive103WithTheirNames() throws Exception {
        install(activity, "c", "a", "b");
        assertEquals("103 存在恶意应用", check(activity, "1"));
        // {appname} is replaced by both installed illegal apps' names joined with 、, so bad
        // {appname} becomes bad A、B; this dialog has only the exit button.
        assertEquals("[温馨提示, bad A、B, 退出游戏]", texts(ShadowDialog.getLatestDialog()).toString());
    }

    @Test
    public void noServerGivesCodeThenNetworkDialog() throws Exception {
        // Binding port 0 and then closing the socket leaves a port with nothing listening; only
        // the -1 prefix is asserted.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sdk.api.host", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        assertTrue(check(activity, "1").startsWith("-1 "));
        assertEquals("[网络提示, 当前网络异常，请检查设备联网状态后重试, 退出游戏]", texts(ShadowDialog.getLatestDialog()).toString());
    }

    @Test
    public void emptyBodyGivesServerException() throws Exception {
        assertEquals("-1 " + activity.getString(R.string.hykb_common_server_exception), check(activity, "3"));
    }

    @Test
    public void otherCodeIsAFailure() throws Exception {
        assertEquals("2 m", check(activity, "4"));
    }

    @Test
    public void finishingActivityHearsNothing() throws Exception {
        activity.finish();
        // The activity is finished before the check, so no listener method is expected to fire,
        // and check returns null only after its full wait of about 5 s.
        assertNull(check(activity, "1"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
