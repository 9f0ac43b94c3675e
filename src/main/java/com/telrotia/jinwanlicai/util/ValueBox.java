package com.telrotia.jinwanlicai.util;

/**
 * EventBus event carrying the re-serialised red-packet list (hbJson) to HbChooseFragment.
 */
public class ValueBox {
    private final String value;

    public ValueBox(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
