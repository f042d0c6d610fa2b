/*
 * A runnable test that starts the app from its splash and prints the class name and visible texts
 * of the screen it reaches. When that screen is the first-run guide, it taps the guide's start
 * button and prints the screen that follows. startApp, follow and visibleTexts come from
 * AppTestSupport.
 */
package com.teldetra.hixgo;

import android.app.Activity;

import com.teldetra.hixgo.activities.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): launches SplashActivity under Robolectric against the
 * replacement server, lets it go on, and prints what the screen it opens shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTestSupport {

    @Test
    public void start() {
        Activity screen = startApp();
        print(screen);
        // Only the guide leads to a second printout; any other first screen is printed alone.
        if (screen instanceof NavigationActivity) {
            // The first run shows the guide; its start button goes on to the main screen.
            screen.findViewById(R.id.navigation_start).performClick();
            print(follow(screen));
        }
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        // Texts are printed in the order visibleTexts returns them from the window's decor view,
        // indented under the screen name.
        for (String text : visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
