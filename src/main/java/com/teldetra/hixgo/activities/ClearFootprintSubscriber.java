/*
 * Takes the server reply to a clear-history request and updates the footprint screen, reaching the
 * activity through the chain parent.parent.footprint.
 */
package com.teldetra.hixgo.activities;

import android.widget.Toast;

import com.teldetra.hixgo.api.ResultSubscriber;
import com.teldetra.hixgo.models.BaseEntity;
import com.teldetra.hixgo.models.BaseMessageEntity;

class ClearFootprintSubscriber extends ResultSubscriber {
    final ClearConfirmListener parent;

    ClearFootprintSubscriber(ClearConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object o) {
        // onNext and handleResult both lead to handleMessage, so a reply is handled the same way
        // on either path; the cast throws if the reply is not a BaseMessageEntity.
        handleMessage((BaseMessageEntity) o);
    }

    @Override
    public void handleResult(BaseEntity obj) {
        handleMessage((BaseMessageEntity) obj);
    }

    public void handleMessage(BaseMessageEntity obj) {
        // Base handling runs first, before any toast or reload.
        super.handleResult(obj);
        if (obj.isOKCode()) {
            Toast.makeText(parent.parent.footprint, obj.msg + "", Toast.LENGTH_SHORT).show();
            // On success the list is reloaded with a progress indicator, and the current adapter
            // is told that its data changed.
            parent.parent.footprint.refreshFootprints(true);
            parent.parent.footprint.footprintAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(parent.parent.footprint, "清空失败", Toast.LENGTH_SHORT).show();
        }
    }
}
