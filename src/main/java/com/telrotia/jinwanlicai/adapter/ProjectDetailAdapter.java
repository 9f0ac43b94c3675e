/*
 * Shows a list of ProjectDetailBean2 entries as title and content rows. Every row uses the same
 * layout, and a holder is cached on each inflated view so recycled rows skip the view lookups.
 */
package com.telrotia.jinwanlicai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.ProjectDetailBean2;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class ProjectDetailAdapter extends BaseAdapter {
	private List<ProjectDetailBean2> items;
	private Activity activity;
	private LayoutInflater inflater;

	public ProjectDetailAdapter(List<ProjectDetailBean2> items, Activity activity) {
		this.items = items;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list asks for no rows.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DetailHolder holder;
		// Inflated with the parent for layout parameters but not attached, as ListView attaches
		// rows itself; a recycled view already carries its DetailHolder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.manage_itme_project_detail, parent, false);
			holder = new DetailHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DetailHolder) convertView.getTag();
		}
		ProjectDetailBean2 projectDetailBean=items.get(position);
		// Both fields are set on every bind, so a recycled view never shows the previous row's
		// text.
		holder.titleView.setText(projectDetailBean.getTitle());
		holder.contentView.setText(projectDetailBean.getContent());
		return convertView;
	}

	class DetailHolder {
		TextView titleView;
		TextView contentView;

		public DetailHolder(View view) {
			titleView = (TextView) view
					.findViewById(R.id.manage_project_txt_title);
			contentView = (TextView) view
					.findViewById(R.id.manage_project_txt_content);
		}
	}

}
