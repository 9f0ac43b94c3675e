/*
 * Project detail page inside a ManageDetailActivity. It holds a repayment-plan list fetched for
 * the project id, a footer with a horizontal list of disclosure materials, and an embedded web
 * page. onActivityCreated builds the views and then requests repayment info, handing a loading
 * dialog to ProjectDetailCallback. Material entries arrive separately as EventBus events, whose
 * JSON is parsed into materialList. The fragment registers with EventBus in onCreate, and in
 * onDestroy it unregisters and cancels its tagged requests.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.telrotia.jinwanlicai.activity.ManageDetailActivity;
import com.telrotia.jinwanlicai.adapter.MaterialAdapter;
import com.telrotia.jinwanlicai.bean.ProjectDetailBean2;
import com.telrotia.jinwanlicai.bean.ProjectDetilBottomBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectDetailFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_ID = "id";


    private String projectId;
    List<ProjectDetailBean2> detailList;
    ManageDetailActivity activity;
    private View rootView;
    ListView detailListView;
    com.telrotia.jinwanlicai.adapter.ProjectDetailAdapter detailAdapter;
    TextView pageNumberText;
    List<ProjectDetilBottomBean> materialList;
    com.telrotia.jinwanlicai.adapter.MaterialAdapter materialAdapter;

    WebView webView;
    private LinearLayout bottomLayout;
    ScrollView scrollView;

    public ProjectDetailFragment() {
    }

    public static ProjectDetailFragment newInstance(String projectId) {
        ProjectDetailFragment fragment = new ProjectDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_ID, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when hosted by any other activity; the result is used as the
        // context for dialogs, inflation and adapters.
        activity = (ManageDetailActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering this early means an event can arrive before onActivityCreated has created
        // materialList.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        if (getArguments() != null) {
            projectId = getArguments().getString(ARG_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_project_detail, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initViews must come first so the lists and adapters exist when the callback runs.
        initViews();
        loadRepaymentInfo();
    }

    private void loadRepaymentInfo() {

        // A new dialog is started on each call and passed to the callback together with the
        // fragment.
        com.telrotia.jinwanlicai.view.LoadingDialog2 loadingDialog = new com.telrotia.jinwanlicai.view.LoadingDialog2(activity);
        loadingDialog.startLoading();

        HttpClient.get().url("https://api.lendapp.example/rest/repaymentInfo/" + projectId).tag(this)
                .addParams("token", "").build()
                .execute(new ProjectDetailCallback(this,loadingDialog));
    }

    /**
     * MAIN runs on the UI thread, so materialList changes where its adapter reads it. The
     * message must be a JSON array of objects, each with name and url. Null or empty messages are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void materialEvent(com.telrotia.jinwanlicai.event.StringBox box) {

        // A malformed entry throws JSONException and stops the loop. For example, with three
        // entries where the third lacks url, the first two stay in materialList but
        // ProjectCountUpdater is never posted.
        try {
            String msg = box.getValue();
            if (msg != null && !msg.equals("")) {
                JSONArray jsonArray = new JSONArray(msg);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String name = jsonObject.getString("name");
                    String url = jsonObject.getString("url");
                    materialList.add(new ProjectDetilBottomBean(name, url));
                }

                // This method already runs on the main thread, so runOnUiThread runs the updater
                // at once, after all entries are added.
                activity.runOnUiThread(new ProjectCountUpdater(this));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("ProjectDetail", "materialEvent: ----->" + e.toString());
        }
    }

    private void initViews() {

        scrollView = (ScrollView) rootView.findViewById(R.id.manage_project_sc); // 滑动焦点视图
        detailListView = (ListView) rootView.findViewById(R.id.manage_project_lv); // 回款计划列表
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.manage_project_ll); // 项目相关资料
        webView = (WebView) rootView.findViewById(R.id.manage_project_web);

        // 网页资料
        WebSettings webSettings = webView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width; pinch zoom is
        // enabled while the on-screen zoom buttons stay hidden.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webView.loadUrl("https://m.lendapp.example/html/app/ensure/index.html");
        detailListView.setOnTouchListener(new ProjectListPullDownListener(this));
        scrollView.setOnTouchListener(new ProjectScrollPullDownListener(this));

        // 回款计划
        detailList = new ArrayList<>();
        View bottomView = LayoutInflater.from(activity).inflate(
                R.layout.manage_item_project_bottom, null);
        // Creates materialList and its adapter inside the footer view.
        initMaterialSection(bottomView);
        // The footer is added before setAdapter, which older ListView versions require; false
        // makes it unselectable.
        detailListView.addFooterView(bottomView, null, false); // 项目底部
        detailAdapter = new com.telrotia.jinwanlicai.adapter.ProjectDetailAdapter(detailList, activity);
        detailListView.setAdapter(detailAdapter);
    }

    // 底部资料初始化
    private void initMaterialSection(View bottomView) {

        TextView titleText = (TextView) bottomView.findViewById(R.id.manage_project_txt_bottom_title);

        pageNumberText = (TextView) bottomView.findViewById(R.id.manage_project_txt_bottom_pager_number);
        titleText.setText("材料公示");

        // Horizontal list with white 50-pixel dividers; setHasFixedSize tells the RecyclerView
        // that content changes do not alter its own size.
        RecyclerView recyclerView = (RecyclerView) bottomView.findViewById(R.id.manage_project_bottom_rv);
        // materialEvent appends to this list, so it must be created before any material event is
        // handled.
        materialList = new ArrayList<>();

        // 资料列表
        recyclerView.setLayoutManager(new LinearLayoutManager(
                activity, LinearLayoutManager.HORIZONTAL, false));

        // 分割样式
        RecyclerView.ItemDecoration divider = new VerticalDividerItemDecoration.Builder(activity)
                .color(Color.WHITE).size(50).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setHasFixedSize(true);
        materialAdapter = new MaterialAdapter(materialList, activity);
        recyclerView.setAdapter(materialAdapter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate and cancels the request tagged in loadRepaymentInfo.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        com.telrotia.jinwanlicai.okhttp.HttpClient.getInstance().cancelTag(this);
    }

}
