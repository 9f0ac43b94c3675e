/*
 * Parses the reply for HistoryHongBaoDetailFragment with fastjson into UserHongbaoBean on the
 * callback's own thread, then hands the bean to HongbaoDetailResultTask on the UI thread; a failed
 * request posts HongbaoDetailErrorTask instead. refresh is carried along so both tasks know which
 * indicator to stop.
 */
package com.telrotia.jinwanlicai.fragment;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.telrotia.jinwanlicai.bean.UserHongbaoBean;
import com.telrotia.jinwanlicai.okhttp.callback.StringCallback;

import okhttp3.Call;

class HongbaoDetailCallback extends StringCallback {
  final HistoryHongBaoDetailFragment fragment;
  final boolean refresh;

  HongbaoDetailCallback(HistoryHongBaoDetailFragment fragment, boolean refresh) {
    this.fragment = fragment;
    this.refresh = refresh;
  }

  @Override
  public void onResponse(Object response, int id) {
    parseHongbaoDetail((String) response, id);
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    fragment.activity.runOnUiThread(new HongbaoDetailErrorTask(this));
  }

  public void parseHongbaoDetail(String response, int id) {
    String hongbaoInfo = response.toString();
    Log.i(fragment.title, hongbaoInfo);
    UserHongbaoBean bean = JSON.parseObject(hongbaoInfo, UserHongbaoBean.class);
    fragment.activity.runOnUiThread(new HongbaoDetailResultTask(this, bean));
  }
}
