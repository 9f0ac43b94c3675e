package com.telrotia.jinwanlicai.util;

/**
 * EventBus event carrying the re-serialised interest-coupon list (jxJson) to JxChooseFragment.
 */
public class LabelBox {
    private final String label;

    public LabelBox(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
