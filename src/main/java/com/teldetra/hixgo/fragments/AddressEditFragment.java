/*
 * Form for creating or editing a shipping address: an existing address is copied into the fields,
 * a region picker activity supplies the province, city and area codes, and saveAddress sends an
 * update or an add request depending on whether an address was supplied. setAddressData and
 * setDefaultChecked must be called before initData runs, because the mode and the checkbox state
 * are read only there. The codes kept in fields travel from initData or onActivityResult to
 * saveAddress, so a save without picking a region resends the stored address's codes.
 */
package com.teldetra.hixgo.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.activities.ChooseAreaActivity;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.AddressList;

import rx.Observable;

public class AddressEditFragment extends BaseStateFragment {


    EditText nameEdit;
    EditText mobileEdit;
    EditText cardIdEdit;
    EditText regionEdit;
    EditText addressEdit;

    CheckBox defaultCheckBox;
    Button saveButton;
    /**
     * Region codes sent on save; for a new address they stay null until a region is chosen.
     */
    private String provinceCode, cityCode, areaCode;

    CheckoutAddressFragment listener;
    /**
     * Non-null means edit mode: saveAddress updates this address's id instead of adding a new one.
     */
    AddressList.AddressListData addressData;
    private boolean defaultChecked;

    void onRegionClick(View view) {
        Intent intent = new Intent(getActivity(), ChooseAreaActivity.class);
        // Request code 99 must match the one onActivityResult checks.
        startActivityForResult(intent, 99);
    }

    void saveAddress(View view) {

        // Field text is sent exactly as typed; nothing here checks for empty values.
        String name = nameEdit.getText().toString();
        String mobile = mobileEdit.getText().toString();
        String cardId = cardIdEdit.getText().toString();
        String address = addressEdit.getText().toString();

        ApiService service = ApiClient.getInstance().getService();

        Observable saveObservable;
        // The default flag is sent as 1 when the box is checked and 2 otherwise; in edit mode the
        // box is hidden, so whatever state it holds is what gets sent.
        if (addressData != null) {
            saveObservable = service.updateAddress(addressData.id, name, cardId, mobile, provinceCode, cityCode, areaCode,
                    defaultCheckBox.isChecked() ? 1 : 2, address);
        } else {
            saveObservable = service.addAddress(name, cardId, mobile, provinceCode, cityCode, areaCode,
                    defaultCheckBox.isChecked() ? 1 : 2, address);
        }
        // The response is handled by AddressSaveSubscriber, which is given this fragment.
        saveObservable.subscribe(new AddressSaveSubscriber(this));
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameEdit = (EditText) rootView.findViewById(R.id.username_edittext);
        mobileEdit = (EditText) rootView.findViewById(R.id.mobile_edittext);
        cardIdEdit = (EditText) rootView.findViewById(R.id.card_id_edittext);
        regionEdit = (EditText) rootView.findViewById(R.id.region_edittext);
        addressEdit = (EditText) rootView.findViewById(R.id.address_edittext);

        defaultCheckBox = (CheckBox) rootView.findViewById(R.id.default_address_checkbox);
        saveButton = (Button) rootView.findViewById(R.id.save);
    }


    @Override
    protected void initData() {
        if (addressData != null) {
            nameEdit.setText(addressData.name);
            mobileEdit.setText(addressData.mobile);
            cardIdEdit.setText(addressData.cardId);

            // Names are joined with single spaces for display, e.g. province "P", city "C" and
            // area "A" show as "P C A"; the codes below are what saveAddress actually sends.
            regionEdit.setText(addressData.provinceName + " " + addressData.cityName + " " + addressData.areaName);
            provinceCode = addressData.provinceNo;
            cityCode = addressData.cityNo;
            areaCode = addressData.areaNo;
            addressEdit.setText(addressData.address);
            // Hidden when editing, so the default flag cannot be changed from this form.
            defaultCheckBox.setVisibility(View.GONE);
        } else {
            // New address: the box starts in the state given to setDefaultChecked, or false if
            // that was never called.
            defaultCheckBox.setChecked(defaultChecked);
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        saveButton.setOnClickListener(AddressSaveClickListener.create(this));
        regionEdit.setOnClickListener(AddressRegionClickListener.create(this));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final View contentView = inflater.inflate(R.layout.fragment_address_edit, null);
        setCustomView(contentView);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only result code 100 from the picker started with request 99 is applied; any other
        // result leaves the previous region and codes untouched.
        if (requestCode == 99 && resultCode == 100) {
            String province = intent.getStringExtra("province_name");
            String city = intent.getStringExtra("city_name");
            String area = intent.getStringExtra("area_name");
            provinceCode = intent.getStringExtra("province_code");
            cityCode = intent.getStringExtra("city_code");
            areaCode = intent.getStringExtra("area_code");

            // The displayed region and the three codes change together, so what is shown matches
            // what saveAddress sends.
            regionEdit.setText(province + " " + city + " " + area);
        }
    }


    public void setListener(CheckoutAddressFragment fragment) {
        listener = fragment;
    }

    public void setAddressData(AddressList.AddressListData address) {
        addressData = address;
    }

    public void setDefaultChecked(boolean checked) {
        defaultChecked = checked;
    }
}
