/*
 * Drives the settings screen reached from the Me tab. Each test logs in and opens settings through
 * openSettings. It then clears the cache, logs out or opens help, and checks the toasts, the
 * session, the files on disk or the URL that was loaded. The waiting and text-reading helpers come
 * from the MeSupport base.
 */
package com.teldetra.hixgo.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;
import com.teldetra.hixgo.app.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J46 settings and clearing the cache, J43 log out, J47 help centre. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends MeSupport {

    /**
     * Logs in before opening the Me tab so that settings has a bound phone to show. It returns
     * only once that phone line is visible, which means the profile answer has been applied.
     */
    private static Activity openSettings(MainActivity main) {
        logIn();
        openMeTab(main, true);
        Activity settings = open(main, R.id.button_settings);
        waitUntil(() -> visibleTexts(settings.getWindow().getDecorView()).contains("已绑定" + SEED_PHONE));
        return settings;
    }

    @Test
    public void settingsShowTheBoundPhoneAndClearTheCache() throws Exception {
        Activity settings = openSettings(startMain());
        File cached = new File(settings.getCacheDir(), "picasso-cache/page.png");
        cached.getParentFile().mkdirs();
        // An empty file inside a subdirectory is enough for the check below: clearing must remove
        // nested content but leave the cache directory itself in place.
        new FileOutputStream(cached).close();

        settings.findViewById(R.id.clear_cache).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("清理缓存？", shadowOf(dialog).getTitle().toString());
        // The negative button is the one that confirms clearing here, as the success toast awaited
        // after it shows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "清理成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertTrue(settings.getCacheDir().exists());
    }

    @Test
    public void logoutEndsTheSessionAndTheMePageOffersLoginAgain() {
        MainActivity main = startMain();
        Activity settings = openSettings(main);
        settings.findViewById(R.id.logout_button).performClick();
        waitUntil(settings::isFinishing);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.getInstance().isLoggedIn());

        // Going back to the main activity lets the Me page refresh: the login prompt must appear
        // and the old nickname must be gone.
        back(main, settings);
        View me = main.findViewById(R.id.main_content);
        waitUntil(() -> visibleTexts(me).contains("登录"));
        assertFalse(visibleTexts(me).contains("小海"));
    }

    @Test
    public void helpOpensTheConfiguredHelpPage() {
        Activity settings = openSettings(startMain());
        Activity help = open(settings, R.id.help_layout);
        // Only the prefix is compared, because the token after userToken= depends on the login.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("http://127.0.0.1:" + PORT + "/page/help?userToken="));
    }
}
