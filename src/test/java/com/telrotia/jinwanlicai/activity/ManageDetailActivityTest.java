/*
 * Exercises the project detail screen against the test server. It covers the fields and tabs
 * filled from the project's data, the investors list, the earnings calculator and the notice link.
 * It also covers what the invest button does for a closed project, a logged-out user, a ready
 * user, a user lacking a trade password or risk rank, and a project not yet open, where it sets or
 * cancels a calendar reminder. open starts the screen for a project id and waits for detailBean,
 * tapInvest presses the main button, and post changes server state the way other screens would.
 * Calendar is an in-memory calendar provider registered for the reminder test.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telrotia.jinwanlicai.JobTestSupport;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.RiskAssessmentDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class ManageDetailActivityTest extends JobTestSupport {

    private static ManageDetailActivity open(int id) throws Exception {
        Intent intent = new Intent(context(), ManageDetailActivity.class).putExtra("id", id);
        final ManageDetailActivity activity = start(ManageDetailActivity.class, intent);
        // detailBean is set when the project's data arrives; callers read the screen only after
        // that.
        idleUntil(() -> activity.detailBean != null);
        return activity;
    }

    private static void tapInvest(ManageDetailActivity activity) throws InterruptedException {
        // Sleeps 1.1 s of wall-clock time, not looper time, before the press. Consecutive presses
        // in one test are therefore always more than a second apart.
        Thread.sleep(1100);
        activity.findViewById(R.id.manage_detail_btn_investment_others).performClick();
    }

    /** Posts to the server as another part of the app (trade-password screen, H5 questionnaire) would. */
    static void post(String path, String... params) throws IOException {
        // params are name, value pairs in order. For example, post(path, "token", t, "score",
        // "50") sends token=t and score=50. An odd count fails on params[i + 1] with
        // ArrayIndexOutOfBoundsException.
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // Runs synchronously on the test thread and closes the response; only the change on the
        // server matters to the callers.
        new OkHttpClient().newCall(new Request.Builder().url(server.origin() + path).post(form.build()).build()).execute().close();
    }

    @Test
    public void detailShowsTheProjectFromTheServer() throws Exception {
        ManageDetailActivity activity = open(101);
        assertEquals("精选计划A01", text(activity, R.id.bar_txt_title));
        assertEquals("8.00", text(activity, R.id.manage_detail_txt_rote_num));
        assertEquals("30天", text(activity, R.id.manage_detail_txt_day_limit));
        assertEquals("200,000元", text(activity, R.id.manage_detail_txt_all_money));
        // Amounts are grouped by thousands: 163,000 remaining of 200,000 means 37,000 has already
        // been invested.
        assertEquals("163,000元", text(activity, R.id.manage_detail_txt_remain_num));
        assertEquals("3人", text(activity, R.id.manage_detail_inverst_count));
        assertEquals("立即投资", text(activity, R.id.manage_detail_btn_investment_others));
        // This text is waited for rather than read at once like the fields above.
        idleUntil(() -> text(activity, R.id.manage_detail_txt_tuhao_content).contains("20000"));
        String tabs = shownTexts(activity.findViewById(R.id.manage_detail_tl));
        assertTrue(tabs, tabs.contains("项目详情") && tabs.contains("安全保障"));
    }

    @Test
    public void tabsShowTheProjectRowsItsMaterialsAndTheSafetyPage() throws Exception {
        ManageDetailActivity activity = open(101);
        // Fragment 0 is the project-details tab and fragment 1 the safety tab.
        Fragment details = activity.getSupportFragmentManager().getFragments().get(0);
        ListView rows = details.getView().findViewById(R.id.manage_project_lv);
        idleUntil(() -> rows.getAdapter().getCount() == 6);
        // getView builds row 1 outside the list, just to read its texts, which include the debtor
        // information.
        String shown = shownTexts(rows.getAdapter().getView(1, null, rows));
        assertTrue(shown, shown.contains("债务人信息") && shown.contains("借款人王某"));
        // Gives the list an exact 1080 × 4000 px size and lays it out, so its rows are placed
        // before the materials counter is read as 2 images.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        idleUntil(() -> "(2张)".equals(text(activity, R.id.manage_project_txt_bottom_pager_number)));

        WebView safety = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.safe_web);
        // The safety tab's web view loads the ensure page from the server.
        assertTrue(shadowOf(safety).getLastLoadedUrl().endsWith("/html/app/ensure/index.html"));
    }

    @Test
    public void investorsAndCalculatorOpenFromTheDetail() throws Exception {
        ManageDetailActivity activity = open(101);
        activity.findViewById(R.id.manage_detail_inverst_count_rl).performClick();
        Intent investors = nextStarted();
        assertEquals(InverstCountActivity.class.getName(), investors.getComponent().getClassName());
        // The investors screen receives the project id as the string "101", while this screen
        // takes it as an int.
        assertEquals("101", investors.getStringExtra("id"));

        activity.findViewById(R.id.manage_detail_rel_calculator).performClick();
        // The calculator is a popup window: the latest one the shadow application recorded.
        PopupWindow calculator = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(calculator.isShowing());
        ViewGroup content = (ViewGroup) calculator.getContentView();
        EditText amount = null;
        // Searches only the popup's direct children and keeps the last EditText found.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof EditText) {
                amount = (EditText) content.getChildAt(i);
            }
        }
        amount.setText("10000");
        String shown = shownTexts(content);
        // 10000 at 8.00% for 30 days gives 10000 × 0.08 × 30 / 360 = 66.666…, which appears as
        // 66.67.
        assertTrue(shown, shown.contains("8.00%") && shown.contains("30天") && shown.contains("66.67"));
    }

    @Test
    public void noticeRowOpensItsPageAndAClosedProjectOffersOthers() throws Exception {
        ManageDetailActivity activity = open(101);
        assertEquals("本项目支持使用抵扣红包", text(activity, R.id.manage_detail_txt_mark_activity));
        activity.findViewById(R.id.manage_detail_rel_mark_activity).performClick();
        // The notice page address ends with the project id, here 101.
        assertTrue(nextStarted().getStringExtra("web_url").endsWith("/html/app/notice/101.html"));

        // Project 141 is closed: its button offers other projects, and pressing it only finishes
        // the detail screen.
        ManageDetailActivity closed = open(141);
        assertEquals("投资其他项目", text(closed, R.id.manage_detail_btn_investment_others));
        tapInvest(closed);
        assertTrue(closed.isFinishing());
    }

    @Test
    public void investLoggedOutOpensLogin() throws Exception {
        ManageDetailActivity activity = open(101);
        // Without signIn, the press opens the login screen.
        tapInvest(activity);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void investOpensConfirmWithTheProjectAndTheCard() throws Exception {
        // A signed-in USER passes every check and goes straight to confirm. The intent carries the
        // int project id and card R0001 as a serializable PersonBankBean.
        signIn(USER);
        ManageDetailActivity activity = open(101);
        tapInvest(activity);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(ConfirmInvestmentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(101, next[0].getIntExtra("projectId", 0));
        PersonBankBean card = (PersonBankBean) next[0].getSerializableExtra("bank_bean");
        assertEquals("R0001", card.getRcd());
        assertEquals("6222020200001234567", card.getCardNo());
    }

    @Test
    public void noTradePasswordThenNoRiskRankSendTheUserToSetThem() throws Exception {
        // NEW_USER has neither a trade password nor a risk rank. The checks come in that order,
        // and each press shows the first one still missing.
        String token = signIn(NEW_USER);
        ManageDetailActivity activity = open(101);
        tapInvest(activity);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog passwordDialog = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(passwordDialog.getWindow().getDecorView()).contains("请设置交易密码"));
        // Clicking the dialog's imessage_message view opens the trade-password screen.
        passwordDialog.findViewById(R.id.imessage_message).performClick();
        assertEquals(SafePassWordActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Sets the trade password on the server directly, so the next press gets past that check.
        post("/rest/userSafePwdUpdate", "token", token, "newPassword", "654321");
        tapInvest(activity);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof RiskAssessmentDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.imessage_message).performClick();
        // The questionnaire is started for a result with request code 0. It must be peeked before
        // nextStarted, which consumes the same intent.
        assertEquals(0, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        Intent questionnaire = nextStarted();
        assertEquals(H5JSActivity.class.getName(), questionnaire.getComponent().getClassName());
        assertTrue(questionnaire.getStringExtra("web_url").contains("riskAssessment"));

        // Saves a risk score of 50 on the server, then delivers a result (code 1234, no data) for
        // the questionnaire. The third press then reaches confirm with NEW_USER's card M00010.
        post("/rest/riskAssessmentSave", "token", token, "score", "50");
        shadowOf(activity).receiveResult(questionnaire, 1234, null);
        tapInvest(activity);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(ConfirmInvestmentActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("M00010", ((PersonBankBean) next[0].getSerializableExtra("bank_bean")).getRcd());
    }

    @Test
    public void reminderIsSetInTheCalendarAndOnTheServerThenCancelled() throws Exception {
        signIn(USER);
        // Registers Calendar under the com.android.calendar authority and grants calendar access
        // so the reminder can be written.
        Calendar calendar = Robolectric.setupContentProvider(Calendar.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        ManageDetailActivity activity = open(102);
        String label = text(activity, R.id.manage_detail_btn_investment_others);
        // Project 102 has not opened yet, so the button counts down and offers a reminder.
        assertTrue(label, label.startsWith("离正式募集还剩") && label.endsWith("点击设置提醒"));
        tapInvest(activity);
        // The press inserts exactly one event titled after the project and shows the success
        // dialog.
        idleUntil(() -> calendar.rows("events").size() == 1);
        assertEquals("示例平台：精选计划A02开投提醒", calendar.rows("events").get(0).getAsString("title"));
        assertTrue(shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提醒设置成功"));

        ManageDetailActivity reopened = open(102);
        // The reopened screen reads the reminder back as set, so pressing now cancels it.
        assertEquals("您已设置募集开始提醒，点击取消设置", text(reopened, R.id.manage_detail_btn_investment_others));
        // Without the calendar permission the cancellation waits for it to be granted.
        String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(calendarPermissions);
        tapInvest(reopened);
        // With access denied, the press asks for the calendar permissions with request code 1234.
        assertEquals(1234, shadowOf(reopened).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(calendarPermissions);
        // Granting and feeding both results as 0 lets the cancellation run. The event is removed
        // and the button offers the reminder again.
        reopened.onRequestPermissionsResult(1234, calendarPermissions, new int[]{0, 0});
        idleUntil(() -> calendar.rows("events").isEmpty()
                && text(reopened, R.id.manage_detail_btn_investment_others).endsWith("点击设置提醒"));
    }

    /** The device's calendar, in memory: calendars, events and reminders, rows found by table and _id. */
    public static class Calendar extends ContentProvider {
        private final Map<String, List<ContentValues>> tables = new HashMap<>();
        /**
         * One counter serves all tables and starts at 1, so no two rows anywhere share an _id.
         */
        private long nextId = 1;

        List<ContentValues> rows(String table) {
            // Creates an empty table on first use, so reading an unknown table yields no rows
            // rather than null.
            return tables.computeIfAbsent(table, t -> new ArrayList<>());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // projection, selection, args and order are ignored; every row of the table comes
            // back.
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            // Columns are _id first, then every key seen across the rows in first-seen order. A
            // row lacking a column gets null there, and an empty table gives a cursor with only
            // the _id column.
            Set<String> columns = new LinkedHashSet<>(Collections.singleton("_id"));
            for (ContentValues row : rows) {
                columns.addAll(row.keySet());
            }
            MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
            for (ContentValues row : rows) {
                List<Object> values = new ArrayList<>();
                for (String column : columns) {
                    values.add(row.get(column));
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Copies the caller's values before adding _id, so the caller's object is left
            // unchanged.
            ContentValues row = new ContentValues(values);
            row.put("_id", nextId++);
            rows(uri.getPathSegments().get(0)).add(row);
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), row.getAsLong("_id"));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            List<ContentValues> rows = rows(uri.getPathSegments().get(0));
            int before = rows.size();
            rows.removeIf(row -> row.getAsLong("_id") == id);
            return before - rows.size();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates change nothing and report 0 rows.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }
}
