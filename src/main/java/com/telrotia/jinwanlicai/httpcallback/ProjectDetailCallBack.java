/*
 * Parses the response JSON into a ProjectDetailBean and flattens it into a fixed list of five
 * label and value rows. Subclasses receive that list for display. The rows always come in this
 * order: publish date, debtor information, project description, use of funds, repayment source.
 */
package com.telrotia.jinwanlicai.httpcallback;

import okhttp3.Response;

import com.telrotia.jinwanlicai.bean.ProjectDetailBean;
import com.telrotia.jinwanlicai.bean.ProjectDetailBean2;
import com.telrotia.jinwanlicai.okhttp.callback.Callback;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ProjectDetailCallBack extends Callback<List<ProjectDetailBean2>> {
    @Override
    public List<ProjectDetailBean2> parseNetworkResponse(Response response, int id) throws Exception {
        List<ProjectDetailBean2> projectDetailBean2s = new ArrayList<>();
        ProjectDetailBean projectDetailBean = JsonUtil.fromJson(response.body().string(), ProjectDetailBean.class);
        DateFormatter dateFormatter = DateFormatter.getInstance();
        // A publish date of 0 is treated as absent and shown as the placeholder "----". Any other
        // value is formatted through the shared DateFormatter.
        if (projectDetailBean.getPublishDate() != 0) {
            projectDetailBean2s.add(new ProjectDetailBean2("发布日期", dateFormatter.formatDate(projectDetailBean.getPublishDate())));
        } else {
            projectDetailBean2s.add(new ProjectDetailBean2("发布日期", "----"));
        }
        // The remaining four values are passed through as they are, including null, so the row
        // count stays at five.
        projectDetailBean2s.add(new ProjectDetailBean2("债务人信息", projectDetailBean.getDebtMess()));
        projectDetailBean2s.add(new ProjectDetailBean2("项目描述", projectDetailBean.getContent()));
        projectDetailBean2s.add(new ProjectDetailBean2("资金用途", projectDetailBean.getUseReason()));
        projectDetailBean2s.add(new ProjectDetailBean2("还款来源", projectDetailBean.getPaymentSource()));
        return projectDetailBean2s;
    }
}
