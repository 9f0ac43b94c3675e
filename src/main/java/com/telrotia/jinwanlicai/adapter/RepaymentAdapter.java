/*
 * Lists BorrowRepaymentDetailList entries as repayment rows showing order number, day, capital and
 * interest, with a RepaymentHolder cached on each inflated view. setItems only replaces the list
 * reference, so callers must call notifyDataSetChanged afterwards for the change to show.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.BorrowRepaymentDetailList;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class RepaymentAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<BorrowRepaymentDetailList> items;

	public RepaymentAdapter(Context context,
			List<BorrowRepaymentDetailList> results, LayoutInflater inflater) {
		this.context = context;
		this.items = results;
		this.inflater = inflater;
	}

	public List<BorrowRepaymentDetailList> getItems() {
		return items;
	}

	public void setItems(List<BorrowRepaymentDetailList> results) {
		this.items = results;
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
		BorrowRepaymentDetailList repayment = items.get(position);
		RepaymentHolder holder = null;
		// Views are looked up once, when the row is first inflated; later binds reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.project_repay_list_item_layout, null);
			holder = new RepaymentHolder();
			holder.orderView = (TextView) convertView
					.findViewById(R.id.project_repayment_item_order);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.project_repayment_item_date);
			holder.capitalView = (TextView) convertView
					.findViewById(R.id.project_repayment_item_capital);
			holder.interestView = (TextView) convertView
					.findViewById(R.id.project_repayment_item_interest);
			convertView.setTag(holder);
		} else {
			holder = (RepaymentHolder) convertView.getTag();
		}
		// Concatenating with "" turns the order number into a String, so setText receives text
		// rather than treating an int as a resource id.
		holder.orderView.setText(repayment.getOrderNum() + "");
		// Builds the day text; for example, a repaymentDateInt of 30 shows as 第30天.
		holder.dateView.setText("第" + repayment.getRepaymentDateInt() + "天");
		// Capital and interest are shown as returned, with a ￥ prefix and no rounding here.
		holder.capitalView.setText("￥" + repayment.getCapital());
		holder.interestView.setText("￥" + repayment.getInterest());

		return convertView;
	}

	static class RepaymentHolder {
		TextView orderView;
		TextView dateView;
		TextView capitalView;
		TextView interestView;
	}
}
