/*
 * Adapts a list of CommuniqueBean.DataBean notices for a ListView, showing each notice's title and
 * its creation date formatted by the shared DateFormatter. Rows are recycled through a
 * CommuniqueViewHolder kept in the view tag, so findViewById runs only when a row is first
 * inflated.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.CommuniqueBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;

import java.util.List;

public class CommuniqueAdapter extends BaseAdapter {
    private List<CommuniqueBean.DataBean> communiques;

    private Context context;
    private LayoutInflater inflater;

    public CommuniqueAdapter(List<CommuniqueBean.DataBean> communiques, Context context) {
        this.communiques = communiques;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows. getItem and getView still
        // assume the list is non-null.
        return communiques == null ? 0 : communiques.size();
    }

    @Override
    public Object getItem(int position) {
        return communiques.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommuniqueViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take its layout params from
            // the list without adding it to the list here.
            convertView = inflater.inflate(R.layout.discover_item_communique, parent, false);
            viewHolder = new CommuniqueViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommuniqueViewHolder) convertView.getTag();
        }

        CommuniqueBean.DataBean communique = communiques.get(position);
        DateFormatter df = DateFormatter.getInstance();
        viewHolder.titleView.setText(communique.getTitle());
        viewHolder.dateView.setText(df.formatDate(communique.getCreateDate()));
        return convertView;
    }

    /**
     * A non-static inner class, so each holder also keeps a reference to its adapter.
     */
    class CommuniqueViewHolder {
        TextView titleView;
        TextView dateView;

        public CommuniqueViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.discover_communique_txt_title);
            dateView = (TextView) view.findViewById(R.id.discover_communique_txt_date);
        }
    }
}
