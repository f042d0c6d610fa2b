package com.teldetra.hixgo.models;

/**
 * Response wrapper whose elements are VirtualList$VirtualListData, typed through
 * BaseArrayObjectEntity.
 */
public class VirtualList extends BaseArrayObjectEntity<VirtualList$VirtualListData> {}
