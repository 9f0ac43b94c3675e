/*
 * Lists the user's shipping addresses. initViews creates an empty list and its adapter, and
 * loadAddresses posts the login token with a fresh loading dialog and passes both to
 * ShippingAddressLoadCallback. The add button, back row and adapter actions get listener objects
 * holding this activity. When a child screen returns result code 34, the empty view is hidden and
 * the list reloads. Both requests are tagged with this activity, so onDestroy cancels any still
 * pending.
 */
package com.telrotia.jinwanlicai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telrotia.jinwanlicai.adapter.ShipAddressAdapter;
import com.telrotia.jinwanlicai.bean.ShipAddressBean;
import com.telrotia.jinwanlicai.huawei.R;
import com.telrotia.jinwanlicai.okhttp.HttpClient;
import com.telrotia.jinwanlicai.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressActivity extends AppCompatActivity {

    private RelativeLayout backLayout;
    private ListView addressListView;
    Button addButton;
    /**
     * The same list instance is given to the adapter in initViews.
     */
    List<ShipAddressBean> addresses;
    ShipAddressAdapter addressAdapter;
    LinearLayout emptyLayout;
    /**
     * 17 equals android.view.Gravity.CENTER; it places the delete toast in the middle of the
     * screen.
     */
    public static final int GRAVITY_CENTER = 17;

    /**
     * A child activity must finish with this result code to make this screen reload its addresses.
     */
    public static final int RESULT_ADDRESS_CHANGED = 34;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        // initViews must run before bindListeners, because it creates the adapter that
        // bindListeners gives an action listener.
        initViews();
        initData();
        bindListeners();
    }

    private void bindListeners() {
        addButton.setOnClickListener(new ShippingAddressAddListener(this));
        backLayout.setOnClickListener(new ShippingAddressBackListener(this));
        addressAdapter.setOnActionListener(new ShippingAddressItemListener(this));
    }

    private void initData() {
        loadAddresses();
    }

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(R.id.ship_address_rel_back);
        addressListView = (ListView) findViewById(R.id.ship_address_lv);
        addButton = (Button) findViewById(R.id.btn_add_ship_address);
        emptyLayout = (LinearLayout)findViewById(R.id.ship_address_line_no);
        addresses = new ArrayList<>();
        addressAdapter = new ShipAddressAdapter(this,addresses);
        addressListView.setAdapter(addressAdapter);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child activity that returns 34 causes a reload and
        // every other code is ignored.
        switch (resultCode) {
            case RESULT_ADDRESS_CHANGED:
                emptyLayout.setVisibility(View.GONE);
                loadAddresses();
                break;
        }
    }


    final void deleteAddress() {

        // The token comes from the "AppToken" preferences and is an empty string when none is
        // stored.
        String token = getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken","");
        HttpClient
                .post()
                .url("https://api.lender.example/rest/userAddressDel")
                .tag(this)
                .addParams("token",token)
                .build()
                .execute(new ShippingAddressDeleteCallback(this));
    }

    final void loadAddresses() {

        String token = getSharedPreferences("AppToken", MODE_PRIVATE).getString("loginToken","");
        // A new dialog is made for each load and handed to the callback along with this activity.
        LoadingDialog2 dialog = new LoadingDialog2(this);
        dialog.startLoading();
        HttpClient
                .post()
                .url("https://api.lender.example/rest/userAddress")
                .tag(this)
                .addParams("token",token)
                .build()
                .execute(new ShippingAddressLoadCallback(this, dialog));
    }




    final void showDeleteToast() {
        // The Html font tag renders the text in white.
        Toast toast = Toast.makeText(this, Html.fromHtml("<font color='#ffffff'>删除成功</font>"), Toast.LENGTH_SHORT);
        toast.setGravity(GRAVITY_CENTER, 0, 0);
        toast.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests from deleteAddress and loadAddresses that are still pending, since both
        // are tagged with this activity.
        HttpClient.getInstance().cancelTag(this);
    }
}
