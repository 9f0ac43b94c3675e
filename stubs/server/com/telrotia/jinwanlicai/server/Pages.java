package com.telrotia.jinwanlicai.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telrotia.jinwanlicai.server.StubServer.Req;

/**
 * The H5 pages the answers link to (/html/app/<page>/...), generated on the server stand-in's own
 * origin. They define the JS hooks the app's WebView calls (getToken, andriodIsShow, appshare,
 * gk_applicationWillEnterForeground); the risk questionnaire posts its score to
 * /rest/riskAssessmentSave and then asks the app to close (gkand://web?status=4).
 */
final class Pages {

    private Pages() {
    }

    static String page(Req r) {
        String[] parts = r.path.split("/");
        String name = parts.length > 3 ? parts[3] : "index";
        String title, body;
        switch (name) {
            case "riskAssessment":
                title = "风险测评";
                body = "<p>请根据实际情况回答以下问题。</p>"
                        + question(1, "您的投资经验？", "无经验", "1-3年", "3年以上")
                        + question(2, "您能承受的最大亏损？", "不能亏损", "10%以内", "30%以内")
                        + question(3, "您的投资期限偏好？", "3个月以内", "3-12个月", "1年以上")
                        + "<button onclick='submitRank()'>提交</button><p id='result'></p>"
                        + "<script>function submitRank(){var s=0;for(var q=1;q<=3;q++){var c=document.querySelector('input[name=q'+q+']:checked');"
                        + "s+=c?parseInt(c.value):0;}var x=new XMLHttpRequest();x.open('POST','/rest/riskAssessmentSave');"
                        + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');x.onload=function(){"
                        + "var a=JSON.parse(x.responseText);document.getElementById('result').innerText=a.rmg;"
                        + "if(a.rcd=='R0001'){location.href='gkand://web?status=4';}};"
                        + "x.send('token='+encodeURIComponent(token)+'&score='+s);}</script>";
                break;
            case "limitMoney":
                title = "银行限额说明";
                StringBuilder t = new StringBuilder("<table>");
                for (JsonElement e : r.seed().getAsJsonArray("banks")) {
                    JsonObject b = e.getAsJsonObject();
                    t.append("<tr><td>").append(Store.str(b, "bankName")).append("</td><td>").append(Store.str(b, "bankLimit")).append("</td></tr>");
                }
                body = t.append("</table>").toString();
                break;
            case "agreement":
                title = "协议";
                body = "<p>出借人与借款人之间的借款协议（编号 " + esc(r.exchange.getRequestURI().getQuery()) + "）。</p>";
                break;
            default:
                title = titleOf(name);
                body = "<p>" + title + "</p>";
        }
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title><script>var token='';function getToken(t){token=t;}function andriodIsShow(){return '0';}"
                + "function appshare(){}function gk_applicationWillEnterForeground(){}</script></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }

    private static String question(int n, String text, String a, String b, String c) {
        String[] answers = {a, b, c};
        StringBuilder s = new StringBuilder("<p>").append(n).append(". ").append(text).append("</p>");
        for (int i = 0; i < answers.length; i++) {
            s.append("<label><input type='radio' name='q").append(n).append("' value='").append(i * 15 + 5).append("'>")
                    .append(answers[i]).append("</label><br>");
        }
        return s.toString();
    }

    private static String titleOf(String name) {
        switch (name) {
            case "newcomer": return "新手福利";
            case "invitations": return "邀请好友";
            case "ensure": return "安全保障";
            case "platform": return "平台介绍";
            case "information": return "平台资讯";
            case "welfare_investment": return "福利投资";
            case "explain": return "名词解释";
            case "projectDesc": return "项目描述";
            case "projectDetail": return "项目详情";
            case "notice": return "项目公告";
            case "zone": return "专区介绍";
            case "event": return "平台活动";
            default: return "活动";
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;");
    }
}
