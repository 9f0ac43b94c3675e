/*
 * Feeds a ListView with account cash-flow rows taken from a list of CashBean.UserAccDetailListBean
 * items. The list is handed in at construction or through setCashDetails, and getCount, getItem
 * and getView all read it by position. getView recycles row views through a CashDetailViewHolder
 * stored as the view tag, so the four TextViews are looked up only when a row is first inflated.
 * Each bind fills in the type, the balance, the creation time and a signed amount.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.CashBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;

    /**
     * Shared with the caller. Replacing it through setCashDetails does not refresh the list view,
     * so the caller has to call notifyDataSetChanged itself.
     */
    private List<CashBean.UserAccDetailListBean> cashDetails;

    public List<CashBean.UserAccDetailListBean> getCashDetails() {
        return cashDetails;
    }

    public void setCashDetails(List<CashBean.UserAccDetailListBean> cashDetails) {
        this.cashDetails = cashDetails;
    }

    public CashDetailAdapter(Context context, List<CashBean.UserAccDetailListBean> cashDetails) {
        this.context = context;
        this.cashDetails = cashDetails;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cashDetails.size();
    }

    @Override
    public Object getItem(int i) {
        return cashDetails.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id stays tied to an item only while the list order
        // is unchanged.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read before the try, so an out-of-range position throws to the caller instead of being
        // logged.
        final CashBean.UserAccDetailListBean item = cashDetails.get(position);
        CashDetailViewHolder viewHolder;
        // Any exception while binding is caught below. The row is still returned, with only the
        // fields set before the failure; the other fields are cleared beforehand.
        try {
            if (convertView == null) {

                // Inflated with a null parent, so layout params from the list are not applied to
                // the row root.
                convertView = inflater.inflate(R.layout.invest_record_list_view_item_layout, null);
                viewHolder = new CashDetailViewHolder();

                viewHolder.titleView = (TextView)convertView.findViewById(R.id.tv_item_type_name);
                viewHolder.balanceView = (TextView)convertView.findViewById(R.id.item_tv_yue);
                viewHolder.timeView = (TextView)convertView.findViewById(R.id.item_tv_time);
                viewHolder.amountView = (TextView)convertView.findViewById(R.id.item_tv_cash_detail);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (CashDetailViewHolder)convertView.getTag();
            }

            viewHolder.titleView.setText("");
            viewHolder.balanceView.setText("");
            viewHolder.timeView.setText("");
            viewHolder.amountView.setText("");

            // 类型
            viewHolder.titleView.setText(item.getTypeShow());
            // 可用余额 => 余额
            viewHolder.balanceView.setText(item.getAbleMoney());

            // 交易时间
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getCreateDate is used as milliseconds since the epoch, as new Date(long) expects. A
            // new formatter is built on each bind.
            viewHolder.timeView.setText(dataFormat.format(new Date(item.getCreateDate())));

            // Only the signs "-1" and "1" set the amount. Any other sign leaves it empty and keeps
            // whatever text colour the recycled view had. A null sign throws and is logged below.
            // Example: sign "-1" with money "50.00" shows "-50.00".
            if(item.getSign().equals("-1"))
            {
                viewHolder.amountView.setText("-" + item.getMoney());
                viewHolder.amountView.setTextColor(Color.parseColor("#5fa3ff"));
            }
            else if(item.getSign().equals("1"))
            {
                viewHolder.amountView.setText("+" + item.getMoney());
                viewHolder.amountView.setTextColor(Color.parseColor("#ff9000"));
            }

        } catch (Exception e) {
            Log.e("CashDetailAdapter", "Failed to bind cash detail row " + position, e);
        }

        return convertView;
    }

    static class CashDetailViewHolder {
        TextView titleView;
        TextView balanceView;
        TextView timeView;
        TextView amountView;
    }
}
