package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class VirtualList$VirtualListData {

    public int id;
    public String code;
    public String name;
    public String banner;
    public String logo;

    final VirtualList virtualList;

    public ArrayList<VirtualList$VirtualListData$Child> children;

    public VirtualList$VirtualListData(VirtualList virtualList) {
        this.virtualList = virtualList;
        // Starts as an empty list, so a node without children iterates zero times instead of
        // throwing.
        children = new ArrayList<>();
    }
}
