/*
 * Shows repayment rows with borrow name, amount, repayment date, interest, investment time and
 * days until repayment. getView first inflates or reuses a row with its RepaymentViewHolder, then
 * fills it in separate steps. Each step has its own try, so bad data in one field doesn't stop the
 * others. Status 1 switches the row to a blue look with no countdown; other statuses keep the
 * countdown in orange.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.UserRepayment;
import com.telrotia.jinwanlicai.huawei.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RepaymentListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<UserRepayment> repayments;
	private Context context;

	public RepaymentListAdapter(Context context, List<UserRepayment> repayments) {
		super();
		this.context = context;
		this.repayments = repayments;
		this.inflater = LayoutInflater.from(context);
	}

	public List<UserRepayment> getRepayments() {
		return repayments;
	}

	public void setRepayments(List<UserRepayment> repayments) {
		this.repayments = repayments;
	}

	@Override
	public int getCount() {
		return repayments.size();
	}

	@Override
	public Object getItem(int position) {
		return repayments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RepaymentViewHolder holder = null;
		UserRepayment repayment = repayments.get(position);
		// If inflating or finding the views throws, the view is returned as it stands, with
		// nothing bound.
		try {
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.repay_ment_list_item_layout, null);
				holder = new RepaymentViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.repay_ment_list_item_name);
				holder.amountText = (TextView) convertView
						.findViewById(R.id.repay_ment_list_item_borrow_count);
				holder.dateText = (TextView) convertView
						.findViewById(R.id.tender_record_item_time);
				holder.profitText = (TextView) convertView
						.findViewById(R.id.repay_ment_list_item_profit);
				holder.daysText = (TextView) convertView
						.findViewById(R.id.repay_ment_list_item_day);
				holder.tenderTimeText = (TextView) convertView
						.findViewById(R.id.repay_ment_list_item_time);
				convertView.setTag(holder);
			} else {
				holder = (RepaymentViewHolder) convertView.getTag();
			}
		} catch (Exception e) {
			return convertView;
		}

		// An exception in one step leaves that step's fields blank for this row. The later steps
		// still run, and the view is still returned.
		try {
			holder.nameText.setText(repayment.getBorrowName());
			// These fields are cleared first so that if a later parse throws, the row shows blanks
			// instead of a recycled row's values.
			holder.amountText.setText("");
			holder.dateText.setText("");
			holder.tenderTimeText.setText("");
			// The amount is printed with BigDecimal.toString, without rounding or grouping.
			BigDecimal amount = new BigDecimal(repayment.getWaitAccount());
			BigDecimal profit = new BigDecimal(repayment.getWaitInterest());
			holder.amountText.setText("投资金额:" + amount.toString() + "元");
		} catch (Exception e) {
		}
		// Created on each bind. The same pattern formats both the repayment date and the
		// investment time, each read as epoch milliseconds.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		try {
			String dateString = dateFormat.format(new Date(repayment
					.getRepaymentDate()));
			holder.dateText.setText(dateString);
		} catch (Exception e) {
		}
		try {
			holder.profitText.setText(repayment.getWaitInterest() + "元");
			holder.tenderTimeText.setText("投资时间："
					+ dateFormat.format(new Date(repayment.getTenderTime())));
		} catch (Exception e) {
		}
		try {
			// Zero or negative days count as repayment in progress; a positive count N reads
			// "N天后回款", so 3 gives "3天后回款".
			if (repayment.getRefunDays() <= 0) {
				holder.daysText.setText("回款中");
			} else {
				holder.daysText.setText(repayment.getRefunDays() + "天后回款");
			}

			// The null check comes first because the status is compared after unboxing. Only
			// status 1 hides the countdown and uses blue; every other value, null included, shows
			// it in orange. Both branches set visibility and colors, so recycled rows are reset.
			if (repayment.getRepaymentStatus() != null
					&& repayment.getRepaymentStatus() == 1) {
				holder.daysText.setVisibility(View.GONE);
				holder.profitText.setTextColor(Color
						.parseColor("#6aafff"));
				holder.dateText.setTextColor(Color.parseColor("#6aafff"));
			} else {
				holder.daysText.setVisibility(View.VISIBLE);
				holder.profitText.setTextColor(Color.parseColor("#ff9000"));
				holder.dateText.setTextColor(Color.parseColor("#ff9000"));
			}

		} catch (Exception e) {
		}
		return convertView;
	}

	static class RepaymentViewHolder {

		TextView nameText;

		TextView amountText;

		TextView dateText;

		TextView profitText;

		TextView daysText;

		TextView tenderTimeText;

	}
}
