/*
 * Lists a user's tenders from UserTenderList.TzListBean.UserTenderListBean items, with one income
 * label fixed for the whole adapter by tenderStatus. getView recycles rows through a
 * TenderRecordViewHolder in the view tag. It binds the borrow name, the formatted tender amount
 * and interest, an optional mark from getSurplusRepayDay, the status text, and either a term in
 * days or a repayment time. formatAmount turns numeric strings into grouped two-decimal text and
 * lets other strings through, and exceptions while binding are swallowed.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserTenderList;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class TenderRecordAdapter2 extends BaseAdapter {
    /**
     * Groups thousands and always keeps two decimals, rounding half-even. For example,
     * "1234567.891" becomes "1,234,567.89" and "5" becomes "5.00".
     */
    DecimalFormat amountFormat = new DecimalFormat(",##0.00");

    private Context context;
    private List<UserTenderList.TzListBean.UserTenderListBean> tenderList;
    /**
     * Compared with "1" on every bind. A null value throws at that point, before any field of the
     * row is set.
     */
    private String tenderStatus;
    private LayoutInflater inflater;

    public TenderRecordAdapter2(Context context, List<UserTenderList.TzListBean.UserTenderListBean> tenderList, String tenderStatus) {
        this.context = context;
        this.tenderList = tenderList;
        this.inflater = LayoutInflater.from(context);
        this.tenderStatus = tenderStatus;
    }

    public List<UserTenderList.TzListBean.UserTenderListBean> getTenderList() {
        return tenderList;
    }

    public void setTenderList(List<UserTenderList.TzListBean.UserTenderListBean> tenderList) {
        // Replaces the list without notifying the view.
        this.tenderList = tenderList;
    }

    @Override
    public int getCount() {
        return tenderList.size();
    }

    @Override
    public Object getItem(int i) {
        return tenderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fetched outside the try, so a bad position throws to the caller.
        final UserTenderList.TzListBean.UserTenderListBean item = tenderList.get(position);
        TenderRecordViewHolder viewHolder;
        try {
            if (convertView == null) {

                convertView = inflater.inflate(R.layout.invest_record_list_view_item_layout1, null);
                viewHolder = new TenderRecordViewHolder();

                viewHolder.nameView = (TextView)convertView.findViewById(R.id.tender_record_item_borrow_name);
                viewHolder.countView = (TextView)convertView.findViewById(R.id.tender_record_item_borrow_count);
                viewHolder.timeView = (TextView)convertView.findViewById(R.id.tender_record_item_time);
                viewHolder.profitView = (TextView)convertView.findViewById(R.id.tender_record_item_profit);
                viewHolder.stateView = (TextView)convertView.findViewById(R.id.tender_record_item_state);
                viewHolder.markView = (TextView)convertView.findViewById(R.id.tender_record_item_mark);
                viewHolder.timeLabelView = (TextView)convertView.findViewById(R.id.tender_record_item_tv);
                viewHolder.statusView = (TextView) convertView.findViewById(R.id.tender_record_item_status_tx);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (TenderRecordViewHolder)convertView.getTag();
            }

            // Status "1" labels the income as still to be received, and any other value labels it
            // as already received.
            if(tenderStatus.equals("1"))
            {
                viewHolder.statusView.setText("待收收益");
            }
            else{
                viewHolder.statusView.setText("已收收益");
            }

            // The tender amount and interest arrive as strings. A null or non-numeric value is shown
            // as it came, so the rest of the row is still bound.
            String tenderCount = formatAmount(item.getTenderAccount());

            viewHolder.nameView.setText(item.getBorrowName());
            viewHolder.countView.setText(tenderCount + "元");

            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
            viewHolder.profitView.setText(formatAmount(item.getInterest()) + "元");
            // The mark is shown only for a non-null, non-empty string and is hidden otherwise, so
            // recycled rows do not keep an old mark.
            if (!TextUtils.isEmpty(item.getSurplusRepayDay())) {
                viewHolder.markView.setVisibility(View.VISIBLE);
                viewHolder.markView.setText(item.getSurplusRepayDay());
            } else {
                viewHolder.markView.setVisibility(View.GONE);
            }

            viewHolder.stateView.setText(item.getBorrowStatusShow());
            // forgeStatus 1 or 2 treats repayTime as a count and shows it with 天 under the term
            // label. Other values show repayTime unchanged under the repayment-time label.
            // Example: forgeStatus 2 with repayTime "30" shows "30天".
            if(item.getForgeStatus() == 2||item.getForgeStatus()==1)
            {
                viewHolder.timeLabelView.setText("项目期限");
                viewHolder.timeView.setText(item.getRepayTime()+"天");
            }else
            {
                viewHolder.timeLabelView.setText("回款时间");
                viewHolder.timeView.setText(item.getRepayTime());
            }

        } catch (Exception e) {

        }

        // An exception anywhere above is dropped. The row comes back with only the fields set
        // before the failure.
        return convertView;
    }

    /**
     * Double.parseDouble throws NullPointerException for null and NumberFormatException for text
     * it cannot read. Both are caught here, so a string with its own separators such as "1,000" is
     * returned unchanged.
     */
    private String formatAmount(String amount) {
        try {
            return amountFormat.format(Double.parseDouble(amount));
        } catch (NullPointerException | NumberFormatException e) {
            return amount == null ? "" : amount;
        }
    }

    static class TenderRecordViewHolder {
        TextView nameView;
        TextView stateView;
        TextView countView;
        TextView timeView;
        TextView profitView;
        TextView markView;
        TextView timeLabelView;
        TextView statusView;
    }
}
