/*
 * One Robolectric test that starts the local backend, launches the app and follows its routing,
 * waiting up to 3000 ms per screen. It then saves the last screen as target/screen.png. NATIVE
 * graphics mode is used so that drawing produces real pixels.
 */
package com.cyvelix.nt.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import backend.Backend;

/**
 * The start command (see README): runs the backend stand-in and the app from its launcher, follows the
 * screens the app routes to, prints the one it reached and saves a picture of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Phone.startBackend();
        try {
            Activity screen = Phone.follow(Phone.launch(), 3000);
            File png = Phone.screenshot(screen, new File("target/screen.png"));
            System.out.println("reached screen: " + screen.getClass().getName());
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            // Stopped in finally, so a failing launch still shuts the backend down.
            backend.stop();
        }
    }
}
