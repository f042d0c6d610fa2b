/*
 * Dialog button handler whose click does nothing, so the button only closes the dialog, as
 * AlertDialog buttons do by default.
 */
package com.teldetra.hixgo.fragments;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final UserCenterFragment fragment;
    DialogCancelListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 什么也不做
    }
}
