/*
 * Shows an account summary in one of two modes picked by a string argument: "1" relabels the rows
 * as asset figures and fetches them, "7" relabels them as accumulated earnings and fetches a
 * summary. onCreateView binds every view, attaches the row click listeners, then reads the
 * argument, sets the labels and starts the matching request. Each request posts the stored login
 * token and hands its response to a callback object given this fragment. Pull-to-refresh is
 * handled by a separate AssetRefreshListener, which also receives this fragment.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.AccruedBean;
import com.telrotia.jinwanlicai.bean.AssetBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.util.AppTokenPrefs;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.text.DecimalFormat;

public class AssetFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{


    private String title = "投资记录";
    private String url = "https://api.app.example/rest/tzjl";
    private final int PAGE_SIZE = 10;
    private int currentPage = 1;
    /**
     * Two decimals with at least one integer digit, e.g. 1234.567 gives "1234.57" and 0.5 gives
     * "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat("#0.00");

    private View rootView;
    SwipeRefreshLayout refreshLayout;



    TextView interestValue;
    TextView balanceValue;
    TextView withdrawValue;
    TextView lockValue;
    TextView profitMoneyText;
    TextView yesterdayMoneyText;
    TextView totalValue;
    /**
     * Tappable rows; initListeners attaches listeners to interestLayout, profitLayout and
     * withdrawLayout, while balanceLayout gets none here.
     */
    RelativeLayout interestLayout, profitLayout, withdrawLayout, balanceLayout;
    /**
     * Made visible in both modes.
     */
    private RelativeLayout hongbaoLayout;
    ImageView interestIcon, profitIcon, withdrawIcon;
    AssetBean asset;
    AccruedBean accrued;
    LinearLayout yesterdayLayout;
    LoadingDialog2 loadingDialog;


    /**
     * Bound in initViews and rewritten in onCreateView for the selected mode, so initViews has to
     * run before the labels are set.
     */
    private TextView balanceLabel, lockLabel, profitLabel, interestLabel, withdrawLabel, totalLabel;



    private static final String ARG_PARAM = "param";


    private int version;

    /**
     * Mode argument, read in onCreateView rather than in onCreate.
     */
    String param;

    public static AssetFragment newInstance(String param) {
        AssetFragment fragment = new AssetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_asset, container, false);
        // The refresh layout is bound before initViews because initViews registers its listener on
        // it.
        refreshLayout = rootView.findViewById(R.id.asset_swip_layout);
        initViews();
        initListeners();

        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM);
            // Mode "1": the rows become principal to collect, account balance, investment-frozen
            // amount and withdrawal-frozen amount under a total-assets heading.
            if (param.equals("1")) {
                totalLabel.setText("总资产（元）");
                interestLabel.setText("   待收本金");
                hongbaoLayout.setVisibility(View.VISIBLE);
                lockLabel.setText("   账户余额");
                withdrawLabel.setText("   投资冻结金额");
                balanceLabel.setText("   提现冻结金额");

                loadAsset();
            } else if (param.equals("7")) {
                totalLabel.setText("累计收益（元）");
                interestLabel.setText("   已收收益");
                hongbaoLayout.setVisibility(View.VISIBLE);
                lockLabel.setText("   已使用红包");
                withdrawLabel.setText("   活动现金奖励");
                loadSummary();
            }
        }

        return rootView;
    }

    private void initViews() {
        totalLabel = rootView.findViewById(R.id.zongzican_or_leiji_tv);
        totalValue = rootView.findViewById(R.id.zongzican_or_leiji_tv1);

        interestLabel = rootView.findViewById(R.id.benji_or_lixi_tv);
        interestValue = rootView.findViewById(R.id.benji_or_lixi_tv1);

        hongbaoLayout = rootView.findViewById(R.id.dongjie_or_hongbao_ll);
        lockLabel = rootView.findViewById(R.id.dongjie_or_hongbao_tv);
        lockValue = rootView.findViewById(R.id.dongjie_or_hongbao_tv1);

        withdrawLabel = rootView.findViewById(R.id.tixian_or_jaingli_tv);
        withdrawValue = rootView.findViewById(R.id.tixian_or_jaingli_tv1);

        balanceLabel = rootView.findViewById(R.id.yue_or_jiangli_tv);
        balanceValue = rootView.findViewById(R.id.yue_or_jiangli_tv1);

        profitLabel = rootView.findViewById(R.id.benji_or_lixi_profit);
        profitMoneyText = rootView.findViewById(R.id.benji_or_lixi_profit_money);
        yesterdayMoneyText = rootView.findViewById(R.id.yesterday_money);

        interestLayout = rootView.findViewById(R.id.benji_or_lixi_rl);
        profitLayout = rootView.findViewById(R.id.benji_or_lixi_profit_rl);
        balanceLayout = rootView.findViewById(R.id.yue_or_jiangli_rl);
        withdrawLayout = rootView.findViewById(R.id.tixian_or_jaingli_rl);
        yesterdayLayout = rootView.findViewById(R.id.asset_yesterday_profit);

        interestIcon = rootView.findViewById(R.id.benji_or_lixi_iv);
        profitIcon = rootView.findViewById(R.id.benji_or_lixi_profit_iv);
        withdrawIcon = rootView.findViewById(R.id.tixian_or_jaingli_iv);

        // The listener is a separate object rather than this fragment.
        refreshLayout.setOnRefreshListener(new AssetRefreshListener(this));

    }

    private void initListeners() {
        // Each row gets its own listener object that holds this fragment.
        interestLayout.setOnClickListener(new AssetInvestRecordClickListener(this));
        profitLayout.setOnClickListener(new AssetInvestRecordTapListener(this));
        withdrawLayout.setOnClickListener(new AssetAccDetailClickListener(this));
        yesterdayLayout.setOnClickListener(new YesterdayIncomeClickListener(this));
    }




    /**
     * Creates and starts the loading dialog only when none exists yet, so a repeat call shows no
     * new spinner.
     */
    public void loadAsset() {
        if(loadingDialog==null) {
            loadingDialog = new LoadingDialog2(getActivity());
            loadingDialog.startLoading();
        }
        HttpClient.post().url("https://api.app.example/rest/ajaxIndex")
                .addParams("token", AppTokenPrefs.getAppString(getActivity(), "loginToken", "")).build().execute(new AssetDataCallback(this));

    }

    /**
     * Unlike loadAsset, it starts no loading dialog.
     */
    final void loadSummary() {
        HttpClient.post().url("https://api.app.example/rest/ajaxIndexSum")
                .addParams("token", AppTokenPrefs.getAppString(getActivity(), "loginToken", "")).build().execute(new AccruedDataCallback(this));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void onRefresh() {

    }


}
