/*
 * Opens CommonH5Activity for the tapped row of CommuniqueFragment's list, passing the item's id as
 * a string extra named "platform".
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.CommonH5Activity;
import com.telrotia.jinwanlicai.bean.CommuniqueBean;

class CommuniqueItemClickListener implements AdapterView.OnItemClickListener {
  final CommuniqueFragment fragment;

  CommuniqueItemClickListener(CommuniqueFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position is used directly as the index into fragment.items, the list the adapter shows.
    CommuniqueBean.DataBean content = fragment.items.get(position);
    Intent i = new Intent(fragment.activity, CommonH5Activity.class);
    i.putExtra("platform", "" + content.getId());
    fragment.startActivity(i);
  }
}
