package com.calnelia.dcpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import dc.framework.http.AppConfig;
import dcserver.Server;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.BindException;
import java.net.URI;

/**
 * Runs the app as it is joined: the server stand-in on the port that AppConfig's server_url
 * names (started once, or the one already running there), the launcher from the manifest and
 * each screen the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The server this JVM started, or null when another process serves the port. */
    protected static Server server;
    private static boolean started;

    @Before
    public void startServer() throws IOException {
        if (!started) {
            started = true;
            try {
                server = Server.start(URI.create(AppConfig.HttpUrlConfig.server_url).getPort());
            } catch (BindException e) {
                server = null;
            }
        }
    }

    /** After a test stopped the server: a fresh one on the same port. */
    protected static void restartServer() throws IOException {
        server.stop();
        server = Server.start(URI.create(AppConfig.HttpUrlConfig.server_url).getPort());
    }

    /** Starts the activity the manifest names as the launcher. */
    protected Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Builds and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            Idle.until(() -> true, 0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another one and starts that one. */
    protected <T extends Activity> T follow(Activity from) {
        Idle.until(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        return start(shadowOf(from).getNextStartedActivity());
    }
}
