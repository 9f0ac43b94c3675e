/*
 * Binds popular platform events to list rows. Each row shows a title, a formatted start date, an
 * image loaded through Glide with disk caching and a fallback drawable, and a status overlay. Rows
 * are inflated once, their views are cached in a holder in the tag, and every getView call rebinds
 * all of these fields.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.PlatformEventBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.util.DateFormatter;

import java.util.List;

public class PlatformEventAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports zero rows.
     */
    private List<PlatformEventBean.PopularBean> popularItems;

    public PlatformEventAdapter(List<PlatformEventBean.PopularBean> popularItems, Context context) {
        this.popularItems = popularItems;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return popularItems != null ? popularItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return popularItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlatformEventHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.discover_item_platform_event,parent,false);
            holder = new PlatformEventHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PlatformEventHolder) convertView.getTag();
        }
        // The item is read after the holder is ready, so new and recycled rows go through the same
        // binding code.
        PlatformEventBean.PopularBean item = popularItems.get(position);
        DateFormatter dateFormatter = DateFormatter.getInstance();

        //region end finish logic
        if(item.getStatus()==1){
            // Status 1 hides the overlay, status 2 shows it with the end image, and any other
            // status shows it with the other image. Every branch sets the visibility, so a
            // recycled row never keeps the previous row's overlay.
            holder.finishLayout.setVisibility(View.GONE);
        }
        else if(item.getStatus()==2){
            holder.finishLayout.setVisibility(View.VISIBLE);
            holder.endOpenImage.setBackgroundResource(R.mipmap.platform_event_end);
        }
        else{
            holder.finishLayout.setVisibility(View.VISIBLE);
            holder.endOpenImage.setBackgroundResource(R.mipmap.discover_open);
        }
        //endregion
        holder.title.setText(item.getTitle());
        // The start time is turned into display text by the shared DateFormatter instance.
        holder.date.setText(dateFormatter.formatDate(item.getStartTime()));
        // These options keep the memory cache on and cache all forms of the image on disk. The
        // same drawable shows while loading and when loading fails, so a recycled row shows that
        // drawable instead of the previous row's picture until the new image arrives.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.error)
                .error(R.mipmap.error);
        Glide.with(context)
                .load(item.getImgApp())
                .apply(options)
                .into(holder.image);

        return convertView;
    }

    class PlatformEventHolder{
        TextView title;
        TextView date;
        ImageView image;
        RelativeLayout finishLayout;
        ImageView endOpenImage;

        public PlatformEventHolder(View view){
            title = (TextView) view.findViewById(R.id.discover_platform_txt_title);
            date = (TextView) view.findViewById(R.id.discover_platform_txt_date);
            image = (ImageView) view.findViewById(R.id.discover_platform_image);
            finishLayout  = (RelativeLayout) view.findViewById(R.id.discover_platform_rel_finish);
            endOpenImage = (ImageView) view.findViewById(R.id.discover_platform_end_open);
        }
    }
}
