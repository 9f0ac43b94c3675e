/*
 * Receives a result code, string items, int total, message and checked flag.
 */
package com.telrotia.jinwanlicai.callback;

import java.util.List;

/**
 * 多组数据返回的接口
 */
public interface ItemsCallback {

    void onItems(int code, List<String> items, int total, String msg, boolean checked);
}
