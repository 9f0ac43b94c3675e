/*
 * Lists UserRecharge records, binding status, creation time, money and name into a holder cached
 * per row. setItems only swaps the list reference, so the caller still has to call
 * notifyDataSetChanged for the list to redraw. The date formatter is built once in the constructor
 * and reused for every row.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserRecharge;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<UserRecharge> items;
	private SimpleDateFormat dateFormat;

	/**
	 * The inflater comes from the caller and is what getView uses to create rows.
	 */
	public RechargeAdapter(Context context, List<UserRecharge> items,
			LayoutInflater inflater) {
		this.context = context;
		this.items = items;
		this.inflater = inflater;
		// 格式化时间
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}

	public List<UserRecharge> getItems() {
		return items;
	}

	public void setItems(List<UserRecharge> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		// items must not be null, since its size is read directly.
		return items.size();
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
		UserRecharge recharge = items.get(position);
		RechargeHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recharge_list_item_layout,
					null);
			holder = new RechargeHolder();
			// These lookups run once per inflated view; the holder keeps them for later binds.
			holder.bankNameView = (TextView) convertView
					.findViewById(R.id.recharge_list_item_bankname);
			holder.moneyView = (TextView) convertView
					.findViewById(R.id.recharge_list_item_money);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.recharge_list_item_date);
			holder.statusView = (TextView) convertView
					.findViewById(R.id.recharge_list_item_status);
			convertView.setTag(holder);
		} else {
			holder = (RechargeHolder) convertView.getTag();
		}

		holder.statusView.setText(recharge.getStatusShow());
		// 充值时间处理
		if (recharge.getCreateDate() != null) {
			Date date = new Date(recharge.getCreateDate());
			holder.dateView.setText(dateFormat.format(date));
		} else {
			holder.dateView.setText("");
		}

		holder.moneyView.setText(recharge.getMoney());
		holder.bankNameView.setText(recharge.getName());

		return convertView;
	}

	static class RechargeHolder {
		TextView bankNameView;
		TextView moneyView;
		TextView dateView;
		TextView statusView;
	}

}
