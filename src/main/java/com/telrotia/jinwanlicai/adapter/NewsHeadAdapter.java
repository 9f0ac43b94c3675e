/*
 * Binds news headline entries to list rows, each with a title, a label and an image loaded through
 * Glide. Rows are inflated once, and their views are cached in a holder kept in the row's tag for
 * reuse.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrotia.jinwanlicai.bean.NewsHeadBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.ArrayList;
import java.util.List;

public class NewsHeadAdapter extends BaseAdapter {
	Context co;
	private NewsHeadBean.DataBean bean;
	/**
	 * The constructor casts the given list to ArrayList, so callers must pass an ArrayList.
	 */
	private ArrayList<NewsHeadBean.DataBean>  items;

	public NewsHeadAdapter(Context co, List<NewsHeadBean.DataBean> items) {
		this.items = (ArrayList<NewsHeadBean.DataBean>) items;
		this.co = co;

	}

	@Override
	public int getCount() {
		return items!= null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// bean is a field holding the current row's entry; it is overwritten on every getView
		// call.
		bean = items.get(position);
		NewsHeadHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(co, R.layout.news_head_tiem, null);
			holder = new NewsHeadHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (NewsHeadHolder) convertView.getTag();
		}
		if (items != null) {
			holder.title.setText(bean.getTitle());
			// A recycled row's image view gets a new Glide request for this row's URL.
			Glide.with(co).load(bean.getImageUrl()).into(holder.image);
			holder.label.setText(bean.getLabel());
		}
		return convertView;
	}

	class NewsHeadHolder {
		TextView title;
		TextView label;
		ImageView image;
		View itemView;
		public NewsHeadHolder(View view) {
			itemView=view;
			label = (TextView) view.findViewById(R.id.news_head_text);
			title = (TextView) view.findViewById(R.id.news_head_title);
			image = (ImageView) view.findViewById(R.id.news_head_iv);
		}
	}
}
