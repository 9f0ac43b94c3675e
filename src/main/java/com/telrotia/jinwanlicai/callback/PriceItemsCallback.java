/*
 * Same callback shape as ItemsCallback, but reports a double sum instead of an int total.
 */
package com.telrotia.jinwanlicai.callback;

import java.util.List;

/**
 * 多组数据返回的接口
 */
public interface PriceItemsCallback {

    void onItems(int code, List<String> items, double sum, String msg, boolean checked);
}
