/*
 * Lists bank cards for selection in a RecyclerView, each row with a bank icon, a name, a limit
 * text and a check box. bindHolder derives the icon's mipmap name from the bank id, loads it with
 * Glide, attaches a BankCardCheckedListener built with the adapter, card and position, then sets
 * the check box from the card's isCheck flag. setListener and setSelectedPosition only store their
 * values.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.BankCard;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class SelectBankAdapter extends RecyclerView.Adapter<SelectBankAdapter.BankViewHolder> {

    List<BankCard> cards;
    OnBankSelectedListener listener;
    /**
     * Stored by setSelectedPosition, and 0 until set.
     */
    int selectedPosition;
    private Context context;
    private LayoutInflater inflater;

    public SelectBankAdapter(Context context, List<BankCard> cards) {
        this.cards = cards;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public interface OnBankSelectedListener {
        void onBankSelected(int position);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setListener(OnBankSelectedListener listener) {
        this.listener = listener;
    }

    public BankViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.select_bank_list_item, parent, false);
        BankViewHolder holder = new BankViewHolder(view);
        return holder;
    }

    public void bindHolder(BankViewHolder holder, int position) {
        BankCard card = cards.get(position);
        holder.nameView.setText(card.getBankName());
        holder.limitView.setText(card.getBankLimit());
        // For example, a bank id "XY" gives the resource name "bank_xy". getBankId must be
        // non-null here.
        String url = "bank_" + card.getBankId().toLowerCase();
        // getIdentifier returns 0 when no mipmap of that name exists in this package.
        int iconResId = context.getResources().getIdentifier(url, "mipmap", context.getPackageName());
        Glide.with(context)
                .load(Integer.valueOf(iconResId))
                .into(holder.iconView);

        // The listener is attached before setChecked, so a change in checked state made by the
        // lines below is also delivered to this BankCardCheckedListener.
        holder.checkBox.setOnCheckedChangeListener(new BankCardCheckedListener(this, card, position));
        // Both branches set the state so a recycled row never keeps the previous card's check.
        if (card.isCheck) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return cards != null ? cards.size() : 0;
    }

    class BankViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView nameView;
        TextView limitView;
        CheckBox checkBox;

        public BankViewHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(R.id.select_bank_item_bank_icon);
            nameView = (TextView) view.findViewById(R.id.select_bank_item_bank_name);
            limitView = (TextView) view.findViewById(R.id.select_bank_item_bank_limit);
            checkBox = (CheckBox) view.findViewById(R.id.select_bank_item_checkbox);
        }

    }

    @Override
    public void onBindViewHolder(BankViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
