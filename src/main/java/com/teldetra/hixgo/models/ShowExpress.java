package com.teldetra.hixgo.models;

/**
 * Response wrapper whose elements are ShowExpress$ShowExpressData, typed through
 * BaseArrayObjectEntity.
 */
public class ShowExpress extends BaseArrayObjectEntity<ShowExpress$ShowExpressData> {}
