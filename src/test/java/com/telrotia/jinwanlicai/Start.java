/*
 * Launches the app the way a launcher does, twice in one test, and reports the screen left in
 * front each time. `start` starts a StubServer only when the server property is unset, and points
 * HttpClient at it through that property. `launch` resolves the manifest's launcher activity and
 * then keeps starting every activity the previous one asked for, until none is pending. `idle`
 * advances the main looper in 50 ms steps so that server answers are applied. `show` prints the
 * visible texts found by `collectTexts` and writes the drawn window to a PNG. Both runs share one
 * application, so the second run begins from whatever state the first one left there.
 */
package com.telrotia.jinwanlicai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.server.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, twice (a first run, then a later one), against the server
 * stand-in (started here unless -Djinwanlicai.server is given), and prints the screen in front.
 * Not named *Test: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // The server stays null when an origin was given from outside, so the finally block stops
        // and clears only what this test started itself.
        StubServer server = null;
        if (System.getProperty(HttpClient.SERVER_PROPERTY) == null) {
            server = new StubServer(0);
            server.start();
            System.setProperty(HttpClient.SERVER_PROPERTY, server.origin());
        }
        try {
            show("first run", launch());
            show("next run", launch());
        } finally {
            if (server != null) {
                server.stop();
                System.clearProperty(HttpClient.SERVER_PROPERTY);
            }
        }
    }

    /** Starts the manifest's launcher and every screen started after it; returns the one in front. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that answers MAIN/LAUNCHER in this package; `get(0)` throws
        // when the manifest declares none.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // `setClassName` makes the intent explicit, so its component name can be turned into a
        // class below.
        Intent intent = main.setClassName(app, launcher.activityInfo.name);
        Activity front = null;
        // `getNextStartedActivity` takes each started intent off the application's queue and
        // returns null once the queue is empty, which ends the chain; `front` is then the last
        // screen built.
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            front = Robolectric.buildActivity(type, intent).setup().get();
            // Each screen gets 3000 ms, that is 60 rounds of the loop in `idle`, to receive its
            // answers before the next started intent is read.
            idle(3000);
            intent = shadowOf(app).getNextStartedActivity();
        }
        return front;
    }

    /** Lets the main looper and its clock run for a while, so that answers from the server are shown. */
    static void idle(long millis) throws InterruptedException {
        // For example, 3000 ms runs 60 rounds, and each round moves both clocks by 50 ms:
        // `idleFor` advances the looper's own clock, so delayed messages fire, and `sleep` passes
        // real time so that answers from other threads can arrive.
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    static void show(String run, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(decor, texts);
        System.out.println(run + ": " + activity.getClass().getName() + texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Only the run named "first run" writes first-run.png; any other name writes start.png, so
        // the two calls in `start` give two different files.
        File out = new File("target/screenshots/" + (run.equals("first run") ? "first-run" : "start") + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot -> " + out);
    }

    static void collectTexts(View view, StringBuilder texts) {
        // `isShown` is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole; empty texts are skipped too, and each text goes on its own indented line
        // after the class name.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
