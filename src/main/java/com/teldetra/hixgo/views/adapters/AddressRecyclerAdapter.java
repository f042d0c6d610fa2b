/*
 * RecyclerView adapter that shows addresses as selectable rows, followed by one footer row. Each
 * address row shows a name, an address, a default label, and a mark when its id matches the
 * selected id set from outside. Tapping a row's edit icon goes through AddressEditClickListener to
 * onEditClick, which passes that row's address to the owning fragment's selectAddress.
 */
package com.teldetra.hixgo.views.adapters;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.fragments.AddressListFragment;
import com.teldetra.hixgo.models.AddressList.AddressListData;

import java.util.ArrayList;

public class AddressRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AddressListFragment listener;
    private ArrayList<AddressListData> addresses;

    /**
     * Id of the address whose selected mark is visible. Each row's id is compared against it
     * during binding, and it stays zero until setSelectedId is called.
     */
    private long selectedId;

    public AddressRecyclerAdapter(AddressListFragment listener, ArrayList<AddressListData> addresses) {
        this.listener = listener;
        this.addresses = addresses;
    }

    void onEditClick(int position, View view) {
        listener.selectAddress(getAddress(position));


    }

    // one extra footer row follows the addresses
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer; three addresses give four rows.
        return addresses == null ? 0 : addresses.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row, the footer, is type 2 and every address row is type 1; with four rows,
        // position 3 is type 2.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        if (viewType == 1) {
            viewHolder = new AddressSelectHolder(this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_select, null));
        } else {
            viewHolder = new AddressFooterHolder(this,
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_footer, null));
        }

        return viewHolder;
    }

    /**
     * Setting the id does not redraw rows that are already bound; the change shows only when those
     * rows are bound again.
     */
    public void setSelectedId(long selectedId) {
        this.selectedId = selectedId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddressSelectHolder) {
            // Footer holders fail the instanceof check, so position here never reaches
            // addresses.size().
            AddressListData addressListData = addresses.get(position);
            ((AddressSelectHolder) holder).titleView.setText(addressListData.name);
            ((AddressSelectHolder) holder).addressView.setText(addressListData.address);
            ((AddressSelectHolder) holder).addressView.setTextColor(Color.BLACK);

            if (addressListData.isDefault == 1) {
                ((AddressSelectHolder) holder).defaultLabel.setText("[默认]");
            } else {
                ((AddressSelectHolder) holder).defaultLabel.setText("");
            }

            if (addressListData.id == selectedId) {
                ((AddressSelectHolder) holder).selectedMark.setVisibility(View.VISIBLE);
            } else {
                ((AddressSelectHolder) holder).selectedMark.setVisibility(View.INVISIBLE);
            }

            ((AddressSelectHolder) holder).editIcon.setOnClickListener(AddressEditClickListener.create(this, position));
        }
    }

    public AddressListData getAddress(int position) {
        return addresses == null ? null : addresses.get(position);
    }
}
