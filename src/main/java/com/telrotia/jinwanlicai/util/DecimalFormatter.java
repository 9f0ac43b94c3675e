package com.telrotia.jinwanlicai.util;

import java.text.DecimalFormat;

/**
 * Number formats for amounts and rates: two decimals, or plain integer digits with no grouping.
 */
public class DecimalFormatter {
    private static DecimalFormatter instance;

    private DecimalFormatter() {
        super();
    }

    public static synchronized DecimalFormatter getInstance() {
        if (instance == null) {
            instance = new DecimalFormatter();
        }
        return instance;
    }

    public String format2Decimals(double value) {
        return new DecimalFormat("#0.00").format(value);
    }

    public String formatInteger(double value) {
        return new DecimalFormat("#0").format(value);
    }
}
