/*
 * Hosts an X5 WebView that loads the "web_url" extra and talks to the page by calling its
 * JavaScript functions: login token, foreground and visibility hooks. A broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, lets other screens push a fresh token or
 * close this one. Sharing reads its title, link and description from a Uri's query parameters and
 * opens the share panel. The back key walks web history first, then may return to MainActivity
 * depending on the "source" extra. onDestroy releases the dialog, tagged requests, the receiver
 * and the WebView.
 */
package com.telrotia.jinwanlicai.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telrotia.jinwanlicai.Application.AppContext;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.util.TimeGuard;
import com.telrotia.jinwanlicai.view.LoadingDialog2;
import com.telrotia.jinwanlicai.view.QrCodeDialog;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

public class H5JSActivity extends AppCompatActivity {


    WebView webView;
    TextView titleText;
    private RelativeLayout backLayout;
    RelativeLayout shareLayout;
    private ImageView qrImage;
    LoadingDialog2 shareDialog;


    private String url;
    /**
     * Defaults to 10 when the "source" extra is absent. Only the value 1 changes back-key
     * handling, by opening MainActivity when the page is left.
     */
    int sourceType;

    QrCodeDialog loadingDialog;
    /**
     * Registration in onCreate and unregistration in onDestroy must stay paired, since
     * unregisterReceiver throws for a receiver that is not registered.
     */
    private RefreshTokenReceiver refreshReceiver;
    private UMShareListener shareListener = new H5ShareListener(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppContext.addActivity(this);
        setContentView(R.layout.activity_h5_js);

        com.umeng.analytics.MobclickAgent.onEvent(this, "10");
        // url has to be read before initViews, because initWebView loads it at once.
        url = getIntent().getStringExtra("web_url");
        sourceType = getIntent().getIntExtra("source", 10);
        refreshReceiver = new RefreshTokenReceiver();
        IntentFilter filter = new IntentFilter("intent.action.h5js.refresh.token");
        registerReceiver(refreshReceiver, filter);


        initViews();
        initPlaceholder();
        bindListeners();
    }

    private void bindListeners() {
        backLayout.setOnClickListener(new H5BackClickListener(this));
    }

    private void initPlaceholder() {

    }


    private void initViews() {
        titleText = (TextView) findViewById(R.id.h5_js_txt_title);

        backLayout = (RelativeLayout) findViewById(R.id.h5_js_rel_back);

        webView = (WebView) findViewById(R.id.h5_js_web);
        qrImage = (ImageView) findViewById(R.id.h5_js_img_code);
        shareLayout = (RelativeLayout) findViewById(R.id.h5_js_rel_share);

        initWebView();
    }

    private void initWebView() {
        // Settings are applied before loadUrl so that the first load already runs with JavaScript
        // and the wide-viewport layout enabled.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.loadUrl(url);
        webView.canGoBack();
        webView.canGoForward();

        // getX5WebViewExtension can return null, so the scroll-bar setting is applied only when an
        // extension object exists.
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }

        webView.setWebViewClient(new H5WebViewClient(this));
        webView.setWebChromeClient(new H5WebChromeClient(this));

    }

    /**
     * A back press with web history goes back one page and consumes the key by returning true.
     * With no history, a back press from source 1 opens MainActivity, unless TimeGuard reports a
     * rapid repeat call, and then finishes. It still falls through to the default handling. Every
     * other key, and back from other sources, goes straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (sourceType == 1 && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!TimeGuard.isRapidCall()) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            }
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed and dropped only while it is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog.cancel();
            loadingDialog = null;
        }

        // Cancels the HTTP requests tagged with this activity.
        HttpClient.getInstance().cancelTag(this);
        AppContext.removeActivity(this);
        unregisterReceiver(refreshReceiver);

        // The WebView is detached from its parent before destroy() is called on it.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Runs when the receiver gets code 111. Reads "loginToken" from the "AppToken" preferences, or
     * an empty string when it is absent, and passes it to the page's getToken function inside a
     * single-quoted string.
     */
    final void injectToken() {
        SharedPreferences preferences = getSharedPreferences("AppToken", MODE_PRIVATE);
        String token = preferences.getString("loginToken", "");
        webView.evaluateJavascript("javascript:getToken('" + token + "')", new H5ScriptLogCallback(this));
    }

    /**
     * Called from every onResume, including the one that follows onCreate.
     */
    private void notifyForeground() {
        webView.evaluateJavascript("gk_applicationWillEnterForeground()", new H5EmptyValueCallback(this));
    }


    final void notifyShow() {
        webView.evaluateJavascript("javascript:andriodIsShow()", new H5ShareVisibilityCallback(this));
    }


    /**
     * Asks only while READ_EXTERNAL_STORAGE is not granted, with request code 1.
     */
    final void requestStoragePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            // 之前被拒绝过时提示去设置中打开，否则直接申请
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                SafeToast.makeText(this, "再次获取该权限需去设置打开权限许可", Toast.LENGTH_SHORT).show2();
            } else {

                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 1);
            }


        }
    }

    /**
     * Reads shareTitle, shareUrl and shareDescription from the Uri's query string. When the title
     * is the literal text "undefined", a toast shows that text instead of a share. For example,
     * ?shareTitle=undefined only toasts "undefined". Otherwise a web share with the bundled logo
     * as thumbnail is offered on four targets, and its results go to shareListener.
     */
    public void shareFromUri(Uri uri) {
        String shareTitle = uri.getQueryParameter("shareTitle");
        String shareUrl = uri.getQueryParameter("shareUrl");
        String shareDescription = uri.getQueryParameter("shareDescription");

        if (!shareTitle.equals("undefined")) {
            com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            web.setDescription(shareDescription);//描述
            com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(this, R.mipmap.share_logo);
            image.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.SCALE;
            image.compressStyle = com.umeng.socialize.media.UMImage.CompressStyle.QUALITY;
            image.compressFormat = Bitmap.CompressFormat.PNG;
            web.setThumb(image);
            new ShareAction(this).withMedia(web)
                    .setDisplayList(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN, com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE,
                            com.umeng.socialize.bean.SHARE_MEDIA.QQ, com.umeng.socialize.bean.SHARE_MEDIA.QZONE)
                    .setCallback(shareListener).open();

        } else {
            SafeToast.makeText(H5JSActivity.this, shareTitle, Toast.LENGTH_SHORT).show2();
        }

    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK, which needs it to finish shares that open other
        // apps.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }
        }
    }

    @Override
    public void onPause() {
        com.umeng.analytics.MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Tells the page it is in the foreground each time this screen resumes.
        com.umeng.analytics.MobclickAgent.onResume(this);
        notifyForeground();
        super.onResume();
    }

    /**
     * Dispatches on the integer extra "h5_js", which is 0 when absent and so matches no case. 111
     * re-injects the token, and 222 closes this screen. 333 first broadcasts
     * "MainActivityBroadReceiver" with CurrentItem 1, then closes.
     */
    class RefreshTokenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int type = intent.getIntExtra("h5_js", 0);
            switch (type) {
                case 111:
                    injectToken();
                    break;
                case 222:
                    finish();
                    break;
                case 333:
                    Intent i = new Intent("MainActivityBroadReceiver");
                    // 通过Intent将数据传到BroadcastReceiver中
                    int s = 1;
                    i.putExtra("CurrentItem", s);
                    sendBroadcast(i);

                    finish();
                    break;
            }
        }
    }
}
