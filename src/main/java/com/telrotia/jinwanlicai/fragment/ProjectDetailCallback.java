/*
 * Turns the project-detail response into five label/value rows appended to the fragment's
 * detailList, then picks either the list or a web page. The response is parsed with JsonUtil into
 * a ProjectDetailBean. The rows cover publish date, debtor info, description, use of funds and
 * repayment source. When isNewbor is 2 the list is hidden, the WebView in scrollView loads a fixed
 * page, and pull-down is enabled on the activity's scroll container.
 */
package com.telrotia.jinwanlicai.fragment;

import android.view.View;

import com.telrotia.jinwanlicai.bean.ProjectDetailBean;
import com.telrotia.jinwanlicai.bean.ProjectDetailBean2;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.JsonUtil;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

class ProjectDetailCallback extends StringCallback {
    final ProjectDetailFragment fragment;
    final LoadingDialog2 loadingDialog;

    ProjectDetailCallback(ProjectDetailFragment fragment, LoadingDialog2 loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        showProjectDetail((String) response,id);
    }

    @Override
    public void onError(okhttp3.Call call, Exception e, int id) {
        // On failure only the loading dialog is stopped, and the list stays as it was.
        if (loadingDialog.isShowing()) {
            loadingDialog.stopLoading();
        }
    }

    /**
     * isNewbor 为 2 时显示网页布局，否则显示详情列表
     */
    public void showProjectDetail(String response, int id) {
        // The dialog is closed before any parsing work runs.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        final List<ProjectDetailBean2> detailBean2List = new ArrayList<ProjectDetailBean2>();
        ProjectDetailBean projectDetailBean = JsonUtil.fromJson(response, ProjectDetailBean.class);
        DateFormatter formatter = DateFormatter.getInstance();
        // A publish date of 0 counts as missing and is shown as ----; any other value goes through
        // DateFormatter.
        if (projectDetailBean.getPublishDate() != 0) {
            detailBean2List.add(new ProjectDetailBean2("发布日期", formatter.formatDate(projectDetailBean.getPublishDate())));
        } else {
            detailBean2List.add(new ProjectDetailBean2("发布日期", "----"));
        }
        detailBean2List.add(new ProjectDetailBean2("债务人信息", projectDetailBean.getDebtMess()));
        detailBean2List.add(new ProjectDetailBean2("项目描述", projectDetailBean.getContent()));
        detailBean2List.add(new ProjectDetailBean2("资金用途", projectDetailBean.getUseReason()));
        detailBean2List.add(new ProjectDetailBean2("还款来源", projectDetailBean.getPaymentSource()));
        // Rows are appended rather than replaced, so a second response would add five more rows.
        fragment.detailList.addAll(detailBean2List);
        fragment.detailAdapter.notifyDataSetChanged();
        if (projectDetailBean.getIsNewbor() == 2) {
            fragment.activity.getScrollContainer().setCanPullDown(true);
            fragment.detailListView.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.VISIBLE);
            fragment.webView.loadUrl("https://m.lending.example/html/app/projectDesc/index.html");
            fragment.webView.setWebViewClient(new WebViewClient());

        } else {
            fragment.detailListView.setVisibility(View.VISIBLE);
            fragment.scrollView.setVisibility(View.GONE);
        }

    }
}
