/*
 * Backs a swipeable address list shown in a ListView. Each row shows the recipient name, a masked
 * mobile number and card id, the full address and a default marker. Edit taps and list item clicks
 * open NewsAddress in modify mode with the selected entry. Delete taps call the delete endpoint,
 * and checking the default box calls the choose endpoint. After an OK response to either call, the
 * list is fetched again and emitted to a subscriber that is given this adapter.
 */
package com.teldetra.hixgo.views.adapters;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.NewsAddress;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.AddressList;
import com.teldetra.hixgo.models.BaseMessageEntity;

import java.util.ArrayList;

import rx.Observable;

/**
 * 地址列表适配器
 */
public class AddressListAdapter extends SwipeBaseAdapter {
    /**
     * Kept by reference, so a list passed to the constructor is the same one that setAddresses
     * later clears and refills.
     */
    private ArrayList<AddressList.AddressListData> addresses;
    private Context context;
    private ListView listView;

    public AddressListAdapter(Context context, ListView listView,
                              ArrayList<AddressList.AddressListData> addresses) {
        this.addresses = addresses;
        this.listView = listView;
        this.context = context;

        // Single mode lets only one row's swipe layout stay open at a time.
        swipeManager.setMode(Attributes.Mode.Single);

        // Both calls replace any scroll or item-click listener the ListView already had, so the
        // adapter should be created after any other listener setup on the list.
        bindScrollListener();
        bindItemClick();
    }

