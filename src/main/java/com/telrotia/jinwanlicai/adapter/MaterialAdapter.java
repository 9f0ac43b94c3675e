/*
 * Shows project material images with captions in a RecyclerView. onCreateViewHolder and
 * onBindViewHolder hand off to createHolder and bindHolder. Each bind sets the title, loads the
 * image from the bean's URL through Glide and attaches a PhotoClickListener that gets the adapter
 * and the row position.
 */
package com.telrotia.jinwanlicai.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.telrotia.jinwanlicai.bean.ProjectDetilBottomBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {

    List<ProjectDetilBottomBean> items;
    Activity activity;
    private LayoutInflater inflater;

    public MaterialAdapter(List<ProjectDetilBottomBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public MaterialViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.manage_itme_material, parent, false);
        MaterialViewHolder holder = new MaterialViewHolder(view);
        return holder;
    }

    public void bindHolder(MaterialViewHolder holder, int position) {
        // Beans are read by position with no range check.
        ProjectDetilBottomBean result = items.get(position);
        holder.titleView.setText(result.getTitle());
        String url = result.getUrl();
        // The memory cache stays enabled and DiskCacheStrategy.ALL caches both the fetched data
        // and the decoded result, so scrolling back does not refetch. A failed load shows the
        // error picture.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.error);
        // Tying Glide to the activity binds the request to its lifecycle. into() cancels any
        // earlier load on a recycled ImageView before starting this one.
        Glide.with(activity)
                .load(url)
                .apply(options)
                .into(holder.imageView);
        // A new listener is built on every bind so it carries the current position rather than
        // that of the holder's previous row.
        holder.itemView.setOnClickListener(new PhotoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return items != null ? items.size() : 0;
    }

    class MaterialViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView titleView;

        public MaterialViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.manage_project_material_txt);
            imageView = (ImageView) view.findViewById(R.id.manage_project_material_img);
        }
    }

    @Override
    public void onBindViewHolder(MaterialViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public MaterialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
