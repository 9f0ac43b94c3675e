/*
 * Shows a user's cash records as list rows with bank name and card suffix, amount, creation time
 * and a colored status label. Rows are inflated once with the inflater the caller supplies, and
 * their views are cached in a CashViewHolder tag, so every bind resets text and color. setCashes
 * replaces the list without notifying; callers call notifyDataSetChanged afterwards.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserCash;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CashListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<UserCash> cashes;
    private Context context;
    /**
     * Formats creation times as year-month-day plus hours, minutes and seconds, in the device's
     * default time zone.
     */
    private SimpleDateFormat dateFormat;

    public CashListAdapter(Context context, List<UserCash> cashes,
                           LayoutInflater inflater) {
        super();
        this.context = context;
        this.cashes = cashes;
        this.inflater = inflater;
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    public List<UserCash> getCashes() {
        return cashes;
    }

    public void setCashes(List<UserCash> cashes) {
        this.cashes = cashes;
    }

    @Override
    public int getCount() {
        return cashes.size();
    }

    @Override
    public Object getItem(int position) {
        return cashes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserCash cash = cashes.get(position);
        CashViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tx_list_item_layout, null);
            holder = new CashViewHolder();
            holder.bankNameText = (TextView) convertView
                    .findViewById(R.id.tx_list_item_bankname);
            holder.moneyText = (TextView) convertView
                    .findViewById(R.id.tx_list_item_money);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.tx_list_item_date);
            holder.statusText = (TextView) convertView.findViewById(R.id.tx_list_item_status);
            convertView.setTag(holder);
        } else {
            holder = (CashViewHolder) convertView.getTag();
        }
        // Status 1 and status 2 each get their own color, and every other value shares a third. A
        // color is set on every path, so a recycled row never keeps the previous one.
        if (cash.getStatus() == 1) {
            holder.statusText.setTextColor(Color.parseColor("#5fa3ff"));
        } else if (cash.getStatus() == 2) {
            holder.statusText.setTextColor(Color.parseColor("#ff5000"));
        } else {
            holder.statusText.setTextColor(Color.parseColor("#ff9000"));
        }
        holder.statusText.setText(cash.getStatusShow());
        // With no create date the text is cleared so a recycled row never keeps the previous one.
        if (cash.getCreateDate() != null) {
            holder.dateText.setText(dateFormat.format(new Date(cash
                    .getCreateDate())));
        } else {
            holder.dateText.setText("");
        }

        holder.moneyText.setText(cash.getMoney());

        // Shows the bank name, then the last four characters of the card number in parentheses;
        // for example, a card number ending in "1234" gives "1234". The card number must be
        // non-null and at least four characters long, or substring throws.
        holder.bankNameText.setText(cash.getBankName() + "(尾号"
                + cash.getCardNo().substring(cash.getCardNo().length() - 4, cash.getCardNo().length()) + ")");
        return convertView;
    }

    static class CashViewHolder {

        TextView bankNameText;

        TextView moneyText;

        TextView dateText;

        TextView statusText;
    }
}
