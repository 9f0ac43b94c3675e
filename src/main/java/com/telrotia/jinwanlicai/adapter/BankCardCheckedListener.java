/*
 * Keeps one bank card selected in SelectBankAdapter's list and reports changes to its listener.
 * Checking a card unchecks the previously selected one and redraws that row; unchecking the
 * selected card reports -1.
 */
package com.telrotia.jinwanlicai.adapter;

import android.widget.CompoundButton;

import com.telrotia.jinwanlicai.bean.BankCard;

class BankCardCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SelectBankAdapter adapter;
    final BankCard card;
    final int position;

    BankCardCheckedListener(SelectBankAdapter adapter, BankCard card, int position) {
        this.adapter = adapter;
        this.card = card;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            card.isCheck = true;
            if (adapter.listener != null) {
                adapter.listener.onBankSelected(position);
            }
            // Only the previously selected card is cleared and rebound. selectedPosition is
            // updated afterwards so this comparison still sees the old row.
            if (adapter.selectedPosition != position) {
                adapter.cards.get(adapter.selectedPosition).isCheck = false;
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            adapter.selectedPosition = position;
        } else {
            card.isCheck = false;
            if (adapter.listener != null) {
                if (adapter.selectedPosition == position) {
                    adapter.listener.onBankSelected(-1);
                }
            }
        }
    }
}
