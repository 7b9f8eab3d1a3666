/*
 * Runs the app's launcher activity as the manifest names it, with the local server running, and
 * gives it time to finish and hand on. It then builds the screen it started and prints that
 * screen's class name and visible texts. Nothing is asserted; the output is meant to be read.
 */
package com.lorvoza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start as its host does it: the manifest's launcher activity, run under Robolectric
 * with the app-host stand-in running; prints the texts of the screen the start reaches.
 * Run it with: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher is found through the package manager, so this follows whatever activity the
        // manifest marks as the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                .setup().get();
        // The launcher screen hands on to the next one when it finishes.
        for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
            // Up to 100 rounds, each with 100 ms of looper time and 20 ms of real sleep, so both
            // timed hand-offs and work on other threads get to run.
            idleFor(100);
            Thread.sleep(20);
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        // If nothing was started, the launcher screen itself is printed.
        if (next != null) {
            screen = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        System.out.println("== " + screen.getClass().getSimpleName());
        System.out.print(screenText(screen.getWindow().getDecorView()));
    }
}
