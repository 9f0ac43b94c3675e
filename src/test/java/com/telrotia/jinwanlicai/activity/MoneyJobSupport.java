package com.telrotia.jinwanlicai.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.bean.ContentUserBean;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.JsonUtil;

import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Steps the recharge, card and withdrawal jobs share: the answers the screens before them get, and the next screen. */
abstract class MoneyJobSupport extends JobTestSupport {

    /** One request to the server stand-in, as a screen outside these jobs sends it. */
    static JsonObject call(String path, String... params) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.origin() + path).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    static ContentUserBean mine(String token) throws IOException {
        return new Gson().fromJson(call("/rest/ajaxIndex", "token", token), ContentUserBean.class);
    }

    /** The recharge screen as the Mine page's recharge row opens it (RechargeBankCallback). */
    static Intent rechargeIntent(String token) throws IOException {
        Intent intent = new Intent(context(), RechargeActivity.class);
        intent.putExtra("totalIncome", mine(token).getAbleMoney() + "");
        intent.putExtra("bank_bean", JsonUtil.fromJson(call("/rest/rechargeTo", "token", token).toString(), PersonBankBean.class));
        return intent;
    }

    /** The withdrawal screen as the Mine page's withdraw row opens it (CashBankListCallback). */
    static Intent cashIntent(String token) throws IOException {
        ContentUserBean user = mine(token);
        Intent intent = new Intent(context(), CashActivity.class);
        intent.putExtra("currentPhoneNo", user.getUsername());
        intent.putExtra("totalIncome", user.getAbleMoney() + "");
        return intent;
    }

    /** The withdrawable balance the withdrawal screen shows once the server has answered. */
    static String shownBalance(String token) throws Exception {
        final CashActivity cash = start(CashActivity.class, cashIntent(token));
        idleUntil(() -> text(cash, R.id.cash_bank).length() > 0);
        String balance = text(cash, R.id.cash_able_money);
        cash.finish();
        return balance;
    }

    /** Waits for the app to start a screen and returns its intent. */
    static Intent awaitStarted() throws Exception {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** Types an amount on the recharge screen and confirms: the quick-pay screen's intent for the new order. */
    static Intent rechargeOrder(String token, String money) throws Exception {
        RechargeActivity recharge = start(RechargeActivity.class, rechargeIntent(token));
        ((EditText) recharge.findViewById(R.id.recharge_edt_input)).setText(money);
        Thread.sleep(1100);
        recharge.findViewById(R.id.recharge_btn_confirm).performClick();
        return awaitStarted();
    }
}
