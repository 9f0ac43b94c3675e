/*
 * Handles each payment-status query for QuicklyPayActivity. It closes the query's dialog, then
 * either queries again, or opens PayResultActivity with the outcome, posts finish events and
 * closes the activity. A body that cannot be parsed is reported as a network failure.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.BaseBean;
import com.telrotia.jinwanlicai.event.StringHolder;
import com.telrotia.jinwanlicai.event.StringWrapper;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

class PayResultCallback extends StringCallback{

    final QuicklyPayActivity activity;
    final LoadingDialog dialog;

    PayResultCallback(QuicklyPayActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResult((String) response, id);
    }

    /**
     * Also reached from handleResult with a null call and exception; neither is read, only the
     * dialog and the toast.
     */
    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SafeToast.makeText(activity, "连接网络失败", Toast.LENGTH_SHORT).show2();
    }

    public void handleResult(String response, int id) {
        // The answer ends this query, so its dialog closes whatever the result; a re-query shows
        // a dialog of its own.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseBean bean = JsonUtil.fromJson(response, BaseBean.class);
        // An unparsable body is treated like a failed connection: a toast, then a return without
        // touching timerState or starting any screen.
        if (bean == null) {
            onError(null, null, id);
            return;
        }

        // R0002 is polled again, and timerState counts the re-queries. If it starts at 0, values 0
        // to 4 give five re-queries, and the sixth R0002 opens the failure page with the server's
        // rmg.
        if (bean.getRcd().equals("R0002")) {
            if (activity.timerState < 5) {
                activity.timerState++;
                activity.queryPayResult();
            } else {
                Intent intent = new Intent(activity, PayResultActivity.class);
                intent.putExtra("isSuccess", false);
                intent.putExtra("order", activity.orderNumber);
                intent.putExtra("message", bean.getRmg());
                activity.startActivity(intent);
                // A StringHolder finish event is posted on every terminal path; only the success
                // path also posts StringWrapper.
                EventBus.getDefault().post(new StringHolder("finish"));
                activity.finish();
            }
        } else if (bean.getRcd().equals("R0003")) {
            Intent intent = new Intent(activity, PayResultActivity.class);
            intent.putExtra("isSuccess", false);
            intent.putExtra("order", activity.orderNumber);
            intent.putExtra("message", "交易处理失败");

            activity.startActivity(intent);
            EventBus.getDefault().post(new StringHolder("finish"));
            activity.finish();
        } else {
            Intent intent = new Intent(activity, PayResultActivity.class);
            intent.putExtra("money", activity.extraText);
            intent.putExtra("order", activity.orderNumber);
            intent.putExtra("message", bean.getRmg());
            intent.putExtra("isSuccess", true);
            activity.startActivity(intent);
            EventBus.getDefault().post(new StringHolder("finish"));
            EventBus.getDefault().post(new StringWrapper("finish"));

            // 发送广播
            Intent mIntent = new Intent("MineFragmentBroadCast");
            mIntent.putExtra("refresh", "refresh");
            activity.sendBroadcast(mIntent);
            activity.finish();
        }
    }
}
