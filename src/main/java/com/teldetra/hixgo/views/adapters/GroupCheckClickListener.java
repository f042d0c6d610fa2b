/*
 * Forwards a click on a group header's checkbox to CartAdapter.onGroupCheckClick. It passes the
 * header's view holder and the row's index in the adapter's items, both captured at bind time; the
 * adapter reads the new check state from the holder.
 */
package com.teldetra.hixgo.views.adapters;

import android.view.View;

final class GroupCheckClickListener implements View.OnClickListener {
    private final CartAdapter adapter;
    private final GroupHeaderHolder group;
    private final int position;

    private GroupCheckClickListener(CartAdapter adapter, GroupHeaderHolder group, int position) {
        this.adapter = adapter;
        this.group = group;
        this.position = position;
    }

    public static View.OnClickListener create(CartAdapter adapter, GroupHeaderHolder group, int position) {
        return new GroupCheckClickListener(adapter, group, position);
    }

    @Override
    public void onClick(View v) {
        adapter.onGroupCheckClick(group, position, v);
    }
}
