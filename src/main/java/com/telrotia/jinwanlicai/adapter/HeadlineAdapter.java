/*
 * List adapter for headline entries, each showing a title, a label and an image that Glide loads
 * from the item's URL. Each inflated row gets a ViewHolder stored in its tag, so child lookups
 * happen only once per row. The list passed to the constructor is kept as is and read on every
 * bind.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.HomeBannerBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class HeadlineAdapter extends BaseAdapter {

    Context context;
    private ArrayList<HomeBannerBean.HeadlineDTOBean.DataBean> items;
    private HomeBannerBean.HeadlineDTOBean.DataBean currentItem;

    public HeadlineAdapter(Context context, List<HomeBannerBean.HeadlineDTOBean.DataBean> list) {
        // The list is cast, not copied, so callers must pass an ArrayList, and later changes to
        // that list appear once the view refreshes.
        this.items = (ArrayList<HomeBannerBean.HeadlineDTOBean.DataBean>) list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is then not called.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // currentItem is overwritten on every bind and only describes the row being bound in this
        // call.
        currentItem = items.get(i);

        // Inflate only when the list offers no recycled view; otherwise reuse the holder stored in
        // its tag.
        if (view == null) {
            view = View.inflate(context, R.layout.news_head_tiem, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (items != null) {
            viewHolder.titleTv.setText(currentItem.getTitle());
            // Glide ties the load to the context and replaces any earlier request on a reused
            // ImageView, so a recycled row does not show the previous image.
            Glide.with(context)
                    .load(currentItem.getImageUrl())
                    .into(viewHolder.imageIv);
            viewHolder.labelTv.setText(currentItem.getLabel());
        }
        return view;
    }

    /**
     * Holds the three child views of a row so that findViewById runs only when the row is
     * inflated.
     */
    class ViewHolder {
        View itemView;
        TextView labelTv;
        TextView titleTv;
        ImageView imageIv;

        public ViewHolder(View view) {
            this.itemView = view;
            labelTv = (TextView) itemView.findViewById(R.id.news_head_text);
            titleTv = (TextView) itemView.findViewById(R.id.news_head_title);
            imageIv = (ImageView) itemView.findViewById(R.id.news_head_iv);
        }
    }

}
