/*
 * Lists a user's usable coupons, cash or interest-rate, from UserHongbaoBean.UserHongbaoViewsBean
 * items, with the kind fixed for the whole adapter by the constructor's type. getView recycles
 * rows through a HongbaoListViewHolder kept in the view tag. It binds the text lines shared by
 * both kinds, then sets the amount format, unit, visibility, text colours and row background by
 * type. Unlike the history list, there is no used or expired icon.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HongbaoListAdapter extends BaseAdapter {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy 年 MM 月 dd");
    /**
     * The pattern "#0" gives whole numbers only. For example, 25.0 prints as "25".
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0");

    private Context context;
    private List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList;
    private LayoutInflater inflater;
    //表示是0红包列表1加息券列表
    private int type;

    /**
     * The caller supplies the inflater rather than it being built from the context.
     */
    public HongbaoListAdapter(Context context, List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList, LayoutInflater inflater, int type) {
        this.type = type;
        this.context = context;
        this.hongbaoList = hongbaoList;
        this.inflater = inflater;
    }

    public List<UserHongbaoBean.UserHongbaoViewsBean> getHongbaoList() {
        return hongbaoList;
    }

    /**
     * Swaps the backing list without notifying the view, so the caller calls notifyDataSetChanged.
     */
    public void setHongbaoList(List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList) {
        this.hongbaoList = hongbaoList;
    }

    @Override
    public int getCount() {
        return hongbaoList.size();
    }

    @Override
    public Object getItem(int i) {
        return hongbaoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Fetched outside the try, so an out-of-range position or a null list propagates instead
        // of being swallowed.
        final UserHongbaoBean.UserHongbaoViewsBean item = hongbaoList.get(position);
        HongbaoListViewHolder viewHolder;
        try {
            if (convertView == null) {

                // Inflated with a null parent, so the list's layout params are not applied to the
                // row root.
                convertView = inflater.inflate(R.layout.hong_bao_list_item_layout, null);
                viewHolder = new HongbaoListViewHolder();

                viewHolder.moneyView = (TextView)convertView.findViewById(R.id.hongbao_money);
                viewHolder.fullMoneyView = (TextView)convertView.findViewById(R.id.full_money);
                viewHolder.fromView = (TextView)convertView.findViewById(R.id.hongbao_from);
                viewHolder.markView = (TextView)convertView.findViewById(R.id.hongbao_list_item_mark);
                viewHolder.timeLineView = (TextView)convertView.findViewById(R.id.hongbao_list_item_time_line);
                viewHolder.moneyLineView = (TextView)convertView.findViewById(R.id.hongbao_list_item_money_line);
                viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.hb_bg_rl);
                viewHolder.unitView = (TextView) convertView.findViewById(R.id.hongbao_unit);
                viewHolder.plusView = (TextView) convertView.findViewById(R.id.hongbao_jiahao);
                viewHolder.interestDateView = (TextView) convertView.findViewById(R.id.hongbao_jiaxi_date);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (HongbaoListViewHolder)convertView.getTag();
            }

            // Bound identically for both kinds. Each line places an item field into a fixed label:
            // minimum single investment, source name, expiry, minimum term in days, and applicable
            // projects.
            viewHolder.fullMoneyView.setText("单笔投资满" + item.getInvestFullMomey() + "元可用");
            viewHolder.fromView.setText(item.getName());
            viewHolder.timeLineView.setText("该红包将于" + item.getEndTimeStr() + "到期");
            viewHolder.moneyLineView.setText("期限满" + item.getLimitStart() + "天可用");
            viewHolder.markView.setText("适用项目：" + item.getApplyLabel());
            // Each branch sets every colour, the visibility of the plus and interest-day views,
            // and the background. A recycled row from the other kind is therefore fully restyled.
            // type 0 is cash, and any other value is handled as an interest coupon.
            if(type==0) {
                viewHolder.moneyView.setText("" + moneyFormat.format(item.getMoney()));
                viewHolder.plusView.setVisibility(View.GONE);
                viewHolder.interestDateView.setVisibility(View.GONE);
                viewHolder.unitView.setText("元");
                viewHolder.unitView.setTextColor(Color.parseColor("#fd5802"));
                viewHolder.moneyView.setTextColor(Color.parseColor("#fd5802"));
                viewHolder.fromView.setTextColor(Color.parseColor("#666666"));
                viewHolder.timeLineView.setTextColor(Color.parseColor("#aaaaaa"));
                viewHolder.moneyLineView.setTextColor(Color.parseColor("#666666"));
                viewHolder.layout.setBackgroundResource(R.mipmap.hongbao_new);
            }else{
                // Interest coupons use DecimalFormatter's two-decimal form and % as the unit. They
                // also show how many days the extra rate runs.
                viewHolder.moneyView.setText("" + DecimalFormatter.getInstance().format2Decimals(item.getMoney()));
                viewHolder.plusView.setVisibility(View.VISIBLE);
                viewHolder.interestDateView.setVisibility(View.VISIBLE);
                viewHolder.interestDateView.setText("可加息" + item.getAddInterstTime() + "天");
                viewHolder.unitView.setText("%");
                viewHolder.unitView.setTextColor(Color.parseColor("#3DA0FE"));
                viewHolder.moneyView.setTextColor(Color.parseColor("#3da0fe"));
                viewHolder.fromView.setTextColor(Color.parseColor("#999999"));
                viewHolder.timeLineView.setTextColor(Color.parseColor("#aaaaaa"));
                viewHolder.moneyLineView.setTextColor(Color.parseColor("#666666"));
                viewHolder.layout.setBackgroundResource(R.mipmap.jixi_bg);
            }

        } catch (Exception e) {

        }

        // Any exception during binding is dropped without logging. The row is returned with the
        // fields set before the failure, and the rest keep the recycled row's old values.
        return convertView;
    }

    static class HongbaoListViewHolder {
        TextView moneyView;
        TextView fullMoneyView;
        TextView fromView;
        TextView timeLineView;
        TextView moneyLineView;
        TextView markView;
        RelativeLayout layout;
        TextView unitView;
        TextView plusView;
        TextView interestDateView;
    }
}
