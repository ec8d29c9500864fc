package com.calnelia.dcpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnelia.dcpro.banner.ActivityStack;
import com.calnelia.dcpro.jpush.PushService;
import com.calnelia.dcpro.jpush.TokenService;
import com.calnelia.dcpro.task.TaskManager;
import com.calnelia.dcpro.view.impl.home.HomeActivity;
import com.calnelia.dcpro.view.impl.home.MeFragment;

import dc.framework.http.AppConfig;
import dcserver.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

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
    /** The activities this run started; they end with it. */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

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

    /**
     * Each test is one run of the app: its activities end with it, and the app's process-wide
     * singletons and event bus are dropped, as a new process would not have them.
     */
    @After
    public void endRun() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished or destroyed by the app itself
            }
        }
        ActivityStack.activities.clear();
        for (Class<?> c : new Class<?>[]{TokenService.class, PushService.class, TaskManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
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
            controllers.add(controller);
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

    /** A tap; the looper runs once after it. */
    protected static void click(View v) {
        assertTrue(v.performClick());
        Idle.until(() -> true, 0);
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The shown view with this text (buttons wired by android:onClick have no id), or null. */
    protected static View withText(View v, String text) {
        if (v.isShown() && v instanceof TextView && text.equals(text(v))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the screen's first n requests have answered, where nothing else on it shows
     * their answer: each request shows its "加载中..." dialog once it goes out and closes it with
     * the answer.
     */
    protected static void answered(Activity a, int n) {
        Idle.until(() -> {
            int shown = 0;
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                Context c = d.getContext();
                while (c != a && c instanceof ContextWrapper) {
                    c = ((ContextWrapper) c).getBaseContext();
                }
                if (d instanceof ProgressDialog && c == a) {
                    if (d.isShowing()) {
                        return false;
                    }
                    shown++;
                }
            }
            return shown >= n;
        }, 10000);
    }

    /** A view of the home screen's Me tab. */
    protected static View me(HomeActivity home, int id) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no Me tab");
    }

    /** Taps the digits on the trade-password number pad. */
    protected static void digits(Activity pad, String digits) {
        int[] keys = {R.id.num_zero, R.id.num_one, R.id.num_two, R.id.num_three, R.id.num_four, R.id.num_five,
                R.id.num_six, R.id.num_seven, R.id.num_eight, R.id.num_nine};
        for (char c : digits.toCharArray()) {
            click(pad.findViewById(keys[c - '0']));
        }
    }

    /** Logs in on the login screen and waits for it to close. */
    protected static void logIn(Activity login, String phone, String password) {
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login.findViewById(R.id.login));
        Idle.until(login::isFinishing, 5000);
    }
}
