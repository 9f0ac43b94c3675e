package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.constant.ApiUrls;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

/**
 * 安全保障: the "安全保障" tab of ManageDetailActivity, the platform's ensure page in a web view
 * that hands the pull-down back to the activity's ScrollViewContainer at its top.
 */
public class SafetyFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View rootView;
    Context context;
    LoadingDialog2 loadingDialog;

    public static SafetyFragment newInstance(String param1, String param2) {
        SafetyFragment fragment = new SafetyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be ManageDetailActivity, whose scroll container the touch listener drives.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_safe, container, false);
        // Inside the product detail the page has no bar of its own, as SafeFragment does for "mark".
        rootView.findViewById(R.id.safe_bar).setVisibility(View.GONE);
        WebView webView = (WebView) rootView.findViewById(R.id.safe_web);
        webView.setWebViewClient(new SafetyWebViewClient(this));
        webView.setOnTouchListener(new SafetyTouchListener(this, ((ManageDetailActivity) context).getScrollContainer()));
        webView.loadUrl(ApiUrls.ENSURE_URL);
        return rootView;
    }
}
