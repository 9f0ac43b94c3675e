/*
 * Static helpers for screen measurement and unit conversion. They cover dp, px and sp scaling from
 * the context's display metrics, and screen height with or without system decoration. They also
 * read the current process name from procfs and adjust TabLayout tab margins reflectively. The
 * methods keep no state; setTabIndicatorPadding goes through getDisplayMetrics2 and so needs an
 * Activity context.
 */
package com.telrotia.jinwanlicai.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;

public class DisplayUtils {
    public DisplayUtils() {
        super();
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to nearest: density 2.75 and 10 dp
     * give 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return ((int) ((context.getResources().getDisplayMetrics().density * dp) + 0.5f));
    }

    /**
     * Inverse of dpToPx with the same rounding: 100 px at density 3 gives 33.33 + 0.5, truncated
     * to 33 dp.
     */
    public static int pxToDp(Context context, float px) {
        return ((int) ((px / context.getResources().getDisplayMetrics().density) + 0.5f));
    }

    /**
     * Returns null when the file cannot be read or is empty; the finally block closes the reader
     * on every path, including the early return.
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline separates arguments with NUL characters, and readLine stops only at a line
            // break; trim then strips leading and trailing NULs because it removes every char at
            // or below a space.
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public static int getRealScreenHeight(Context context) {
        // "window" is the value of Context.WINDOW_SERVICE; a failed reflective call leaves the
        // result at 0, so 0 means the height is unknown.
        Display display = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int heightPixels = 0;
        try {
            // getRealMetrics is looked up reflectively; it includes the system decoration area
            Class.forName("android.view.Display").getMethod("getRealMetrics",
                    DisplayMetrics.class).invoke(display, metrics);
            heightPixels = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return heightPixels;
    }

    /**
     * getMetrics can leave out system decoration such as a navigation bar, so this can be smaller
     * than getRealScreenHeight.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = ((WindowManager) context.getSystemService("window"));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= 23 ? true : false;
    }

    /**
     * left and right are in dp; every tab view gets those margins, zero padding and an equal share
     * of the strip width.
     */
    public static void setTabIndicatorPadding(Context context, TabLayout tabLayout, int left, int right) {
        Class tabLayoutClass = tabLayout.getClass();
        Field stripField = null;
        try {
            // the tab strip is a private field of TabLayout (named slidingTabIndicator in support 28)
            stripField = tabLayoutClass.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        stripField.setAccessible(true);
        LinearLayout tabStrip = null;
        try {
            tabStrip = ((LinearLayout) stripField.get(tabLayout));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Truncates instead of rounding like dpToPx: 5 dp at density 2.75 is 13.75, giving 13 px.
        int leftPx = ((int) (getDisplayMetrics2(context).density * left));
        int rightPx = ((int) (getDisplayMetrics2(context).density * right));
        int i = 0;
        while (i < tabStrip.getChildCount()) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip width equally among tabs; -1 is MATCH_PARENT
            // for the height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1f);
            params.leftMargin = leftPx;
            params.rightMargin = rightPx;
            tabView.setLayoutParams(params);
            tabView.invalidate();
            ++i;
        }
    }

    /**
     * The cast requires context to be an Activity; any other Context throws ClassCastException.
     */
    public static DisplayMetrics getDisplayMetrics2(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Returns an unrounded float that scales with the user's font size setting as well as density,
     * unlike the dp helpers.
     */
    public static float spToPx(float sp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
