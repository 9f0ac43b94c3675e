package com.telrotia.jinwanlicai.Application;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's Application: holds the app-wide Context and the list of open screens, which each screen
 * joins in onCreate and leaves in onDestroy, so that all of them can be finished at once.
 */
public class AppContext extends Application {
    private static AppContext instance;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Leaves the app: finishes every open screen. */
    public static void exitApp() {
        finishAll();
    }

    /** After the gesture lock gives up on the start path: the start screens close, MainActivity follows. */
    public static void finishLaunch() {
        finishAll();
    }

    /** Another user signed in: the previous user's screens close. */
    public static void resetUserState() {
        finishAll();
    }

    private static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
