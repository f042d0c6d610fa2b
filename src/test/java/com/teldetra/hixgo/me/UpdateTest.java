/*
 * Checks the in-app update flow. ShopServer.publishUpdate announces a version before startMain,
 * and the main activity then starts the update screen, which the tests follow. One test downloads
 * the package and inspects the install intent. The other forces the update and stops the shared
 * server so that the download fails. Because server and PORT are shared through MeSupport, the
 * failing test must bring the server back before it ends.
 */
package com.teldetra.hixgo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.AppUpdateActivity;
import com.teldetra.hixgo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import shopserver.ShopServer;

/** J3: a new version announced by the config is offered on the main screen, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends MeSupport {

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() {
        // false makes the update optional, so the main screen must stay open, as the last
        // assertion checks.
        ShopServer.publishUpdate("修复了若干问题", false);
        MainActivity main = startMain();
        Activity update = follow(main);
        assertTrue(update instanceof AppUpdateActivity);
        assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("修复了若干问题"));

        update.findViewById(R.id.download_update).performClick();
        waitUntil(update::isFinishing);
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals(new File(update.getExternalCacheDir(), "hixgo_temp.apk"), apk);
        // The file must be exactly the 64 KiB the server sends, which shows the whole body was
        // written to disk.
        assertEquals(64 * 1024, apk.length());
        assertFalse(main.isFinishing());
    }

    @Test
    public void forcedUpdateLeavesNoMainScreenAndAFailedDownloadOffersRetry() throws Exception {
        // true forces the update, so startMain already finishes the main activity before the
        // update screen is followed.
        ShopServer.publishUpdate("修复了若干问题", true);
        MainActivity main = startMain();
        assertTrue(main.isFinishing());
        Activity update = follow(main);
        server.stop();
        try {
            update.findViewById(R.id.download_update).performClick();
            Button button = (Button) update.findViewById(R.id.download_update);
            waitUntil(() -> "重试".equals(button.getText().toString()));
            assertTrue(button.isEnabled());
        } finally {
            server = ShopServer.start(PORT);
        }
    }
}