    private void bindItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddressListAdapter.this.onItemClick(parent, view, position, id);
            }
        });
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Id of the swipe layout inside each row that swipeManager opens and closes.
        return R.id.swipe;
    }

    /**
     * A non-null list is refilled in place, so other holders of that list see the new entries;
     * with no list yet, the response's data list is adopted directly.
     */
    public void setAddresses(AddressList addressList) {
        if (addresses != null) {
            addresses.clear();
            addresses.addAll(addressList.data);
        } else {
            addresses = addressList.data;
        }

        notifyDataSetChanged();
    }

    /**
     * An index outside the list throws rather than returning null; null is returned only when no
     * list is set.
     */
    public AddressList.AddressListData getAddress(int index) {
        return addresses == null ? null : addresses.get(index);
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAddress(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        // A recycled view that carries no tag has no holder to reuse, so it is treated like a
        // missing view and a fresh row is inflated.
        Boolean tagNull = convertView != null && convertView.getTag() == null;
        if (convertView == null || tagNull) {//第一次加载前先取得标示
            holder = new AddressViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate
                    (R.layout.list_item_address, null);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.txtOrderNumber);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
            holder.addressText = (TextView) convertView.findViewById(R.id.txtAddress);
            holder.postcodeText = (TextView) convertView.findViewById(R.id.txtPostcode);
            holder.defaultCheckBox = (CheckBox) convertView.findViewById(R.id.ckbDefault);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.btnEdit);
            holder.deleteIcon = (ImageView) convertView.findViewById(R.id.btnDelete);
            holder.defaultLabel = (TextView) convertView.findViewById(R.id.itemDefault);

            // A new row is registered with the swipe manager for this position, while a reused row
            // only has its position updated.
            swipeManager.initialize(convertView, position);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
            swipeManager.updateConvertView(convertView, position);
        }

        AddressList.AddressListData address = getAddress(position);
        if (address != null) {
            // View fields carry other data than their names: orderNumberText shows the name,
            // nameText the masked mobile, phoneText is only shown as a default marker and
            // postcodeText shows the card id.
            holder.orderNumberText.setText(address.name);
            String phone = address.mobile;
            String cardId = address.cardId;
            // Keeps the first 3 and the last characters from index 7, so "13812345678" becomes
            // "138****5678"; a mobile shorter than 7 characters throws
            // StringIndexOutOfBoundsException.
            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            if (!TextUtils.isEmpty(cardId))
            {
                // Keeps the first 4 characters and the characters from index 14, so an
                // 18-character id "110101199001011234" becomes "1101**********1234"; the id must
                // be at least 14 characters long.
                cardId = cardId.substring(0, 4) + "**********" + cardId.substring(14);
                holder.postcodeText.setText(cardId);
            } else {
                holder.postcodeText.setText(address.cardId);
            }
            holder.nameText.setText(phone);
            holder.phoneText.setVisibility(address.isDefault == 1 ? View.VISIBLE : View.GONE);
            holder.addressText.setText(address.provinceName + " " +address.cityName + " " +address.areaName + " " + address.address);
            // An isDefault value of 1 is the only value that checks the box.
            holder.defaultCheckBox.setChecked(address.isDefault == 1 ? true : false);
            // Only the icon image depends on the card id; the delete click listener below is
            // attached either way.
            if (!TextUtils.isEmpty(address.cardId)) {
                holder.deleteIcon.setImageResource(R.drawable.address_delete);
            } else {
                holder.deleteIcon.setImageResource(R.drawable.address_delete_disable);
            }

            // Listeners are re-attached on every bind so that they capture this row's current
            // position and address.
            holder.defaultLabel.setOnClickListener(v -> openItemAction(position, address, v));

            holder.editIcon.setOnClickListener(v -> onItemClick(listView, v, position, position));
            holder.deleteIcon.setOnClickListener(v -> onDeleteClick(address, v));

            // Attached after setChecked above, so the checked state set during binding does not
            // reach this new listener.
            holder.defaultCheckBox.setOnCheckedChangeListener(
                    (buttonView, isChecked) -> onDefaultChanged(address, buttonView, isChecked));
        }

        return convertView;
    }

    /**
     * Opens this row's swipe layout and then sends the same delete request as the delete icon.
     */
    void openItemAction(int position, AddressList.AddressListData address, View v) {
        openItem(position);
        deleteAddress(address);
    }

    /**
     * The parent and id arguments are unused; the entry comes from the position, and the activity
     * receives it together with the modify flag.
     */
    final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddressList.AddressListData address = getAddress(position);
        Intent intent = new Intent(context, NewsAddress.class);
        intent.putExtra("address_list_obj", address);
        intent.putExtra("is_modify_address", true);
        context.startActivity(intent);
    }

    private void deleteAddress(AddressList.AddressListData address) {
        ApiService apiService = ApiClient.getInstance().getService();

        // After a successful delete the stream switches to a fresh list request; otherwise the
        // failed result itself is emitted, so the subscriber gets either the new list or the error
        // entity.
        apiService.deleteAddress(address.id)
            .flatMap(result -> resolveAddressResult(apiService, (BaseMessageEntity) result))
            .subscribe(new AddressListOkSubscriber(this));
    }

    final void onDeleteClick(AddressList.AddressListData address, View v) {
        deleteAddress(address);
    }

    static Observable resolveAddressResult(ApiService apiService, BaseMessageEntity result) {
        return result.isOKCode() ? apiService.listAddresses() : Observable.just(result);
    }

    void onDefaultChanged(AddressList.AddressListData address, CompoundButton view, boolean b) {
        // Unchecking is not allowed: the box is put back to checked and this call sends no
        // request, so the default changes only when another row is checked.
        if (!b) {
            view.setChecked(true);

            return;
        }

        ApiService apiService = ApiClient.getInstance().getService();

        // Works like the delete chain: an OK choose result is followed by a list reload; any other
        // result is passed on unchanged.
        apiService.chooseAddress(address.id)
                .flatMap(result -> resolveDefaultResult(apiService, (BaseMessageEntity) result))
                .subscribe(new AddressListSubscriber(this));
    }

    private void bindScrollListener() {
        listView.setOnScrollListener(new AddressCloseOnScrollListener(this));
    }

    static Observable resolveDefaultResult(ApiService apiService, BaseMessageEntity result) {
        if (result.isOKCode()) {
            return apiService.listAddresses();
        } else {
            return Observable.just(result);
        }
    }
}
