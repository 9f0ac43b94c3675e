/*
 * Tests the two ViewPager tabs of the asset statistics screen and where their rows lead. `tab`
 * finds a page's fragment by the tag that FragmentPagerAdapter gives it, "android:switcher:" plus
 * the pager id plus the position. The `text` helper reads a TextView from that fragment's own
 * view, so lookups stay inside one tab even though both tabs use the same ids.
 */
package com.telrotia.jinwanlicai.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.telrotia.jinwanlicai.huawei.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AssetstatisticsActivityTest extends RecordsTestSupport {

    /** Tab 0 我的资产 (AssetFragment "1"), tab 1 累计收益 ("7"). */
    private static Fragment tab(AssetstatisticsActivity activity, int position) {
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.Asset_viewpager + ":" + position);
    }

    private static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void theAssetsAreShownAndThePrincipalRowOpensTheInvestmentRecords() throws Exception {
        // A different seeded account from USER is used for the asset figures.
        signIn("13900000012");
        final AssetstatisticsActivity activity = start(AssetstatisticsActivity.class);
        // The five amounts checked below sum to this total: 60000.00 + 1783.33 + 205466.67 +
        // 35000.00 + 0.00 = 302250.00.
        idleUntil(() -> text(tab(activity, 0), R.id.zongzican_or_leiji_tv1).equals("302250.00"));
        Fragment assets = tab(activity, 0);
        assertEquals("总资产（元）", text(assets, R.id.zongzican_or_leiji_tv));
        assertEquals("60000.00 元", text(assets, R.id.benji_or_lixi_tv1));
        // The leading spaces are part of the label text.
        assertEquals("   待收收益", text(assets, R.id.benji_or_lixi_profit));
        assertEquals("1783.33 元", text(assets, R.id.benji_or_lixi_profit_money));
        assertEquals("205466.67 元", text(assets, R.id.dongjie_or_hongbao_tv1));
        assertEquals("35000.00 元", text(assets, R.id.tixian_or_jaingli_tv1));
        assertEquals("0.00 元", text(assets, R.id.yue_or_jiangli_tv1));

        assets.getView().findViewById(R.id.benji_or_lixi_rl).performClick();
        Intent next = nextStarted();
        assertEquals(InvestRecordActivity.class.getName(), next.getComponent().getClassName());
        // The principal row passes the signed-in phone on as "userId".
        assertEquals("13900000012", next.getStringExtra("userId"));
    }

    @Test
    public void theEarningsTabShowsTheRewardsAndItsRowsLeadOn() throws Exception {
        signIn(USER);
        Intent intent = new Intent(context(), AssetstatisticsActivity.class);
        // The "page" extra set to 1 opens the screen on the earnings tab.
        intent.putExtra("page", 1);
        final AssetstatisticsActivity activity = start(AssetstatisticsActivity.class, intent);
        // The earnings total 460.00 equals the 0.00 and 460.00 shown on the two rows below.
        idleUntil(() -> text(tab(activity, 1), R.id.zongzican_or_leiji_tv1).equals("460.00"));
        Fragment earnings = tab(activity, 1);
        assertEquals("累计收益（元）", text(earnings, R.id.zongzican_or_leiji_tv));
        assertEquals("0.00元", text(earnings, R.id.benji_or_lixi_tv1));
        assertEquals("460.00元", text(earnings, R.id.tixian_or_jaingli_tv1));
        assertEquals("昨日收益：0.00元", text(earnings, R.id.yesterday_money));

        earnings.getView().findViewById(R.id.tixian_or_jaingli_rl).performClick();
        Intent next = nextStarted();
        assertEquals(UserAccDetailActivity.class.getName(), next.getComponent().getClassName());
        // The rewards row opens UserAccDetailActivity on its page 5 for the same user.
        assertEquals(5, next.getIntExtra("page", 0));
        assertEquals(USER, next.getStringExtra("userId"));

        earnings.getView().findViewById(R.id.asset_yesterday_profit).performClick();
        // The yesterday-profit row opens a dialog at once, with no request, that explains the
        // formula.
        Dialog formula = ShadowDialog.getLatestDialog();
        assertTrue(formula.isShowing());
        assertTrue(shownTexts(formula.getWindow().getDecorView()).contains("昨日收益=昨日在投本金产生收益"));
    }
}
