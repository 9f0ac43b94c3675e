/*
 * Checks the Mine tab. home starts MainActivity, waits for the Mine button's listener plus another
 * second, and tapMine clicks the button and finds the MineFragment among the activity's fragments.
 * nextOf and dialogSaying poll for the next started screen of a given class or for a showing
 * dialog with given text. ajaxIndex reads the account figures from the server directly, so the
 * shown numbers can be compared with them. The tests cover the logged-in figures and a logout by
 * broadcast, the logged-out login button, row taps for two users, and a login replaced by another
 * device.
 */
package com.telrotia.jinwanlicai.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.InvestRecordActivity;
import com.telrotia.jinwanlicai.activity.LoginActivity;
import com.telrotia.jinwanlicai.activity.MainActivity;
import com.telrotia.jinwanlicai.activity.SafePassWordActivity;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MineFragmentTest extends JobTestSupport {

    /** The home screen once its tabs have come from the server and its first answers are in. */
    private static MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class);
        idleUntil(main.findViewById(R.id.main_li_tab_mine)::hasOnClickListeners);
        // An extra second of idle time for the first answers that follow the tabs.
        idleFor(1000);
        return main;
    }

    private static MineFragment tapMine(MainActivity main) {
        main.findViewById(R.id.main_li_tab_mine).performClick();
        // get() throws NoSuchElementException if the click has not added a MineFragment.
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    private static MineFragment mineTab() throws Exception {
        return tapMine(home());
    }

    private static Intent nextOf(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            // Each poll drains every queued intent and keeps the last one of the wanted class, so
            // screens started before it don't prevent a match.
            for (Intent i = nextStarted(); i != null; i = nextStarted()) {
                if (i.getComponent().getClassName().equals(type.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Dialog dialogSaying(String text) throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    private static JsonObject ajaxIndex(String token) throws Exception {
        // A plain GET, with the token as a query parameter, made outside the app to read the same
        // figures the tab shows.
        Request request = new Request.Builder().url(server.origin() + "/rest/ajaxIndex?token=" + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void loggedInShowsTheAccountFiguresUntilLoggedOut() throws Exception {
        String token = signIn(USER);
        MineFragment mine = mineTab();
        idleUntil(() -> mine.phoneText.getText().toString().equals("138****0001"));
        assertEquals(View.GONE, mine.loginButton.getVisibility());
        JsonObject account = ajaxIndex(token);
        // Totals are shown with two decimals and compared through the same %.2f format;
        // yesterday's profit is instead compared with Java's plain double text, for example 1.5
        // rather than 1.50.
        assertEquals(String.format("%.2f", account.get("totalAndInvestorCollectionInterest").getAsDouble()), mine.cashText.getText().toString());
        assertEquals("累计收益\n" + String.format("%.2f", account.get("sumLJSY").getAsDouble()) + "\n", shownTexts(mine.stayCashLayout));
        assertEquals("昨日收益\n" + account.get("userYesterdayProfit").getAsDouble() + "\n", shownTexts(mine.allCashLayout));
        assertEquals("账户余额：" + String.format("%.2f", account.get("ableMoney").getAsDouble()) + "元", mine.balanceText.getText().toString());
        assertEquals(View.VISIBLE, mine.stayCashLayout.getVisibility());
        // The broadcast with init=init resets the tab to its logged-out look: login button back,
        // figures hidden, and the balance zeroed with a trailing space.
        context().sendBroadcast(new Intent("MineFragmentBroadCast").putExtra("init", "init"));
        idleFor(100);
        assertEquals(View.VISIBLE, mine.loginButton.getVisibility());
        assertEquals(View.GONE, mine.cashLayout.getVisibility());
        assertEquals("账户余额：0.00元 ", mine.balanceText.getText().toString());
    }

    @Test
    public void loggedOutOffersTheLogin() throws Exception {
        MineFragment mine = mineTab();
        // The logged-out state has no condition to wait on, so a fixed 300 ms idle is used.
        idleFor(300);
        assertEquals(View.VISIBLE, mine.loginButton.getVisibility());
        assertEquals(View.GONE, mine.cashLayout.getVisibility());
        mine.loginButton.performClick();
        nextOf(LoginActivity.class);
    }

    @Test
    public void rowTapsReloadTheAccountThenOpenTheirScreen() throws Exception {
        signIn(USER);
        MineFragment mine = mineTab();
        idleUntil(() -> mine.phoneText.getText().toString().equals("138****0001"));
        mine.getView().findViewById(R.id.mine_ll_invest_record).performClick();
        assertEquals(USER, nextOf(InvestRecordActivity.class).getStringExtra("userId"));

        // Switches to NEW_USER within the same test; the new tab instance is recognised by the
        // other masked phone number.
        signIn(NEW_USER);
        MineFragment other = mineTab();
        idleUntil(() -> other.phoneText.getText().toString().equals("138****0002"));
        other.getView().findViewById(R.id.mine_tv_table_row_cash).performClick();
        // Without a trade password the cash row raises a dialog; clicking its message view opens
        // the password screen, tagged with the MineFragment extra.
        dialogSaying("为了您的账户资金安全，请先设置交易密码").findViewById(R.id.imessage_message).performClick();
        assertEquals("MineFragment", nextOf(SafePassWordActivity.class).getStringExtra("MineFragment"));
    }

    @Test
    public void anExpiredLoginAsksToLogInAgain() throws Exception {
        signIn(USER);
        MainActivity main = home();
        // Logging USER in again on the server after home has loaded leaves the app holding an
        // outdated token.
        server.login(USER, PASSWORD);
        MineFragment mine = tapMine(main);
        Dialog dialog = dialogSaying("您的账户已被其他设备登录");
        // When told of the other login, the app clears its stored token and the tab falls back to
        // its logged-out texts.
        assertNull(AppTokenPrefs.getAppString(context(), "loginToken", null));
        assertEquals(View.VISIBLE, mine.loginButton.getVisibility());
        assertEquals("资金流水，尽在掌握", mine.investAmountText.getText().toString());
        dialog.findViewById(R.id.imessage_message).performClick();
        nextOf(LoginActivity.class);
    }
}
