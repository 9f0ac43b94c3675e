/*
 * Lists shipping addresses with name, phone, combined address and edit and delete buttons. Button
 * clicks go through small listener objects that hold this adapter and the row position. Those
 * objects read the adapter's listener field only when clicked, so a listener set with
 * setOnActionListener after binding still receives the clicks. A null list counts as empty.
 */
package com.telrotia.jinwanlicai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telrotia.jinwanlicai.bean.ShipAddressBean;
import com.telrotia.jinwanlicai.huawei.R;

import java.util.List;

public class ShipAddressAdapter extends BaseAdapter {

    public interface ShipAddressActionListener {

        void onEdit(int position);

        void onDelete(int position);
    }

    private LayoutInflater inflater;
    private Context context;

    private List<ShipAddressBean> addresses;
    /**
     * Package-private so the click listener classes can read it at click time; while it is null,
     * clicks are ignored.
     */
    ShipAddressActionListener listener;



    public ShipAddressAdapter(Context context, List<ShipAddressBean> shipAddressBeen) {
        this.context = context;
        this.addresses = shipAddressBeen;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list asks getView and getItem for no positions.
        return addresses != null ? addresses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShipAddressViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching it lets the row's root layout params
            // come from the parent's layout type.
            convertView = inflater.inflate(R.layout.item_ship_address, parent, false);
            holder = new ShipAddressViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShipAddressViewHolder) convertView.getTag();
        }

        ShipAddressBean address = addresses.get(position);
        holder.nameText.setText(address.getName());
        holder.phoneText.setText(address.getPhone());
        // The area and the detail are joined with one space; a null part appears as the text
        // "null".
        holder.addressText.setText(address.getAddress() + " " + address.getDetail());

        // New listeners are attached on every bind, so a recycled row's buttons report its current
        // position, not the one it was first shown at.
        holder.editButton.setOnClickListener(new ShipAddressEditClickListener(this, position));
        holder.deleteButton.setOnClickListener(new ShipAddressDeleteClickListener(this, position));

        return convertView;
    }

    public void setOnActionListener(ShipAddressActionListener listener) {
        this.listener = listener;
    }

    class ShipAddressViewHolder {

        TextView nameText;

        TextView phoneText;

        TextView addressText;

        Button editButton;

        Button deleteButton;

        public ShipAddressViewHolder(View convertView) {
            nameText = convertView.findViewById(R.id.ship_address_txt_name);
            phoneText = convertView.findViewById(R.id.ship_address_txt_phone);
            addressText = convertView.findViewById(R.id.ship_address_txt_address);
            editButton = convertView.findViewById(R.id.ship_address_btn_edit);
            deleteButton = convertView.findViewById(R.id.ship_address_btn_delete);
        }
    }
}
