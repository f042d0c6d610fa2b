package com.teldetra.hixgo.models;

import java.util.ArrayList;

public class VirtualList$VirtualListData$Child {

    public String id;
    public String code;
    public String name;
    public String banner;
    public String logo;

    final VirtualList$VirtualListData virtualListData;

    public ArrayList<VirtualList$VirtualListData$Child> children;

    /**
     * Nested children also take the top-level VirtualListData, not their parent Child. id is a
     * String here but an int on VirtualListData.
     */
    public VirtualList$VirtualListData$Child(VirtualList$VirtualListData virtualListData) {
        this.virtualListData = virtualListData;
        children = new ArrayList<>();
    }
}
