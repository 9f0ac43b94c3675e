/*
 * Opens a tapped activity-list row in H5JSActivity: the row's bean is looked up by position in the
 * fragment's list bs, and its content is passed as the web_url extra.
 */
package com.telrotia.jinwanlicai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telrotia.jinwanlicai.activity.H5JSActivity;
import com.telrotia.jinwanlicai.bean.PlatformEventBean;

class PopularItemClickListener implements AdapterView.OnItemClickListener {
    final PlatformEventFragment fragment;

    PopularItemClickListener(PlatformEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes bs directly, so the adapter must show exactly this list with no
        // header rows.
        PlatformEventBean.PopularBean bean = fragment.bs.get(position);
        // Uses the fragment's own activity field, not getActivity(), as the context.
        Intent intent = new Intent(fragment.activity, H5JSActivity.class);
        intent.putExtra("web_url", bean.getContent());
        fragment.startActivity(intent);
    }
}
