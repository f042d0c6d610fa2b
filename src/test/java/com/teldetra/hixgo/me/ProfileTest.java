/*
 * Tests editing the avatar and nickname. pickPhoto opens the photo chooser, takes the gallery
 * intent it starts, writes the PNG bytes into upload/upload.png on external storage itself, and
 * reports a successful gallery result. It then hands the chooser's result to the screen that
 * opened it. profile reads what the server holds, and fetch proves that the uploaded photo comes
 * back byte for byte.
 */
package com.teldetra.hixgo.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

/** J45 editing the nickname and avatar, from the settings' profile screen and from the Me page's avatar. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends MeSupport {

    /**
     * Decoded once here. The tests expect the server to serve exactly these bytes at the photo
     * address it saves.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4z8AAAAMBAQBGQBtVAAAAAElFTkSuQmCC");

    /** Picks a photo in the chooser: the gallery's crop writes it to the file the chooser named. */
    private static Activity pickPhoto(Activity host, int avatarId) throws IOException {
        Activity chooser = open(host, avatarId);
        chooser.findViewById(R.id.btn_pick_photo).performClick();
        Intent gallery = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The file is written before the gallery result is delivered, so it exists when the
        // chooser handles that result.
        try (FileOutputStream out = new FileOutputStream(
                new File(Environment.getExternalStorageDirectory(), "upload/upload.png"))) {
            out.write(PNG);
        }
        // A successful result with an empty intent and no data.
        shadowOf(chooser).receiveResult(gallery, Activity.RESULT_OK, new Intent());
        back(host, chooser);
        return chooser;
    }

    /** The profile the server now holds for the app's session. */
    private static JsonObject profile() {
        return api("user/profile").getAsJsonObject("data");
    }

    @Test
    public void profileScreenUploadsTheNewAvatarAndSavesItWithTheNewNickname() throws Exception {
        MainActivity main = startMain();
        logIn();
        openMeTab(main, true);
        Activity settings = open(main, R.id.button_settings);
        Activity personal = open(settings, R.id.personal_information);
        EditText name = (EditText) personal.findViewById(R.id.info_edit);
        // The edit is made only after the screen has filled in the stored nickname.
        waitUntil(() -> name.getText().length() > 0);

        pickPhoto(personal, R.id.btn_avatar);
        name.setText("海淘达人");
        // The upload shows the loading overlay until the server answers with the photo's address.
        waitUntil(() -> personal.findViewById(R.id.loading_container).getVisibility() == View.GONE);
        personal.findViewById(R.id.btn_save).performClick();
        waitUntil(personal::isFinishing);
        // The save toast is read after the screen has finished.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        JsonObject saved = profile();
        assertEquals("海淘达人", saved.get("nickname").getAsString());
        assertArrayEquals(PNG, fetch(saved.get("photo").getAsString()));
        // Each screen is closed back in order: the profile screen to settings, then settings
        // (through its title's left view) to the main screen, whose Me tab then shows the new
        // nickname.
        back(settings, personal);
        settings.findViewById(R.id.title_left).performClick();
        back(main, settings);
        View me = main.findViewById(R.id.main_content);
        waitUntil(() -> visibleTexts(me).contains("海淘达人"));
    }

    @Test
    public void mePageAvatarUploadsThePickedPhotoToTheProfile() throws Exception {
        MainActivity main = startMain();
        logIn();
        openMeTab(main, true);
        // The current photo address is kept so the upload can be detected as a change.
        String oldPhoto = profile().get("photo").getAsString();

        // Cancelling the camera or the gallery starts no crop and returns no photo.
        Activity chooser = open(main, R.id.avatar);
        chooser.findViewById(R.id.btn_take_photo).performClick();
        // The camera is cancelled with no data. The gallery is then cancelled the same way.
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        chooser.findViewById(R.id.btn_pick_photo).performClick();
        shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // After both cancellations no further screen, such as a crop, has started, and the chooser
        // stays open.
        assertNull(shadowOf(chooser).getNextStartedActivity());
        assertFalse(chooser.isFinishing());

        pickPhoto(main, R.id.avatar);
        // The upload runs asynchronously, so the server's profile is polled until its photo
        // address changes.
        waitUntil(() -> !profile().get("photo").getAsString().equals(oldPhoto));
        assertArrayEquals(PNG, fetch(profile().get("photo").getAsString()));
    }
}
