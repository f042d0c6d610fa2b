/*
 * Handles the dialog button that starts clearing browse history: it asks the shared ApiClient to
 * clear it and passes the reply to a ClearFootprintSubscriber.
 */
package com.teldetra.hixgo.activities;

import android.content.DialogInterface;

import com.teldetra.hixgo.api.ApiClient;

class ClearConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Kept so the subscriber can reach the activity through parent.parent.footprint.
     */
    final ClearFootprintClickListener parent;

    ClearConfirmListener(ClearFootprintClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiClient.getInstance().clearBrowseHistory(new ClearFootprintSubscriber(this));
    }
}
