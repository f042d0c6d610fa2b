/*
 * Shows a list of addresses passed in through fragment arguments, lets the user pick one, and
 * reports the pick. newInstance stores the list in a Bundle. BaseStateFragment's onViewCreated
 * then runs initViews, setListeners and initData, and initData reads the list back, builds the
 * adapter and marks the entry whose id equals selectedId. A tap on the last row asks the
 * CheckoutAddressFragment listener for a new-address form, and other taps move the highlight. The
 * confirm button posts the current pick on the EventBus as a ResultHolder with code 10002.
 * setSelectedId and setListener must be called before the view is created and before any tap.
 */
package com.teldetra.hixgo.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.app.ResultHolder;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.views.adapters.AddressRecyclerAdapter;
import com.teldetra.hixgo.views.adapters.ItemClickSupport;
import com.teldetra.hixgo.views.adapters.RecyclerItemClickListener;
import com.teldetra.hixgo.views.layout.ItemLimitLayoutManager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class AddressListFragment extends BaseStateFragment {

    RecyclerView recyclerView;

    AddressRecyclerAdapter adapter;

    CheckoutAddressFragment listener;

    Button confirmButton;

    /**
     * The address the confirm button posts. It stays null when no list entry matches selectedId
     * and no row has been tapped.
     */
    private AddressList.AddressListData selectedAddress;

    /**
     * The id to preselect. It is read only once, in initData, so calling setSelectedId after the
     * view exists does not move the adapter's highlight.
     */
    private long selectedId;

    public static AddressListFragment newInstance(
            ArrayList<AddressList.AddressListData> addressList) {
        Bundle args = new Bundle();
        args.putSerializable("address_list_obj", addressList);
        return createWithArguments(args);
    }

    public static AddressListFragment createWithArguments(Bundle args) {
        AddressListFragment fragment = new AddressListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();

        recyclerView = (RecyclerView) rootView.findViewById(R.id.address_list);
        confirmButton = (Button) rootView.findViewById(R.id.add_address_button);
    }

    @Override
    protected void initData() {
        super.initData();

        // When the arguments hold no list, the RecyclerView is left without a layout manager or an
        // adapter.
        if (getArguments().getSerializable("address_list_obj") != null) {
            ArrayList<AddressList.AddressListData> list
                    = (ArrayList<AddressList.AddressListData>)
                    this.getArguments().getSerializable("address_list_obj");
            recyclerView.setLayoutManager(new ItemLimitLayoutManager(getContext(), 3));
            adapter = new AddressRecyclerAdapter(this, list);
            selectedAddress = findSelectedAddress(list);
            // The adapter highlights by id, not by position, so an id is passed here and again
            // after each tap.
            adapter.setSelectedId(selectedId);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();

        ItemClickSupport.attachTo(recyclerView)
                .setOnItemClickListener(new RecyclerItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView recyclerView, int position, View view) {
                        AddressListFragment.this.onItemClick(recyclerView, position, view);
                    }
                });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListFragment.this.onConfirmClick(v);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setCustomView(inflater.inflate(R.layout.v4_address_list, null));
        return rootView;
    }

    private void onItemClick(RecyclerView recyclerView, int position, View view) {
        // the last item is the "new address" entry
        if (position == adapter.getItemCount() - 1) {
            listener.showNewAddressForm();
        } else {
            AddressList.AddressListData data = adapter.getAddress(position);
            if (data != null) {
                selectedAddress = data;
                adapter.setSelectedId(selectedAddress.id);
                // A full refresh, so the row that was highlighted before also redraws without its
                // mark.
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onConfirmClick(View view) {
        ResultHolder result = new ResultHolder(10002);
        result.data = selectedAddress;
        // Subscribers receive this through their onEventMainThread(ResultHolder) methods, such as
        // the one BaseStateFragment declares.
        EventBus.getDefault().post(result);
    }

    private AddressList.AddressListData findSelectedAddress(
            ArrayList<AddressList.AddressListData> addressList) {
        if (addressList != null) {
            for (AddressList.AddressListData address : addressList) {
                // A linear scan by id where the first match wins. A null list or no match yields
                // null. For example, ids 4, 7 and 9 with selectedId 7 return the second entry.
                if (address.id == selectedId) {
                    return address;
                }
            }
        }
        return null;
    }

    public void setSelectedId(long id) {
        this.selectedId = id;
    }

    public void setListener(CheckoutAddressFragment listener) {
        this.listener = listener;
    }

    /**
     * Passes an address on to the listener's edit form. The adapter receives this fragment in its
     * constructor, so it can call this method.
     */
    public void selectAddress(AddressList.AddressListData address) {
        listener.showAddressForm(address);
    }
}
