/*
 * Handles the cancel-side button of the clear-footprints dialog; its click does nothing, so the
 * dialog closes and no request is sent.
 */
package com.teldetra.hixgo.activities;

import android.content.DialogInterface;

class ClearCancelListener implements DialogInterface.OnClickListener {
    final ClearFootprintClickListener parent;

    ClearCancelListener(ClearFootprintClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
