/*
 * Opens the detail screen of project 101 as a signed-in user, opens the calculator popup from it
 * and checks the income it shows. Typing an amount must update the result at once using the
 * project's 8.00% rate and 30-day term. While the popup is shown, the activity window is dimmed to
 * alpha 0.5, and dismissing the popup must restore 1. findEdit finds the amount field wherever the
 * popup's layout puts it.
 */
package com.telrotia.jinwanlicai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;

public class CalculatorDialogTest extends JobTestSupport {

    @Test
    public void theExpectedIncomeFollowsTheAmountAtTheProjectsRateAndTerm() throws Exception {
        signIn(USER);
        final ManageDetailActivity detail = start(ManageDetailActivity.class, new Intent(context(), ManageDetailActivity.class).putExtra("id", 101));
        // The project data loads asynchronously, so the test waits for the project name before
        // clicking.
        idleUntil(() -> shownTexts(detail.getWindow().getDecorView()).contains("精选计划A01"));
        detail.findViewById(R.id.manage_detail_rel_calculator).performClick();
        // Robolectric records the most recently shown popup, which must be the calculator opened
        // by the click.
        PopupWindow calculator = shadowOf((Application) context()).getLatestPopupWindow();
        assertTrue(calculator instanceof CalculatorDialog && calculator.isShowing());
        String rows = shownTexts(calculator.getContentView());
        assertTrue(rows, rows.contains("8.00%") && rows.contains("30天"));

        EditText amount = findEdit(calculator.getContentView());
        amount.setText("10000");
        // 10000 at 8% for 30 days on a 360-day year gives 10000 × 0.08 × 30 / 360 = 66.666…, shown
        // rounded to two places as 66.67.
        assertEquals("66.67", ((CalculatorDialog) calculator).resultView.getText().toString());
        amount.setText("");
        // An empty amount must show 0.00 rather than leaving an error or stale text behind.
        assertEquals("0.00", ((CalculatorDialog) calculator).resultView.getText().toString());
        assertEquals(0.5f, detail.getWindow().getAttributes().alpha, 0.001f);

        calculator.dismiss();
        assertFalse(calculator.isShowing());
        assertEquals(1f, detail.getWindow().getAttributes().alpha, 0.001f);
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null when there is
     * none.
     */
    static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
