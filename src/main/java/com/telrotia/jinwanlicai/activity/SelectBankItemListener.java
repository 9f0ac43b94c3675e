package com.telrotia.jinwanlicai.activity;

import com.telrotia.jinwanlicai.adapter.SelectBankAdapter;

/**
 * Keeps the screen's selectedPosition in step with the checked card; -1 means no card is checked.
 */
class SelectBankItemListener implements SelectBankAdapter.OnBankSelectedListener {

    final SelectBankActivity activity;

    SelectBankItemListener(SelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBankSelected(int position) {
        activity.selectedPosition = position;
    }
}
