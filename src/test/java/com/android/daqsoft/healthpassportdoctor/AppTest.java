/*
 * Base class for Robolectric tests that drive the app's screens end to end. Before each test it
 * starts Servers, gives MediaPlayer media info and grants the runtime permissions. After each test
 * it stops Servers and forgets the screens it launched. Helpers launch screens and record their
 * controllers, type into and click views, and wait by running the main looper until a condition
 * holds. signIn chains the launch, typing and login click into the main screen.
 */
package com.android.daqsoft.healthpassportdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.daqsoft.healthpassportdoctor.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import standin.Servers;

/** Shared harness: the servers' stand-in behind the proxy setting, sign-in, waiting on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created fresh for each test in startServers.
     */
    protected Servers servers;
    /**
     * Static so the static helpers can reach it. launch() adds each screen with its controller,
     * and stopServers clears the map so screens do not carry over between tests.
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    @Before
    public void startServers() {
        servers = Servers.start();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Every data source reports a 3000 ms duration and no preparation delay, so any
                // sound the app prepares has media info.
                return new ShadowMediaPlayer.MediaInfo(3000, 0);
            }
        });
        // Granted up front so screens get past their permission checks. A test that needs a
        // refusal denies them again itself.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void stopServers() {
        servers.stop();
        controllers.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive there), 10 s at most. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is 10 s of wall-clock time away. Each pass runs all due main-looper work,
        // checks the condition, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                idle();
                if (condition.call()) return;
                assertTrue("timed out", System.currentTimeMillis() < end);
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Exceptions from the condition or from sleep become an AssertionError. A timeout is
            // already an AssertionError, which is an Error and not caught here, so it fails the
            // test unchanged.
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the screen through create, start, post-create, resume and visible.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        return c.get();
    }

    /** What started the screen, to pause, resume or destroy it as the system does. */
    protected static ActivityController<?> controller(Activity a) {
        return controllers.get(a);
    }

    /** Stops the servers and points the proxy setting at a closed port: no server can be reached. */
    protected void noNetwork() throws IOException {
        servers.stop();
        // Port 0 lets the system pick a free port. Closing the socket at once leaves nothing
        // listening there, so connections through that proxy are refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // Affects HTTP clients that honour the standard http.proxyHost and http.proxyPort
        // properties.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + closed.getLocalPort());
    }

    /** Waits for the app to start the given screen, then starts it as the system would. */
    protected static <T extends Activity> T next(Class<T> cls) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes and returns the oldest intent the app started, or
                // null. The assignment keeps that intent for the checks below.
                return (started[0] = shadowOf(app()).getNextStartedActivity()) != null;
            }
        });
        // Fails if the app started a different screen first.
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return launch(cls, started[0]);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(View v) {
        // performClick returns false when the view has no click listener, so clicking a dead view
        // fails here. idle() then runs the work the click posted.
        assertTrue(v.performClick());
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View find(View v, String text) {
        // Searches depth-first, parent before children, and returns the first match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    protected static void clickText(View root, String text) {
        // When no view shows the text, find returns null and click() fails with a
        // NullPointerException.
        click(find(root, text));
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void waitForToast(final String text) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared. An earlier toast with this text that was
                // followed by another one does not count.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** The launcher screen that the manifest names. */
    protected static LoginActivity start() {
        // Resolves the launch intent from the manifest's launcher entry and checks that it names
        // LoginActivity before starting it.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return launch(LoginActivity.class, intent);
    }

    protected static MainActivity signIn(String account, String password) {
        LoginActivity login = start();
        type(login, R.id.et_account, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        // The login click must lead the app to start MainActivity within waitFor's 10 s.
        return next(MainActivity.class);
    }

    protected static MainActivity signIn() {
        // The account and password most tests sign in with.
        return signIn("13800000001", "123456");
    }
}
