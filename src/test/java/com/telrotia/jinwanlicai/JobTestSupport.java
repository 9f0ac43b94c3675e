package com.telrotia.jinwanlicai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.server.StubServer;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the jobs' tests: the server stand-in in-process, a signed-in user, and waiting for answers. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {
    /** Seeded user with a trade password (123456), a bound card and a balance. */
    protected static final String USER = "13800000001";
    /** Seeded user without card or trade password. */
    protected static final String NEW_USER = "13800000002";
    protected static final String PASSWORD = "abc12345";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty(HttpClient.SERVER_PROPERTY, server.origin());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(HttpClient.SERVER_PROPERTY);
        server.stop();
    }

    /** LocalBroadcastManager keeps the first application it saw; each test's application gets its own. */
    @Before
    public void freshLocalBroadcasts() throws Exception {
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a user in as the login screen leaves it: the token and the phone in their prefs files. */
    protected static String signIn(String phone) {
        String token = server.login(phone, PASSWORD);
        context().getSharedPreferences("AppToken", Context.MODE_PRIVATE).edit().putString("loginToken", token).commit();
        context().getSharedPreferences("UserId", Context.MODE_PRIVATE).edit().putString("UserId", phone).commit();
        return token;
    }

    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <A extends Activity> A start(Class<A> type) {
        return start(type, new Intent(context(), type));
    }

    /** Runs the main looper until the condition holds (answers from the server arrive on it), at most 10 s. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Runs the main looper for a while, for answers that change nothing a test can wait on. */
    protected static void idleFor(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The screen the app asked to start next, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text shown below a view, one a line. */
    protected static String shownTexts(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
