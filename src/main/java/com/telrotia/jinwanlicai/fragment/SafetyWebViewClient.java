/*
 * Ties the page loads of SafetyFragment's WebView to a LoadingDialog2. The dialog is created
 * lazily and started when a page begins, then stopped when the page finishes; a resource error
 * shows a network-failure toast.
 */
package com.telrotia.jinwanlicai.fragment;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

class SafetyWebViewClient extends WebViewClient {
    final SafetyFragment fragment;

    SafetyWebViewClient(SafetyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (fragment.loadingDialog == null) {
            // The dialog is created once and reused for later page loads.
            fragment.loadingDialog = new LoadingDialog2(fragment.context);
        }
        fragment.loadingDialog.startLoading();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // onPageFinished assumes onPageStarted already ran, since loadingDialog is used here
        // without a null check.
        if (fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.stopLoading();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        SafeToast.makeText(fragment.context, "网络连接失败", Toast.LENGTH_SHORT).show2();
    }
}
