/*
 * Models a category tree. Each VirtualListData holds a list of Child nodes, and each Child holds
 * its own children list of the same type, so nesting can go to any depth.
 */
package com.teldetra.hixgo.models;

import java.util.ArrayList;

/**
 * Response wrapper whose elements are VirtualList.VirtualListData, typed through
 * BaseArrayObjectEntity.
 */
public class VirtualList extends BaseArrayObjectEntity<VirtualList.VirtualListData> {

public class VirtualListData {

    public int id;
    public String code;
    public String name;
    public String banner;
    public String logo;

    final VirtualList virtualList;

    public ArrayList<Child> children;

    public VirtualListData() {
        this.virtualList = VirtualList.this;
        children = new ArrayList<>();
    }

public class Child {

    public String id;
    public String code;
    public String name;
    public String banner;
    public String logo;

    final VirtualListData virtualListData;

    public ArrayList<Child> children;

    /**
     * Child is an inner class of VirtualListData, so virtualListData is the entry it was created
     * through, even when the Child sits deeper in the tree. Its id is a String, while
     * VirtualListData.id is an int.
     */
    public Child() {
        this.virtualListData = VirtualListData.this;
        children = new ArrayList<>();
    }
}
}
}
