/*
 * Base class for every Robolectric test here. Before each test it makes sure a local AppHostStub
 * server is running with app.host pointing at it, and it sets StudyOptionActivity.isDeafult to 0.
 * Subclasses drive screens with launch, click and type, then call next, which takes the intent the
 * last click started and builds that activity from it; so a click must come before each next.
 * idle, idleFor and waitFor run queued main-looper work, and screenText flattens a view tree into
 * the text a user would read.
 */
package com.lorvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import apphost.AppHostStub;

import com.lorvoza.activity.StudyOptionActivity;
import com.lorvoza.helper.LorvoZaApp;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What the tests share: the app-host stand-in on 127.0.0.1 (app.host points at it), and the
 * steps a user takes from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Starts the stand-in once per JVM and points app.host at it, unless app.host is set. */
    public static void startAppHost() throws Exception {
        // The property check keeps a single server per JVM across all test classes. It also lets a
        // run aim app.host at another host by setting the property beforehand.
        if (System.getProperty("app.host") == null) {
            // Port 0 lets the OS pick a free port; the chosen port is read back from the server's
            // bound address.
            int port = AppHostStub.start(0).getAddress().getPort();
            System.setProperty("app.host", "http://127.0.0.1:" + port);
        }
    }

    @Before
    public void setUpApp() throws Exception {
        // Runs before every test, but only the first call starts a server.
        startAppHost();
        // The process starts with the default study options not yet applied.
        StudyOptionActivity.isDeafult = 0;
    }

    protected LorvoZaApp app() {
        return LorvoZaApp.getInstance();
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and are filled before the test reads them.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens the screen that the given one started, checking which it is. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns. That is why a test can click on
        // one screen many times and call next after each click, checking every started screen
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started no screen", intent);
        // The target class is compared by name before launching, so a screen that starts the wrong
        // activity fails here rather than later.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return launch(screen, intent);
    }

    protected static void click(Activity screen, int id) {
        // performClick runs the listener at once; idle then drains whatever it posted to the main
        // looper.
        screen.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Unlike idle, this also moves the looper clock forward, so posts delayed by up to millis
        // run too.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets the main looper run until the condition holds, as a request's answer comes back. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 200 rounds with 25 ms of real sleep, about five seconds in all, so work finishing
        // on other threads has time to post its result to the looper.
        for (int i = 0; i < 200; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        fail("timed out");
    }

    /** The texts a user sees on the screen: each shown text, or an empty field's hint. */
    public static String screenText(View view) {
        // A view that is not VISIBLE contributes nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty TextView falls back to its hint, so an empty EditText shows its prompt.
            // Each non-empty text ends with a newline.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            return text == null || text.length() == 0 ? "" : text + "\n";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a group gives an empty string.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
