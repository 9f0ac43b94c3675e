/*
 * Lists a user's past coupons, either cash coupons or interest-rate coupons, from
 * UserHongbaoBean.UserHongbaoViewsBean items. The constructor fixes two modes for the whole
 * adapter. type chooses how the amount, unit and interest-day line are shown, and status chooses
 * whether every row carries the used icon or the expired icon. getView recycles rows through a
 * HongbaoHistoryViewHolder in the view tag. It fills the text lines shared by both kinds before
 * the type-specific ones.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class HongbaoHistoryAdapter extends BaseAdapter {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy 年 MM 月 dd");
    /**
     * The pattern "#0" prints whole numbers with no fraction or grouping. For example, 10.6
     * becomes "11" under DecimalFormat's default half-even rounding.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#0");

    private Context context;
    private List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList;
    private LayoutInflater inflater;
    //表示是0红包列表1加息券列表
    private int type;
    //1表示已使用，其他表示已过期
    private int status;

    /**
     * The inflater comes from the caller instead of being built from the context.
     */
    public HongbaoHistoryAdapter(Context context, List<UserHongbaoBean.UserHongbaoViewsBean> hongbaoList, LayoutInflater inflater,int type, int status) {
        this.status = status;
        this.type = type;
        this.context = context;
        this.hongbaoList = hongbaoList;
        this.inflater = inflater;
    }

    public List<UserHongbaoBean.UserHongbaoViewsBean> getHongbaoList() {
        return hongbaoList;
    }

    /**
     * Replaces the list without notifying the view, so callers refresh it themselves.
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
        // Fetched outside the try, so a bad position or a null list throws to the caller.
        final UserHongbaoBean.UserHongbaoViewsBean item = hongbaoList.get(position);
        HongbaoHistoryViewHolder viewHolder;
        try {
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.history_hong_bao_list_item_layout, null);
                viewHolder = new HongbaoHistoryViewHolder();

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
                viewHolder.userIcon = (ImageView)convertView.findViewById(R.id.hongbao_user_iv);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (HongbaoHistoryViewHolder)convertView.getTag();
            }

            // These five lines are bound the same way for both types. Each places an item field
            // into a fixed label: minimum single investment, source name, expiry, minimum term in
            // days, and applicable projects.
            viewHolder.fullMoneyView.setText("单笔投资满" + item.getInvestFullMomey() + "元可用");
            viewHolder.fromView.setText(item.getName());
            viewHolder.timeLineView.setText("该红包将于" + item.getEndTimeStr() + "到期");
            viewHolder.moneyLineView.setText("期限满" + item.getLimitStart() + "天可用");
            viewHolder.markView.setText("适用项目：" + item.getApplyLabel());
            // type 0 is the cash coupon. It shows a whole-number amount with 元 as the unit and
            // hides the plus view and the interest-day line. Any other type is treated as an
            // interest coupon.
            if(type==0) {
                viewHolder.moneyView.setText("" + moneyFormat.format(item.getMoney()));
                viewHolder.plusView.setVisibility(View.GONE);
                viewHolder.interestDateView.setVisibility(View.GONE);
                viewHolder.unitView.setText("元");
                // status 1 shows the used icon and every other value shows the expired icon. Both
                // branches apply the same rule.
                if(status==1){
                    viewHolder.userIcon.setBackgroundResource(R.mipmap.hongbao_used);
                }else {
                    viewHolder.userIcon.setBackgroundResource(R.mipmap.hongbao_expire);
                }
            }else{
                // Interest coupons keep two decimals through the shared DecimalFormatter. They
                // show % as the unit, make the plus view visible and add a line with the number of
                // days the extra rate applies.
                viewHolder.moneyView.setText("" + DecimalFormatter.getInstance().format2Decimals(item.getMoney()));
                viewHolder.plusView.setVisibility(View.VISIBLE);
                viewHolder.interestDateView.setVisibility(View.VISIBLE);
                viewHolder.interestDateView.setText("可加息" + item.getAddInterstTime() + "天");
                viewHolder.unitView.setText("%");
                if(status==1){
                    viewHolder.userIcon.setBackgroundResource(R.mipmap.hongbao_used);
                }else {
                    viewHolder.userIcon.setBackgroundResource(R.mipmap.hongbao_expire);
                }
            }

        } catch (Exception e) {
            // A failure mid-bind is logged and the row is still returned. Fields after the failing
            // step keep the values left over from the recycled row.
            Log.e("HongbaoHistoryAdapter", "Failed to bind coupon row at position " + position, e);
        }

        return convertView;
    }

    static class HongbaoHistoryViewHolder {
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
        ImageView userIcon;
    }
}
