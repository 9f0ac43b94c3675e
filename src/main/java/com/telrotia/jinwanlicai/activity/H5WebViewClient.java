/*
 * Drives the web screen's WebView. A loading dialog is shown when a page starts and stopped when
 * it finishes, after which the token is injected and notifyShow is called. A load error produces a
 * toast. Links with the gkand scheme are turned into native actions, while links with any other
 * scheme use the default WebViewClient handling.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.QrCodeDialog;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class H5WebViewClient extends WebViewClient{

    private final H5JSActivity activity;

    H5WebViewClient(H5JSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        //进行页面跳转的时候start动画
        if (activity.shareDialog == null) {
            activity.shareDialog = new LoadingDialog2(activity);
        }
        activity.shareDialog.startLoading();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {

        //当页面加载完毕的时候关闭菊花
        if (activity.shareDialog != null && activity.shareDialog.isShowing()) {
            activity.shareDialog.stopLoading();
        }

        // These run after every finished page, once the loading dialog has been handled.
        activity.injectToken();
        activity.notifyShow();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        SafeToast.makeText(activity, "网络链接失败", Toast.LENGTH_SHORT).show2();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        boolean flag;
        //对跳转的url进行判断
        Uri uri = Uri.parse(s);
        // Every gkand link returns true, so the WebView never loads it itself, even when the
        // authority is not "web" or the status matches no case.
        if (uri.getScheme().equals("gkand")) {
            if (uri.getAuthority().equals("web")) {
                // The status parameter picks the action: 3 switches to a main-screen section, 0
                // opens a native activity by name, 4 closes with result 1234, 1 shows a QR code
                // dialog, and 2 requests storage permission and then shares.
                switch (uri.getQueryParameter("status")) {
                    case "3":
                        //切换界面
                        String fragment = uri.getQueryParameter("fragment");
                        // Fragment 440 returns to the main screen. With sourceType 1, MainActivity
                        // is started with source "1", subject to TimeGuard. Otherwise the code
                        // sends a "MainActivityBroadReceiver" broadcast with h5=220 and sets
                        // result 1234. The web screen finishes in both cases, and fragment 550
                        // does nothing.
                        if (fragment.equals("440")) {
                            if (activity.sourceType == 1) {
                                if (!TimeGuard.isRapidCall()) {
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    intent.putExtra("source", "1");
                                    activity.startActivity(intent);
                                }
                            } else {
                                //发送广播，在主页执行操作
                                Intent intent = new Intent();
                                intent.setAction("MainActivityBroadReceiver");
                                intent.putExtra("h5", 220);
                                activity.sendBroadcast(intent);

                                activity.setResult(1234);
                            }
                            activity.finish();
                        } else if (fragment.equals("550")) {

                        }
                        break;
                    case "0":
                        //切换Activity
                        String sections = uri.getQueryParameter("activity");
                        final String sectionId = uri.getQueryParameter("id");
                        String sectionType = uri.getQueryParameter("sectionType");

                        // For example, with package p.q and activity=X the class looked up is
                        // p.q.activity.X.
                        final String Acti = activity.getPackageName() + ".activity." + sections;
                        try {
                                Class<?> clazz = Class.forName(Acti);
                                Intent intent = new Intent(activity, clazz);

                                // The id is added as an int only when present and not "undefined".
                                // A non-numeric id throws NumberFormatException before
                                // startActivity, so no activity is opened.
                                if (sectionId != null && !sectionId.equals("undefined")) {
                                    intent.putExtra("id", Integer.parseInt(sectionId));
                                }
                                if (activity.sourceType == 1) {
                                    intent.putExtra("source", 1);
                                }
                                if (sectionType != null) {
                                    intent.putExtra("flag", sectionType);
                                }
                                intent.putExtra("current", "h5");
                                activity.startActivity(intent);
                        } catch (ClassNotFoundException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "4":
                        activity.setResult(1234);
                        activity.finish();
                        break;
                    case "1":
                        //加载二维码的dialog
                        String twoDimensionalUrl = uri.getQueryParameter("twoDimensionalUrl");
                        // The dialog is stored in the activity's loadingDialog field. Touching
                        // outside it does not close it, and it is only shown while the activity is
                        // not finishing.
                        activity.loadingDialog = new QrCodeDialog(activity, twoDimensionalUrl);
                        activity.loadingDialog.setCanceledOnTouchOutside(false);
                        if (!activity.isFinishing()) {
                            activity.loadingDialog.show();
                        }
                        break;
                    case "2":
                        // The permission request comes before shareFromUri, which receives the
                        // whole gkand URI.
                        activity.requestStoragePermission();
                        activity.shareFromUri(uri);
                        break;
                }
            }
            flag = true;
        } else {
            flag = super.shouldOverrideUrlLoading(webView, s);
        }
        return flag;
    }
}
