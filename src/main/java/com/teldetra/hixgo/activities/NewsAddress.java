/*
 * Address form that fills its fields from intent extras when editing, gets a region from
 * ChooseAreaActivity and sends everything to the API. findViews looks up the views and attaches
 * the region and save listeners. loadData then reads the extras into the fields, so it needs
 * findViews to have run first. A region picked in ChooseAreaActivity comes back through
 * onActivityResult into the three code fields and the region text. saveAddress reads the form plus
 * those codes into an add or update call, and NewsAddressSaveSubscriber receives the result.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.api.ApiService;
import com.teldetra.hixgo.models.AddressList;

import rx.Observable;

/**
 * Address-book form: adds an address, or with the extra is_modify_address edits the one in
 * address_list_obj. The region comes from ChooseAreaActivity.
 */
public class NewsAddress extends BaseTitleBarActivity {

    EditText nameEdit;
    EditText mobileEdit;
    EditText cardIdEdit;
    EditText regionEdit;
    EditText addressEdit;
    CheckBox defaultCheckBox;
    Button saveButton;

    /**
     * These codes are null until loadData copies them in edit mode or a region result arrives;
     * saveAddress sends whatever they hold.
     */
    private String provinceCode, cityCode, areaCode;

    boolean isModify;
    /**
     * Set only from the address_list_obj extra; edit mode reads its fields and its id.
     */
    AddressList.AddressListData addressData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_address);
        setTitle(isModify ? "修改地址" : "添加地址");
        hideRightButton();
    }

    @Override
    public void findViews() {
        nameEdit = (EditText) findViewById(R.id.username_edittext);
        mobileEdit = (EditText) findViewById(R.id.mobile_edittext);
        cardIdEdit = (EditText) findViewById(R.id.card_id_edittext);
        regionEdit = (EditText) findViewById(R.id.region_edittext);
        addressEdit = (EditText) findViewById(R.id.address_edittext);
        defaultCheckBox = (CheckBox) findViewById(R.id.default_address_checkbox);
        saveButton = (Button) findViewById(R.id.save);
        regionEdit.setOnClickListener(NewsAddressRegionClickListener.create(this));
        saveButton.setOnClickListener(NewsAddressSaveListener.create(this));
    }

    @Override
    public void loadData() {
        // A missing is_modify_address extra defaults to false, which selects the add path in
        // saveAddress.
        isModify = getIntent().getBooleanExtra("is_modify_address", false);
        addressData = (AddressList.AddressListData) getIntent().getSerializableExtra("address_list_obj");
        // Edit mode needs address_list_obj to be present, because every line below reads
        // addressData fields.
        if (isModify) {
            nameEdit.setText(addressData.name);
            mobileEdit.setText(addressData.mobile);
            cardIdEdit.setText(addressData.cardId);
            // The region text joins the three names with single spaces, the same format
            // onActivityResult uses for a fresh choice.
            regionEdit.setText(addressData.provinceName + " " + addressData.cityName + " " + addressData.areaName);
            provinceCode = addressData.provinceNo;
            cityCode = addressData.cityNo;
            areaCode = addressData.areaNo;
            addressEdit.setText(addressData.address);
            // Only isDefault 1 checks the box; any other value leaves it unchecked, matching the 1
            // or 2 that saveAddress sends.
            defaultCheckBox.setChecked(addressData.isDefault == 1);
        }
    }

    void chooseLocation(View view) {
        // Request code 99 is the one onActivityResult checks before it reads the region extras.
        startActivityForResult(new Intent(this, ChooseAreaActivity.class), 99);
    }

    /**
     * Edit sends updateAddress with the address id, add sends addAddress. The default flag is 1
     * when checked and 2 when not.
     */
    void saveAddress(View view) {
        ApiService service = ApiClient.getInstance().getService();
        Observable saveObservable;
        if (isModify) {
            saveObservable = service.updateAddress(addressData.id, nameEdit.getText().toString(),
                    cardIdEdit.getText().toString(), mobileEdit.getText().toString(), provinceCode, cityCode,
                    areaCode, defaultCheckBox.isChecked() ? 1 : 2, addressEdit.getText().toString());
        } else {
            saveObservable = service.addAddress(nameEdit.getText().toString(), cardIdEdit.getText().toString(),
                    mobileEdit.getText().toString(), provinceCode, cityCode, areaCode,
                    defaultCheckBox.isChecked() ? 1 : 2, addressEdit.getText().toString());
        }
        // Both branches produce a raw Observable, so one subscribe call serves add and edit alike.
        saveObservable.subscribe(new NewsAddressSaveSubscriber(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A different request code, or any result code other than 100, such as a cancelled pick,
        // leaves the codes and region text as they were.
        if (requestCode == 99 && resultCode == 100) {
            provinceCode = intent.getStringExtra("province_code");
            cityCode = intent.getStringExtra("city_code");
            areaCode = intent.getStringExtra("area_code");
            regionEdit.setText(intent.getStringExtra("province_name") + " " + intent.getStringExtra("city_name")
                    + " " + intent.getStringExtra("area_name"));
        }
    }
}
