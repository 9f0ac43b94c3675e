/*
 * Lists investment tender records using one of two row layouts per record. Records whose isNewbor
 * value is 3 use the second layout, with an order-state label and an expiry or exit time. The rest
 * use the first layout, with borrow status, a remaining-day mark and a repayment term or date.
 * getViewTypeCount and getItemViewType make the list recycle rows only within one type, which is
 * what lets getView cast a recycled tag to the matching holder. recordType, fixed at construction,
 * switches label texts in both layouts.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.AddAndLeaveBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;

import java.text.DecimalFormat;
import java.util.List;

public class InvestRecordAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private String recordType;
    private List<AddAndLeaveBean.TzListBean.UserTenderListBean> records;
    /**
     * The pattern groups thousands and always prints two decimals with at least one integer digit:
     * 1234567.5 gives "1,234,567.50" and 0.5 gives "0.50".
     */
    DecimalFormat decimalFormat = new DecimalFormat(",##0.00");

    public InvestRecordAdapter(Context context,
                               List<AddAndLeaveBean.TzListBean.UserTenderListBean> records, String recordType) {
        super();
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        this.recordType = recordType;
    }

    public List<AddAndLeaveBean.TzListBean.UserTenderListBean> getRecords() {
        return records;
    }

    /**
     * Replaces the list without notifying; call notifyDataSetChanged afterwards.
     */
    public void setRecords(List<AddAndLeaveBean.TzListBean.UserTenderListBean> records) {
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 returned by getItemViewType; the list keeps a separate
        // recycle pool for each type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        AddAndLeaveBean.TzListBean.UserTenderListBean record = records.get(position);
        // Type 0 marks records with isNewbor 3; every other value falls to type 1.
        if (record.getIsNewbor() == 3) {
            return 0;
        }
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AddAndLeaveBean.TzListBean.UserTenderListBean record = records.get(position);

        // The type decides both the layout and the holder class. Because recycling is per type,
        // convertView here is either null or a view this same branch inflated.
        if (getItemViewType(position) == 0) {
            NewborRecordViewHolder holder;
            // Any exception in this branch, such as a tender amount Double.parseDouble can't read,
            // ends binding silently. Fields not yet set keep the values the recycled view held.
            try {
                if (convertView == null) {
                    convertView = inflater
                            .inflate(
                                    R.layout.invest_record_list_view_item_layout2,
                                    null);
                    holder = new NewborRecordViewHolder();
                    holder.borrowNameText = (TextView) convertView
                            .findViewById(R.id.tender_record_item_borrow_name);
                    holder.amountText = (TextView) convertView
                            .findViewById(R.id.tender_record_item_borrow_count);
                    holder.timeText = (TextView) convertView
                            .findViewById(R.id.tender_record_item_time);
                    holder.profitText = (TextView) convertView
                            .findViewById(R.id.tender_record_item_profit);
                    holder.stateText = (TextView) convertView
                            .findViewById(R.id.tender_record_item_state);
                    holder.statusText = (TextView) convertView.findViewById(R.id.tender_record_item_status_tx);
                    holder.expireLabelText = (TextView) convertView.findViewById(R.id.tender_record_item_tuichu_daoqi);
                    holder.outTimeText = (TextView) convertView.findViewById(R.id.tender_record_item_out);
                    convertView.setTag(holder);
                } else {
                    holder = (NewborRecordViewHolder) convertView.getTag();
                }
                String amountString = decimalFormat.format(Double.parseDouble(record
                        .getTenderAccount()));
                holder.borrowNameText.setText(record.getBorrowName());
                // In this layout the count view shows the formatted creation time, the profit view
                // shows the tender amount with 元, and the time view shows the interest with 元.
                holder.amountText.setText(DateFormatter.getInstance().formatDate(record.getCreateTime()));
                holder.profitText.setText(decimalFormat.format(Double.parseDouble(record.getTenderAccount())) + "元");
                // Order states 1 to 6 map to labels. Any other value clears the text.
                switch (record.getOrderList()) {
                    case 1:
                        holder.stateText.setText("加入中");
                        break;
                    case 2:
                        holder.stateText.setText("等待满额复审");
                        break;
                    case 3:
                        holder.stateText.setText("匹配中");
                        break;
                    case 4:
                        holder.stateText.setText("出借中");
                        break;
                    case 5:
                        holder.stateText.setText("还款中");
                        break;
                    case 6:
                        holder.stateText.setText("已退出");
                        break;
                    default:
                        holder.stateText.setText("");
                        break;
                }
                holder.timeText.setText(record.getInterest() + "元");
                // recordType "1" selects the expiry label and any other value selects the exit
                // label. recordType must be non-null, since equals is called on it.
                if (recordType.equals("1")) {
                    holder.expireLabelText.setText("到期时间");
                } else {
                    holder.expireLabelText.setText("退出时间");
                }
                holder.outTimeText.setText(record.getRepayTime());
            } catch (Exception e) {
            }

        } else {
            NormalRecordViewHolder holder;
            if (convertView == null) {
                convertView = inflater
                        .inflate(
                                R.layout.invest_record_list_view_item_layout1,
                                null);
                holder = new NormalRecordViewHolder();
                holder.borrowNameText = (TextView) convertView
                        .findViewById(R.id.tender_record_item_borrow_name);
                holder.amountText = (TextView) convertView
                        .findViewById(R.id.tender_record_item_borrow_count);
                holder.dateText = (TextView) convertView
                        .findViewById(R.id.tender_record_item_time);
                holder.profitText = (TextView) convertView
                        .findViewById(R.id.tender_record_item_profit);
                holder.stateText = (TextView) convertView
                        .findViewById(R.id.tender_record_item_state);
                holder.markText = (TextView) convertView.findViewById(R.id.tender_record_item_mark);
                holder.labelText = (TextView) convertView.findViewById(R.id.tender_record_item_tv);
                holder.statusText = (TextView) convertView.findViewById(R.id.tender_record_item_status_tx);
                convertView.setTag(holder);
            } else {
                holder = (NormalRecordViewHolder) convertView.getTag();
            }
            // The same recordType rule picks between the two income labels in this layout.
            if (recordType.equals("1")) {
                holder.statusText.setText("待收收益");
            } else {
                holder.statusText.setText("已收收益");
            }
            // Unlike the other branch, this one has no try, so a tender amount or interest that
            // isn't a number throws NumberFormatException out of getView.
            String amountString = decimalFormat.format(Double.parseDouble(record
                    .getTenderAccount()));
            holder.borrowNameText.setText(record.getBorrowName());
            holder.amountText.setText(amountString + "元");
            holder.profitText.setText(decimalFormat.format(Double.parseDouble(record.getInterest())) + "元");

            // The mark shows the remaining-day text only when it is non-empty; otherwise it is set
            // to GONE, so a recycled row doesn't keep an old value.
            if (!TextUtils.isEmpty(record.getSurplusRepayDay())) {
                holder.markText.setVisibility(View.VISIBLE);
                holder.markText.setText(record.getSurplusRepayDay());
            } else {
                holder.markText.setVisibility(View.GONE);
            }
            holder.stateText.setText(record.getBorrowStatusShow());

            // For forge status 1 or 2, repayTime is treated as a day count and shown with 天 under
            // the term label, so "30" becomes "30天". Otherwise it is shown as given under the
            // repayment-time label.
            if (record.getForgeStatus() == 2 || record.getForgeStatus() == 1) {
                holder.labelText.setText("项目期限");
                holder.dateText.setText(record.getRepayTime() + "天");
            } else {
                holder.labelText.setText("回款时间");
                holder.dateText.setText(record.getRepayTime());
            }
        }

        return convertView;
    }

    /**
     * Views of the type-0 layout, cached as the row's tag.
     */
    class NewborRecordViewHolder {

        TextView stateText;

        TextView borrowNameText;

        TextView amountText;

        TextView timeText;

        TextView outTimeText;

        TextView profitText;

        TextView statusText;
        TextView expireLabelText;
    }

    /**
     * Views of the type-1 layout, cached as the row's tag.
     */
    class NormalRecordViewHolder {

        TextView borrowNameText;

        TextView stateText;

        TextView amountText;

        TextView dateText;

        TextView markText;

        TextView profitText;

        TextView labelText;

        TextView statusText;
    }

}
