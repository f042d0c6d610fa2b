/*
 * Dialog button handler that dials a stored phone number: onClick builds an ACTION_CALL intent for
 * "tel:" plus the number and starts it through the fragment.
 */
package com.teldetra.hixgo.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallPhoneListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;
    final String phone;
    CallPhoneListener(UserCenterFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        fragment.startActivity(intent);
    }
}
