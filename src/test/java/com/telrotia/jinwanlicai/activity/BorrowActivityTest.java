/*
 * Tests BorrowActivity, the list of loan agreements for one tender. The first test asks the server
 * for the signed-in user's investment records and takes the first tender id. It checks the single
 * agreement row, then follows the row into MoneyNegotiateActivity and checks the URL its WebView
 * loads. The second test opens tender id 1, which has no agreements, and checks the server's empty
 * message. `post`, `rows` and `row` come from RecordsTestSupport.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class BorrowActivityTest extends RecordsTestSupport {

    /** Opened as the tender detail's agreement row opens it: the tender's id. */
    private static BorrowActivity open(int tenderId) {
        Intent intent = new Intent(context(), BorrowActivity.class);
        // The id goes in as an int extra, and it returns in the next screen's "itemId".
        intent.putExtra("id", tenderId);
        return start(BorrowActivity.class, intent);
    }

    @Test
    public void theTendersAgreementsAreListedAndOneOpens() throws Exception {
        String token = signIn("13900000012");
        JsonObject held = new JsonParser().parse(post("/rest/scatteredBorrowtzjl", "token", token, "status", "1")).getAsJsonObject();
        // The path is tzList.userTenderList[0].tenderid; `get(0)` throws when the account holds no
        // tenders.
        int tenderId = held.getAsJsonObject("tzList").getAsJsonArray("userTenderList").get(0).getAsJsonObject().get("tenderid").getAsInt();
        final BorrowActivity activity = open(tenderId);
        final ListView list = activity.findViewById(R.id.borrow_list);
        idleUntil(() -> rows(list) == 1);
        String agreement = row(list, 0);
        // The row's texts come one per line, so holder, plan and amount must appear in that order.
        assertTrue(agreement, agreement.contains("*富贵\n精选计划A01\n5000元") && agreement.contains("查看协议"));
        assertEquals(View.GONE, activity.findViewById(R.id.borrow_loading).getVisibility());

        // The looper runs briefly before `getChildAt(0)`, which returns only child views the
        // ListView has already laid out.
        idleFor(100);
        list.getChildAt(0).findViewById(R.id.borrow_rl).performClick();
        Intent next = nextStarted();
        assertEquals(MoneyNegotiateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tenderId, next.getIntExtra("itemId", 0));
        // Only the end of the URL is checked, so the test does not depend on the server's origin.
        assertTrue(next.getStringExtra("LoanAgreementUrl").endsWith("/html/app/agreement/loan.html?tenderId=" + tenderId));
        MoneyNegotiateActivity page = start(MoneyNegotiateActivity.class, next);
        assertEquals(next.getStringExtra("LoanAgreementUrl"), shadowOf((WebView) page.findViewById(R.id.money_negotiate_web)).getLastLoadedUrl());
    }

    @Test
    public void withoutAgreementsTheServersMessageShows() throws Exception {
        signIn("13900000012");
        final BorrowActivity activity = open(1);
        final View empty = activity.findViewById(R.id.borrow_empty);
        idleUntil(() -> empty.isShown());
        assertEquals("暂无借款协议", text(activity, R.id.borrow_empty));
        // When the empty message shows, the content container is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.borrow_content).getVisibility());
    }
}
