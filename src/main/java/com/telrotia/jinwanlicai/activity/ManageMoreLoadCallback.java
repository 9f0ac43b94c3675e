/*
 * Handles the result of a ManageMoreActivity list request in one of two modes: 0 replaces the
 * list, 1 appends a further page. Both success and failure finish the activity's refresh layout,
 * and in mode 1 they also stop the loading dialog if it is still showing. The activity's pageCount
 * holds the list size after the last successful load and is the baseline that shows whether an
 * append added anything.
 */
package com.telrotia.jinwanlicai.activity;

import android.widget.Toast;

import com.telrotia.jinwanlicai.bean.ManageMoreBean;
import com.telrotia.jinwanlicai.httpcallback.ManageMoreCallBack;
import com.telrotia.jinwanlicai.util.SafeToast;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import okhttp3.Call;

class ManageMoreLoadCallback extends ManageMoreCallBack {
    final ManageMoreActivity activity;
    /**
     * 0 for a replace request, 1 for an append; any other value skips both switches, though
     * handleData still notifies the adapter and updates pageCount.
     */
    final int mode;
    final LoadingDialog2 dialog;

    ManageMoreLoadCallback(ManageMoreActivity activity, int mode, LoadingDialog2 dialog) {
        this.activity = activity;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response, int id) {
        ManageMoreBean bean = (ManageMoreBean) response;
        handleData(bean, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        SafeToast.makeText(activity, "", Toast.LENGTH_SHORT).show2();
        switch (mode) {
            case 0: {
                activity.refreshLayout.onRefreshFinished(1);
                break;
            }
            case 1: {
                if (dialog.isShowing()) {
                    dialog.stopLoading();
                }
                // Steps pageNumber back by one so the failed page is not counted as loaded.
                activity.pageNumber--;
                activity.refreshLayout.onLoadFinished(1);
                break;
            }
        }
    }

    public void handleData(ManageMoreBean bean, int id) {
        switch (mode) {
            case 0: {
                if (!activity.items.isEmpty()) activity.items.clear();
                activity.items.addAll(bean.getData());
                activity.refreshLayout.setStateDelayed(0, 600);
                break;
            }
            case 1: {
                if (dialog.isShowing()) {
                    dialog.stopLoading();
                }
                activity.items.addAll(bean.getData());
                // No new items since the last load: everything has been loaded
                if (activity.items.size() == activity.pageCount) {
                    activity.refreshLayout.onLoadFinished(2);
                } else {
                    activity.refreshLayout.onLoadFinished(0);
                }
                break;
            }
        }
        activity.listAdapter.notifyDataSetChanged();
        // Updated after every successful load in both modes, so the next append compares against
        // it.
        activity.pageCount = activity.items.size();
    }
}
