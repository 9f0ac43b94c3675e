/*
 * Copies a fetched page of hongbao entries into the fragment's hongbaoList and then signals the
 * fragment's handler. It reads the response bean from the HongbaoDetailResultTask it wraps, and
 * the refresh flag and fragment from that task's callback.
 */
package com.telrotia.jinwanlicai.fragment;

import android.os.Message;

class HongBaoUpdateTask implements Runnable {
    final HongbaoDetailResultTask source;

    HongBaoUpdateTask(HongbaoDetailResultTask mHongbaoDetailResultTask) {
        this.source = mHongbaoDetailResultTask;
    }

    @Override
    public void run() {
        source.callback.fragment.totalPages = source.bean.getPageBean().getPageCount();

        // On a refresh, or when the page carries no entries, the list is replaced rather than
        // appended. A refresh therefore never keeps old rows, and a null page leaves the list
        // empty.
        if (source.callback.fragment.isRefreshing || source.bean.getUserHongbaoViews() == null) {
            source.callback.fragment.hongbaoList.clear();
            if (source.bean.getUserHongbaoViews() != null) {
                source.callback.fragment.hongbaoList.addAll(source.bean.getUserHongbaoViews());
            }
        } else {
            source.callback.fragment.hongbaoList.addAll(source.bean.getUserHongbaoViews());
        }
        // The refresh flag picks the message code: 0x111 after a refresh, 0x222 after a load-more.
        if (source.callback.refresh) {
            Message message = new Message();
            message.what = 0x111;
            source.callback. fragment.handler.sendMessage(message);
        } else {
            Message message = new Message();
            message.what = 0x222;
            source.callback. fragment.handler.sendMessage(message);
        }
    }

}
