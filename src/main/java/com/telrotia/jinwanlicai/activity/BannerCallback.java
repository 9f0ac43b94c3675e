package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.bean.BTBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;

class BannerCallback extends StringCallback {

    final MainActivity activity;

    BannerCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        updateBanner((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
    }

    /**
     * Fills the four bottom tab labels from the server list in the order home, manage, discover,
     * mine. The list must hold at least four entries.
     */
    public void updateBanner(String response, int id) {
        activity.bottomTagBean = JsonUtil.fromJson(response, BTBean.class);
        if (activity.bottomTagBean.getRcd().equals("R0001")) {
            activity.homeLabel.setText(activity.bottomTagBean.getData().get(0).getName());
            activity.manageLabel.setText(activity.bottomTagBean.getData().get(1).getName());
            activity.discoverLabel.setText(activity.bottomTagBean.getData().get(2).getName());
            activity.mineLabel.setText(activity.bottomTagBean.getData().get(3).getName());
            // Tab selection and the click listeners are set only here, after an R0001 reply. The
            // highlighted tab follows the page shown (MainActivity may open on the manage page).
            if (activity.viewPager.getCurrentItem() == 1) activity.selectManageTab(); else activity.selectHomeTab();
            activity.setTabClickListeners();
        }
    }
}
