/*
 * Creates a short message either as a platform Toast or, when the app's notification permission is
 * off and the context is an Activity, as an AnimatedPopup, and wraps whichever was made. The
 * permission is checked through AppOpsManager by reflection, and the result is cached in a static
 * field shared by all instances. The show, cancel and setText methods test the wrapped object's
 * runtime type and forward to it, so a wrapper whose creation failed does nothing.
 */
package com.telrotia.jinwanlicai.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.widget.Toast;

import java.lang.reflect.Method;

public class SafeToast {
    private static final String OP_POST_NOTIFICATION_NAME = "OP_POST_NOTIFICATION";
    private static final String CHECK_OP_METHOD = "checkOpNoThrow";
    public static final int NOTIFY_ENABLED = 0;
    public static final int NOTIFY_DISABLED = 1;
    // -1 until the notification permission has been checked
    private static int notifyState = -1;
    /**
     * Holds either an AnimatedPopup or a Toast, and stays null if the text constructor caught an
     * exception.
     */
    private Object toast;

    private SafeToast(Context context, String text, int duration) {
        try {
            // The text constructor rechecks the permission on every call and overwrites the cached
            // state, while the resource constructor checks only while the state is still -1.
            notifyState = (isNotificationEnabled(context) ? NOTIFY_ENABLED : NOTIFY_DISABLED);
            if (notifyState == NOTIFY_DISABLED && context instanceof Activity) {
                toast = AnimatedPopup.makeText(context, text, duration);
            } else {
                toast = Toast.makeText(context, text, duration);
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, leaving toast null.
            e.printStackTrace();
        }
    }

    private SafeToast(Context context, int resId, int duration) {
        if (notifyState == -1) {
            notifyState = (isNotificationEnabled(context) ? NOTIFY_ENABLED : NOTIFY_DISABLED);
        }
        if (notifyState == NOTIFY_DISABLED && context instanceof Activity) {
            toast = AnimatedPopup.makeText(context, resId, duration);
        } else {
            toast = Toast.makeText(context, resId, duration);
        }
    }

    public static SafeToast makeText(Context context, String text, int duration) {
        return new SafeToast(context, text, duration);
    }

    public static SafeToast makeText(Context context, int resId, int duration) {
        return new SafeToast(context, resId, duration);
    }


    public void show2() {
        if (toast instanceof AnimatedPopup) {
            ((AnimatedPopup) toast).show();
        } else if (toast instanceof Toast) {
            ((Toast) toast).show();
        }
    }


    public void cancel2() {
        if (toast instanceof AnimatedPopup) {
            ((AnimatedPopup) toast).cancel();
        } else if (toast instanceof Toast) {
            ((Toast) toast).cancel();
        }
    }

    public void setText2(int resId) {
        if (toast instanceof AnimatedPopup) {
            ((AnimatedPopup) toast).setText(resId);
        } else if (toast instanceof Toast) {
            ((Toast) toast).setText(resId);
        }
    }

    public void setText3(CharSequence s) {
        if (toast instanceof AnimatedPopup) {
            ((AnimatedPopup) toast).setText(s);
        } else if (toast instanceof Toast) {
            ((Toast) toast).setText(s);
        }
    }

    private static boolean isNotificationEnabled(Context context) {
        boolean status = true;
        // Below API 19 the check is skipped and notifications count as enabled.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                Class appOpsClazz = Class.forName(AppOpsManager.class.getName());
                // Reads the static OP_POST_NOTIFICATION op code; the argument to get is ignored
                // for a static field.
                Integer value = ((Integer) appOpsClazz.getDeclaredField(OP_POST_NOTIFICATION_NAME).get(Integer.class));
                Method m1 = appOpsClazz.getMethod(CHECK_OP_METHOD, int.class, int.class, String.class);
                // checkOpNoThrow takes the op, uid and package and returns a mode, and only
                // MODE_ALLOWED counts as enabled.
                int result = ((Integer) m1.invoke(manager, value, uid, packageName));
                status = (result == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflection failure keeps the default of true, so the platform Toast is used.
                e.printStackTrace();
            }
        }
        return status;
    }

}
