/*
 * Click handler that asks for confirmation in a dialog before footprints are cleared, using the
 * MyFootprint activity as the dialog's context.
 */
package com.teldetra.hixgo.activities;

import android.app.AlertDialog;
import android.view.View;

class ClearFootprintClickListener implements View.OnClickListener {
    final MyFootprint footprint;

    ClearFootprintClickListener(MyFootprint footprint) {
        this.footprint = footprint;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(footprint);
        builder.setTitle("清空足迹");

        // The negative button sends the clear request and the positive one only closes the dialog;
        // both listeners keep this instance so the reply can later reach the activity.
        builder.setNegativeButton("确定", new ClearConfirmListener(this));
        builder.setPositiveButton("取消", new ClearCancelListener(this));
        builder.show();
    }
}
