/*
 * Group header entry in the collect list's flat item list, holding the group's type as its title
 * and the group's status.
 */
package com.teldetra.hixgo.views.adapters;

class CollectHeaderItem {

    final CollectListAdapter adapter;
    public String title;
    public int status;

    public CollectHeaderItem(CollectListAdapter collectListAdapter, String type, int status) {
        adapter = collectListAdapter;
        this.title = type;
        this.status = status;
    }
}
