/*
 * Lists BorrowTenderItem tender records, showing a masked username, the creation time to the
 * minute and the amount with a ￥ prefix and two decimals. Each inflated row carries a TenderHolder
 * so recycled views skip the lookups. setItems and setLabel only replace fields, and the list
 * redraws once notifyDataSetChanged is called.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.BorrowTenderItem;
import com.telrotia.jinwanlicai.huawei.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class TenderRecordAdapter extends BaseAdapter {
	private String label;
	private LayoutInflater inflater;
	private DecimalFormat format;
	private Context context;
	private List<BorrowTenderItem> items;

	public TenderRecordAdapter(Context context,
							   List<BorrowTenderItem> recordItems, LayoutInflater inflater,
			String aLabel) {
		this.label = aLabel;
		this.context = context;
		this.items = recordItems;
		this.inflater = inflater;
		// The ".00" pattern always prints two decimals, with no grouping and no required integer
		// digit: 1234.5 gives "1234.50" and 0.5 gives ".50".
		format = new DecimalFormat(".00");
	}

	public List<BorrowTenderItem> getItems() {
		return items;
	}

	public void setItems(List<BorrowTenderItem> records) {
		this.items = records;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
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
		BorrowTenderItem item = items.get(position);
		TenderHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.tender_record_list_item_layout, null);
			holder = new TenderHolder();
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tender_jl_username);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.tender_jl_date);
			holder.amountView = (TextView) convertView
					.findViewById(R.id.tender_money);
			
			convertView.setTag(holder);
		} else {
			holder = (TenderHolder) convertView.getTag();
		}
		
		// Keeps the first 3 characters and everything from index 7, with **** between them. For
		// example, "13812345678" becomes "138****5678". A username shorter than 7 characters keeps
		// at most its first 3 characters, followed by ****.
		String name = item.getUsername();
		String username = name.length() >= 7
				? name.substring(0,3)+"****"+name.substring(7,name.length())
				: name.substring(0, Math.min(3, name.length()))+"****";
		
		holder.nameView.setText(username);
		
		// A new formatter is built on every bind; the pattern keeps date, hour and minute and
		// drops seconds. item.getCreateDate() must be a Date or a Number of epoch milliseconds,
		// since Format.format throws IllegalArgumentException for anything else.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm");
		holder.dateView.setText(dateFormat.format(item.getCreateDate()));
		
		// The account is a numeric string, parsed as a double before formatting.
		double account = Double.parseDouble(item.getAccount());
		// For example, an account of "2000" parses to 2000.0 and shows as ￥2000.00.
		holder.amountView.setText("￥" + format.format(account));
		return convertView;
	}

	static class TenderHolder {
		TextView nameView;
		TextView dateView;
		TextView amountView;
	}
}
