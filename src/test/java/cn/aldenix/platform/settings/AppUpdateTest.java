/*
 * Sets the server's appVersion, logs in so the main screen's update check runs, and follows its
 * MaterialDialogs through dialogWith. A newer version is offered with its description and
 * downloaded to touming/app, with the dots of its versionName turned into underscores in the file
 * name. It is then passed to the installer as a FileProvider URI with a read grant. A version
 * equal to the app's own is not offered.
 */
package cn.aldenix.platform.settings;

import android.content.Intent;
import android.os.Environment;

import cn.aldenix.platform.home.HomeTestSupport;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * T2: the main screen's update check (onResume) against the server's app version: a newer one is
 * offered, downloaded and handed to the installer through the FileProvider.
 */
public class AppUpdateTest extends HomeTestSupport {

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        // Version 2 is above the app's own version 1, so an offer is expected.
        server.obj("appVersion").fluentPut("version", 2).fluentPut("versionName", "1.1.0").fluentPut("desc", "<p>修复问题</p>");
        // External storage must be mounted for the download folder to exist.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        login();
        waitFor("update offer", () -> dialogWith("发现新版本:V1.1.0") != null);
        MaterialDialog offer = dialogWith("发现新版本:V1.1.0");
        // The HTML description shows as plain text; trim drops the whitespace around it.
        assertEquals("修复问题", offer.getContentView().getText().toString().trim());

        offer.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("download", () -> dialogWith("新版本下载完成") != null);
        // versionName 1.1.0 becomes 1_1_0 in the file name; the file holds the 186 bytes the
        // server sends.
        File apk = new File(Environment.getExternalStorageDirectory(), "touming/app/touming1_1_0.apk");
        assertTrue(apk.exists());
        assertEquals(186, apk.length());

        // Empties the record of started intents, so nextStarted returns the install intent.
        drainStarted();
        dialogWith("新版本下载完成").getActionButton(DialogAction.POSITIVE).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://cn.aldenix.platform.fileprovider/external/touming/app/touming1_1_0.apk", install.getData().toString());
        // The read grant lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void versionThatIsNotNewerIsNotOffered() {
        // the app is version 1 (manifest versionCode)
        server.obj("appVersion").fluentPut("version", 1).fluentPut("versionName", "1.0.0");
        login();
        // Lets the check finish, so a missing dialog means none was offered rather than not yet
        // shown.
        settle();
        assertNull(dialogWith("发现新版本"));
    }
}
