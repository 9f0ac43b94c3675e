/*
 * Fills a ListView with rows of account detail records. getCount and getItem read straight from
 * the held list, and getView inflates a row or reuses one, then fills in its type, time, available
 * balance and signed change amount. Rows are cached through a view holder stored in the row's tag,
 * so each bind must set every field the row shows. setDetails only replaces the list, and the list
 * view picks up the new list only after notifyDataSetChanged is called.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserAccDetail;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 账户明细的列表适配器
 */
public class AccDetailAdapter extends BaseAdapter {

    /**
     * Backing list, indexed directly by position, so it must be non-null once the list view asks
     * for rows.
     */
    private List<UserAccDetail> details;
    private LayoutInflater inflater;
    private Context context;

    public AccDetailAdapter(List<UserAccDetail> details, LayoutInflater inflater, Context context) {
        this.details = details;
        this.inflater = inflater;
        this.context = context;
    }

    public List<UserAccDetail> getDetails() {
        return details;
    }

    public void setDetails(List<UserAccDetail> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a record after setDetails swaps
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final UserAccDetail ACC_DETAIL = details.get(position);
        
        AccDetailViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout params on the XML root are not applied
            // to the row.
            convertView = inflater.inflate(R.layout.acc_detail_list_view_item_layout, null);
            holder = new AccDetailViewHolder();
            holder.typeView = (TextView) convertView.findViewById(R.id.acc_detail_item_type);
            holder.timeView = (TextView) convertView.findViewById(R.id.acc_detail_item_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.acc_detail_item_money);
            holder.ableMoneyView = (TextView) convertView.findViewById(R.id.acc_detail_item_able_money);
            // The layout's own colour list is captured once per inflated row, so the last branch
            // below can restore it after a recycled row was tinted primary or blue.
            holder.defaultAbleMoneyColors = holder.ableMoneyView.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (AccDetailViewHolder) convertView.getTag();
        }

        holder.typeView.setText(ACC_DETAIL.getTypeShow());
        // A new formatter is built on every bind, and createDate is read as epoch milliseconds
        // through new Date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // When ableMoney is null, the view is cleared so no text from the row it showed before
        // remains. The same holds for createDate below.
        if (ACC_DETAIL.getAbleMoney() != null) {
            holder.moneyView.setText(ACC_DETAIL.getAbleMoney());
        } else {
            holder.moneyView.setText("");
        }
        if (ACC_DETAIL.getCreateDate() != null) {
            holder.timeView.setText(sdf.format(new Date(ACC_DETAIL.getCreateDate())));
        } else {
            holder.timeView.setText("");
        }
        // Sign "1" shows the change with "+" in the primary colour, and "-1" shows it with "-" in
        // blue. Any other sign shows the raw amount in the layout's default text colour.
        if (ACC_DETAIL.getSign().equals("1")) {
            holder.ableMoneyView.setText("+" + ACC_DETAIL.getMoney());
            holder.ableMoneyView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else if (ACC_DETAIL.getSign().equals("-1")) {
            holder.ableMoneyView.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.ableMoneyView.setText("-" + ACC_DETAIL.getMoney());
        } else {
            holder.ableMoneyView.setText(ACC_DETAIL.getMoney());
            holder.ableMoneyView.setTextColor(holder.defaultAbleMoneyColors);
        }
        return convertView;
    }

    static class AccDetailViewHolder {
        /**
         * The view holder caches the four text views and the default colours, so findViewById runs
         * only when a row is first inflated.
         */
        TextView typeView; //类型
        TextView timeView; //时间
        TextView moneyView; //可用余额
        TextView ableMoneyView; //变动金额
        ColorStateList defaultAbleMoneyColors;
    }
}
