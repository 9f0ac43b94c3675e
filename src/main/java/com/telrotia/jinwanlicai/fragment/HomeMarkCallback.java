/*
 * Handles the home screen's product request. A response ends the pull-to-refresh and, by its "rcd"
 * code, either hands the bean to the fragment's setMarkData or asks the user to log in again. A
 * network error shows a toast and ends the refresh with status 1 instead of 0.
 */
package com.telrotia.jinwanlicai.fragment;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.HomeMarkBean;
import com.telrotia.jinwanlicai.httpcallback.HomeMarkCallBack;
import com.telrotia.jinwanlicai.util.SafeToast;

class HomeMarkCallback extends HomeMarkCallBack {
    final HomeFragment fragment;

    HomeMarkCallback(HomeFragment value) {
        this.fragment = value;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleMarkResult((HomeMarkBean) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        SafeToast.makeText(fragment.activity, "网络请求失败", Toast.LENGTH_SHORT).show2();
        fragment.homeRefreshLayout.finishRefresh(1, 600);
    }

    public void handleMarkResult(HomeMarkBean mHomeMarkBean, int requestId) {
        // 结束刷新
        fragment.homeRefreshLayout.finishRefresh(0, 600);
        if (mHomeMarkBean != null) {

            int key = -1;
            // The string code is mapped to a small key first: "R0001" gives 0 (show data), "E0001"
            // gives 1 (re-login), and any other code leaves -1, which is ignored.
            switch (mHomeMarkBean.getRcd()) {
                case "R0001":
                    key = 0;
                    break;

                case "E0001":
                    key = 1;
                    break;
            }
            switch (key) {
                case 0:
                    fragment. setMarkData(mHomeMarkBean);
                    break;

                case 1:
                    fragment. showReloginDialog();
                    break;

                case -1:
                    break;
            }
        }
    }
}
