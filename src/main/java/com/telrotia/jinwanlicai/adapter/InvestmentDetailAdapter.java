/*
 * Lists tender records, one row per InvestmentRecordBean.BorrowTenderItemListBean, showing the
 * user name, tender time, the amount in whole 元 and two optional marks. Rows are recycled through
 * an InvestmentDetailViewHolder kept in the view tag. No exception handling surrounds binding, so
 * a malformed item makes getView throw.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.InvestmentRecordBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;
import com.telrotia.jinwanlicai.util.DecimalFormatter;

import java.util.List;

public class InvestmentDetailAdapter extends BaseAdapter {
    private List<InvestmentRecordBean.BorrowTenderItemListBean> investmentList;

    private Context context;

    public InvestmentDetailAdapter(List<InvestmentRecordBean.BorrowTenderItemListBean> investmentList, Context context) {
        this.investmentList = investmentList;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty. getItem and getView still assume the list is non-null.
        return investmentList == null ? 0 : investmentList.size();
    }

    @Override
    public Object getItem(int position) {
        return investmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvestmentDetailViewHolder viewHolder;
        if (convertView == null) {
            // View.inflate with a null root, so the row's root layout params are not taken from
            // the list.
            convertView = View.inflate(context, R.layout.manage_item_investment_detail, null);
            viewHolder = new InvestmentDetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (InvestmentDetailViewHolder) convertView.getTag();
        }

        InvestmentRecordBean.BorrowTenderItemListBean borrowTenderItem = investmentList.get(position);
        DateFormatter df = DateFormatter.getInstance();
        DecimalFormatter df0 = DecimalFormatter.getInstance();
        viewHolder.phoneView.setText(borrowTenderItem.getUsername());
        viewHolder.dateView.setText(df.formatDateTime(borrowTenderItem.getCreateDate()));
        // The money string is parsed as a double and printed by formatInteger with a 元 suffix. A
        // null or non-numeric value throws here.
        viewHolder.moneyView.setText(df0.formatInteger(Double.parseDouble(borrowTenderItem.getMoney())) + "元");
        // getMaxMoney "1" shows tuhaoMarkView and anything else hides it. getJiebUsername "1" does
        // the same for shouguanMarkView. Both branches set the visibility, so a recycled row never
        // keeps the previous row's marks. A null value throws on equals.
        if(borrowTenderItem.getMaxMoney().equals("1"))
        {
            viewHolder.tuhaoMarkView.setVisibility(View.VISIBLE);
        }
        else{
            viewHolder.tuhaoMarkView.setVisibility(View.GONE);
        }
        if(borrowTenderItem.getJiebUsername().equals("1"))
        {
            viewHolder.shouguanMarkView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.shouguanMarkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class InvestmentDetailViewHolder {
        TextView tuhaoMarkView;
        TextView shouguanMarkView;
        TextView phoneView;
        TextView dateView;
        TextView moneyView;

        public InvestmentDetailViewHolder(View view) {
            tuhaoMarkView = (TextView) view.findViewById(R.id.manage_investment_mark_tuhao);
            shouguanMarkView = (TextView) view.findViewById(R.id.manage_investment_mark_shouguan);
            phoneView = (TextView) view.findViewById(R.id.manage_investment_txt_phone);
            dateView = (TextView) view.findViewById(R.id.manage_investment_txt_date);
            moneyView = (TextView) view.findViewById(R.id.manage_investment_txt_money);
        }
    }
}
