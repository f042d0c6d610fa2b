/*
 * Shared steps for the account tests, built on AppTestSupport. They tap views, wait for background
 * work with waitUntil and follow the activities a tap starts with follow. Activity results are
 * passed between screens by hand with Robolectric's receiveResult. meNameAfter does this before it
 * reads the name the Me tab shows.
 */
package com.teldetra.hixgo.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.teldetra.hixgo.AppTestSupport;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.LoginActivity;
import com.teldetra.hixgo.activities.MainActivity;

import shopserver.ShopServer;

/** The account screens' steps, as a user takes them. */
abstract class AccountScreens extends AppTestSupport {

    /** Taps an entry of the Me tab and returns the screen it opens. */
    static Activity openFromMe(MainActivity main, int entry) {
        main.findViewById(R.id.main_tab_me).performClick();
        // The Me tab's entries exist only after the tab switch, so the entry is waited for rather
        // than looked up at once.
        waitUntil(() -> main.findViewById(entry) != null);
        main.findViewById(entry).performClick();
        // follow returns the activity that the entry's tap started.
        return follow(main);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps the screen's code button and types the code the server sent to the phone. */
    static void typeSmsCode(Activity screen, int button, int codeInput, String phone) {
        screen.findViewById(button).performClick();
        // The server records the code only once the request is done, so the helper waits for it
        // before typing it in.
        waitUntil(() -> ShopServer.smsCode(phone) != null);
        type(screen, codeInput, ShopServer.smsCode(phone));
    }

    /** Hands the closed login screen's result back to the Me tab and waits for the name it shows. */
    static String meNameAfter(MainActivity main, Activity login, String expected) {
        waitUntil(login::isFinishing);
        // Only the login screen's result code is handed over, with no data Intent.
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), shadowOf(login).getResultCode(), null);
        TextView name = main.findViewById(R.id.username);
        // The name is filled in after the result arrives, so the helper waits for the expected
        // text instead of reading it at once.
        waitUntil(() -> name.getText().toString().equals(expected));
        return name.getText().toString();
    }
}
