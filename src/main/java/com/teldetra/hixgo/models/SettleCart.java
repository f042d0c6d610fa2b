package com.teldetra.hixgo.models;

import java.io.Serializable;

/**
 * Response wrapper for one SettleCart$SettleCartData, marked Serializable.
 */
public class SettleCart extends BaseObjectEntity<SettleCart$SettleCartData> implements Serializable {}
