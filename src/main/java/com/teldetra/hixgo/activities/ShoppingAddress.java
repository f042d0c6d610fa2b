/*
 * Lists the user's shipping addresses and opens NewsAddress to add one. Both loadData and any
 * ResultHolder event with code 10003 call loadAddresses, which asks ApiClient for the list with a
 * ShippingAddressSubscriber. When the list has no rows, the ll_address layout shows in its place.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.views.adapters.AddressListAdapter;

public class ShoppingAddress extends BaseTitleBarActivity implements View.OnClickListener {

    ListView addressList;
    AddressListAdapter addressAdapter;

    private Button addAddressButton;
    private RelativeLayout emptyView;

    @Override
    public void loadData() {
        super.loadData();
        loadAddresses();
    }

    @Override
    public void initData() {
        super.initData();
        // addAddressButton is set only in findViews, so that method must have run before this one.
        addAddressButton.setOnClickListener(this);
    }

    @Override
    public void findViews() {
        super.findViews();
        addAddressButton = (Button) findViewById(R.id.btn_add_address);
        addressList = (ListView) findViewById(R.id.shopping_address_list);
        emptyView= (RelativeLayout)findViewById(R.id.ll_address);
        // While the adapter has no items, the ListView hides itself and shows emptyView instead.
        addressList.setEmptyView(emptyView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add_address) {
            Intent intent = new Intent(this, NewsAddress.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address_activity);
        setTitle("收货地址");
        hideRightButton();
    }

    @Override
    public void onEventMainThread(ResultHolder holder) {
        super.onEventMainThread(holder);
        // Only code 10003 triggers a fresh fetch; all other codes are left to the base class.
        if (holder.code == 10003) {
            loadAddresses();
        }
    }

    private void loadAddresses() {
        ApiClient.getInstance()
                .listAddresses(new ShippingAddressSubscriber(this, this));
    }
}
