/*
 * After a save request succeeds, tells the address listener to reload, hides the keyboard and
 * shows a toast. The second loadAddresses argument is true only when a new address (addressData
 * null) was saved with the default box checked. addressData also decides between the edit toast
 * and the add toast.
 */
package com.teldetra.hixgo.fragments;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.util.ViewUtils;

class AddressSaveSubscriber extends ResultSubscriber {

    final AddressEditFragment fragment;

    AddressSaveSubscriber(AddressEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResult(BaseEntity data) {
        super.handleResult(data);
        if (data.isOKCode()) {
            fragment.listener.loadAddresses(true,
                    (fragment.addressData == null && fragment.defaultCheckBox.isChecked()));
            ViewUtils.hideKeyboard(fragment.getActivity(), fragment.nameEdit);
            Toast.makeText(fragment.getActivity(), fragment.addressData != null ? "修改成功" : "添加成功",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
