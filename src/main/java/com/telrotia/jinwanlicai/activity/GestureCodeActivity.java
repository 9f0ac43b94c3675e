/*
 * Shows the gesture-lock screen and reacts to the gesture view's progress. setupGesture loads the
 * user id, falling back to "0", and the gesture stored for it. It registers a local receiver for
 * "GesturebroadCast" intents and initialises the large lock view with the target extras. It then
 * shows or hides the phone greeting, forget link, skip link, toolbar and date row according to the
 * "from" extra. When a stored gesture exists, it becomes the view's answer and a lock listener is
 * attached. The receiver turns each broadcast "value" into a hint change, a finish or a result
 * code, and onDestroy unregisters it and drops any cached first drawing.
 */
package com.telrotia.jinwanlicai.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.Lock.GestureLockViewGroup;
import com.telrotia.jinwanlicai.Lock.GestureLockViewGroupLittle;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.CacheHolder;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.IconFontTextView;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GestureCodeActivity extends AppCompatActivity {
    private TextView phoneText;
    private TextView forgetText;
    private TextView jumpText;
    private Toolbar toolbar;

    private TextView hintText;
    private GestureLockViewGroup gestureView;
    private GestureLockViewGroupLittle littleGestureView;

    private TextView date1Text;
    private TextView date2Text;
    private LinearLayout dateLayout;

    private LoadingDialog2 loadingDialog;
    /**
     * Time of the last back press in the launch flow, used by onKeyDown's two-second double-press
     * exit.
     */
    private long lastBackTime = 0L;

    private GestureBroadcastReceiver receiver;

    /**
     * These are static, so they outlive this instance and other classes can read them. Every
     * setupGesture call overwrites both from the new intent, and onKeyDown reads fromSource.
     */
    public static String fromSource;
    public static String cancelSource;
    private String userId;
    /**
     * Stored gesture for the current user, read from the preferences file named after the user id,
     * under that same id as key. Null means none is saved.
     */
    private String gestureKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_code);
        setupGesture();
    }

    private void setupGesture() {
        // With no stored user id, "0" is used, so the preference lookups below still get a
        // non-null file name and key.
        userId = this.getSharedPreferences("UserId", MODE_PRIVATE).getString("UserId", null);
        if (userId == null) {
            userId = "0";
        }
        Intent intent = this.getIntent();
        String mTargetClass = intent.getStringExtra("web_url");
        // source defaults to 1 when the extra is missing. Both values are only handed to
        // gestureView.init.
        int mTargetId = intent.getIntExtra("source", 1);
        fromSource = intent.getStringExtra("from");
        cancelSource = intent.getStringExtra("cancle");
        gestureKey = this.getSharedPreferences(userId, MODE_PRIVATE).getString(userId, null);
        // Registered here and unregistered in onDestroy. The receiver only hears broadcasts sent
        // through LocalBroadcastManager.
        receiver = new GestureBroadcastReceiver();
        IntentFilter filter = new IntentFilter("GesturebroadCast");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);//注册广播监听
        gestureView = (GestureLockViewGroup) findViewById(R.id.gesture_view);
        littleGestureView = (GestureLockViewGroupLittle) findViewById(R.id.gesture_little_view);
        forgetText = (TextView) findViewById(R.id.gesture_forget);
        jumpText = (TextView) findViewById(R.id.gesture_jump);
        IconFontTextView backView = (IconFontTextView) findViewById(R.id.gesture_back);
        this.gestureView.init(GestureCodeActivity.this, mTargetClass, mTargetId);
        toolbar = (Toolbar) findViewById(R.id.gesture_toolbar);
        hintText = (TextView) findViewById(R.id.gesture_text);
        dateLayout = (LinearLayout) findViewById(R.id.gesture_date_ll);
        date1Text = (TextView) findViewById(R.id.gesture_date1);
        date2Text = (TextView) findViewById(R.id.gesture_date2);
        phoneText = (TextView) findViewById(R.id.gesture_phone);
        // Fills the date row, which the final else branch below hides for unknown sources.
        updateDate();
        // The welcome, launch, MainActivity and H5JSActivity branches all show the unlock layout:
        // no toolbar, a grey hint, the forget link and a masked greeting. RegisterSuccess shows
        // the skip link and hides the back button. Any other or missing source hides the phone
        // text, the forget link and the date row.
        if (fromSource != null && fromSource.equals("welcome")) {
            toolbar.setVisibility(View.GONE);
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
            littleGestureView.setVisibility(View.GONE);
            littleGestureView.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            // Masks the middle four characters, so "13812345678" becomes "138****5678".
            // substring(7, 11) needs at least 11 characters, so these branches expect an id of
            // that length.
            String phoneNO = userId.substring(0, 3) + "****" + userId.substring(7, 11);
            phoneText.setText(phoneNO + ", 您好");
        } else if (fromSource != null && fromSource.equals("launch")) {
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
            toolbar.setVisibility(View.GONE);
            littleGestureView.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            String phoneNO = userId.substring(0, 3) + "****" + userId.substring(7, 11);
            phoneText.setText(phoneNO + ", 您好");
        } else if (fromSource != null && fromSource.equals("RegisterSuccess")) {//注册成功
            phoneText.setVisibility(View.GONE);
            forgetText.setVisibility(View.GONE);
            jumpText.setVisibility(View.VISIBLE);
            backView.setVisibility(View.GONE);
        } else if (fromSource != null && fromSource.equals("MainActivity")) {
            toolbar.setVisibility(View.GONE);
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
            littleGestureView.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            String phoneNO = userId.substring(0, 3) + "****" + userId.substring(7, 11);
            phoneText.setText(phoneNO + ", 您好");
        } else if (fromSource != null && fromSource.equals("H5JSActivity")) {
            toolbar.setVisibility(View.GONE);
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
            littleGestureView.setVisibility(View.GONE);
            forgetText.setVisibility(View.VISIBLE);
            phoneText.setVisibility(View.VISIBLE);
            String phoneNO = userId.substring(0, 3) + "****" + userId.substring(7, 11);
            phoneText.setText(phoneNO + ", 您好");
        } else {
            phoneText.setVisibility(View.GONE);
            forgetText.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
        }
        // Any non-null cancel extra hides the small preview and resets the hint, whichever branch
        // ran above.
        if (cancelSource != null) {
            littleGestureView.setVisibility(View.GONE);
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
        }
        // The "sure" and "modify" values both set the same grey hint again.
        if (intent.getStringExtra("cancle") != null && intent.getStringExtra("cancle").equals("sure")) {
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
        } else if (intent.getStringExtra("cancle") != null && intent.getStringExtra("cancle").equals("modify")) {
            hintText.setText("请绘制手势密码");
            hintText.setTextColor(Color.parseColor("#666666"));
        }
        // Without a stored gesture, no answer is set and no lock listener is attached.
        if (gestureKey != null) {
            gestureView.setAnswer(gestureKey);
            gestureView.setOnGestureLockViewListener(new GestureCodeLockListener(this));
        }
        forgetText.setOnClickListener(new GestureCodeForgotListener(this));
        backView.setOnClickListener(new GestureCodeBackListener(this));
        jumpText.setOnClickListener(new GestureCodeCloseListener(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setupGesture, so the receiver stops reaching into this
        // finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        // drop the temporarily cached first drawing of a new gesture
        if (gestureView.hasCachedAnswer) {
            CacheHolder.getCache().remove(userId);
            gestureView.hasCachedAnswer = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the launch flow intercepts back. A first press, or one more than 2000 ms after the
        // previous press, shows a toast and records the time; a second press within 2000 ms exits.
        // For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500 ms just
        // toast twice.
        if (fromSource != null && fromSource.equals("launch") && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackTime) > 2000) {
                SafeToast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show2();
                lastBackTime = System.currentTimeMillis();
            } else {
                // On SDK levels above 7, AppContext.exitApp runs and then this activity finishes;
                // older levels fall back to restartPackage.
                if (Build.VERSION.SDK_INT > 7) {
                    AppContext.exitApp();
                    this.finish();
                } else {
                    final ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                    activityManager.restartPackage(getPackageName());
                }
            }
            // Returning true keeps the system from also handling this back press.
            flag = true;
        } else {
            // All other keys, and back presses outside the launch flow, get the default handling.
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }

    public void updateDate() {
        Date currentDate = new Date(System.currentTimeMillis());
        // For March 5 this shows "05" and "March". The day uses the default locale, while the
        // month name is forced to English.
        SimpleDateFormat format1 = new SimpleDateFormat("dd");
        SimpleDateFormat format2 = new SimpleDateFormat("MMMM", Locale.ENGLISH);
        String str1 = format1.format(currentDate);
        String str2 = format2.format(currentDate);
        this.date1Text.setText(str1);
        this.date2Text.setText(str2);
    }

    class GestureBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a value extra are ignored, as are values that match none of the
            // branches below.
            if (intent.getStringExtra("value") == null) {
                return;
            }
            // Too few points were connected, so the hint turns red and shakes.
            if (intent.getStringExtra("value").equals("four")) {
                hintText.setText("请至少连接4个点以上");
                hintText.setTextColor(Color.parseColor("#ff0000"));
                Animation shakeAnimation = android.view.animation.AnimationUtils.loadAnimation(GestureCodeActivity.this, R.anim.gesture_translate);
                hintText.startAnimation(shakeAnimation);
            } else if (intent.getStringExtra("value").equals("again")) {
                // The first drawing was cached under the user id. It is mirrored on the small
                // preview before the user is asked for the second drawing.
                Object gesturePwd = CacheHolder.getCache().get(userId);
                littleGestureView.setAnswer("" + gesturePwd);
                hintText.setText("请再次绘制手势密码");
                hintText.setTextColor(Color.parseColor("#6fa0fd"));
            } else if (intent.getStringExtra("value").equals("finish")) {
                finish();
            } else if (intent.getStringExtra("value").equals("difference")) {
                hintText.setText("两次绘制的图案不一致，请重新绘制");
                hintText.setTextColor(Color.parseColor("#ff0000"));
                Animation shakeAnimation = AnimationUtils.loadAnimation(GestureCodeActivity.this, R.anim.gesture_translate);
                hintText.startAnimation(shakeAnimation);
            } else if (intent.getStringExtra("value").equals("mTryTimes")) {
                // The remaining-attempts count is read as a string from the user's preferences
                // file under "mTryTimes"; this receiver only displays it.
                String mTryTimes = context.getSharedPreferences(userId, MODE_PRIVATE).getString("mTryTimes", null);
                hintText.setTextColor(Color.parseColor("#fd5802"));
                hintText.setText("密码错误, 您还可以输入" + mTryTimes + "次");
                Animation shakeAnimation = AnimationUtils.loadAnimation(GestureCodeActivity.this, R.anim.gesture_translate);
                hintText.startAnimation(shakeAnimation);
            } else if (intent.getStringExtra("value").equals("close")) {
                // Result 100 for close and 200 for modify return the starting intent, so the
                // caller can tell the two outcomes apart.
                GestureCodeActivity.this.setResult(100, GestureCodeActivity.this.getIntent());
                GestureCodeActivity.this.finish();
            } else if (intent.getStringExtra("value").equals("modify")) {
                GestureCodeActivity.this.setResult(200, GestureCodeActivity.this.getIntent());
                GestureCodeActivity.this.finish();
            }
        }
    }
}
