/*
 * Handles the bank-info request made before a product's detail screen is opened. Both outcomes
 * first stop the loading dialog if it is showing. On a parsed response, the fragment's current
 * markresult picks the screen, and both screens get the fragment's id and the right-enter
 * animation.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;

import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.activity.ManageDetailActivityTwo;
import com.telrotia.jinwanlicai.bean.PersonBankBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

class ManageDetailCallback extends StringCallback {
    final HomeFragment fragment;
    final LoadingDialog2 dialog;

    ManageDetailCallback(HomeFragment value, LoadingDialog2 mLoadingDialog2) {
        this.fragment = value;
        this.dialog = mLoadingDialog2;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleBankResponse((String) response, id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        if (dialog. isShowing()) {
            dialog. stopLoading();
        }
    }
    public void handleBankResponse(String responseString, int responseId) {
        if (dialog. isShowing()) {
            dialog. stopLoading();
        }
        PersonBankBean bankBean = JsonUtil.fromJson(responseString, PersonBankBean.class);
        // Nothing is read from the parsed bean; a non-null result only gates the navigation, and a
        // null result leaves the user on the home screen.
        if ((bankBean != null )) {
            // Example: isNewbor 2 opens ManageDetailActivity and 3 opens ManageDetailActivityTwo.
            // With markresult still null, neither branch runs and no screen opens.
            if (fragment. markresult != null && fragment. markresult.getIsNewbor() != 3) {
                Intent intent = new Intent(fragment. activity, ManageDetailActivity.class);
                intent.putExtra("id", fragment. id);
                fragment. startActivity(intent);
                // overridePendingTransition is called right after startActivity so the custom
                // animation applies to that transition.
                fragment. activity.overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_exit);
            } else if (fragment. markresult != null && fragment. markresult.getIsNewbor() == 3) {
                Intent intent = new Intent(fragment. activity, ManageDetailActivityTwo.class);
                intent.putExtra("id", fragment. id);
                fragment. startActivity(intent);
                fragment. activity.overridePendingTransition(R.anim.activity_right_enter, R.anim.activity_exit);
            }
        }
    }
}
