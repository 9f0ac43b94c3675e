/*
 * Recomputes a calculator result each time the amount text changes, reading the rate, period,
 * result view and formatter from the CalculatorDialog it was built with.
 */
package com.telrotia.jinwanlicai.view;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {

    final CalculatorDialog dialog;

    AmountTextWatcher(CalculatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, a lone "." or a null rate all show 0.00. Any other text goes to
        // Double.parseDouble, which throws NumberFormatException if the text is not a number.
        if( dialog.rate!=null && s != null && !s.toString().equals("") && !s.toString().equals(".")){
            // The result is amount times period times rate: "1000" with period 30 and rate
            // "0.0002" gives 6.0 before formatting.
            double re = Double.parseDouble(s.toString())*dialog.period*Double.parseDouble(dialog.rate);
            dialog.resultView.setText(dialog.formatUtil.formatAmount(re));
        }
        else {
            dialog.resultView.setText("0.00");
        }
    }
}
