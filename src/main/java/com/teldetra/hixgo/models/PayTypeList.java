/*
 * Pairs a numeric pay type key with a label and maps the key to an icon.
 */
package com.teldetra.hixgo.models;

import com.teldetra.hixgo.R;

import java.io.Serializable;

public class PayTypeList implements Serializable {
    public int key;
    public String value;

    /**
     * Keys 1 and 2 map to drawables, and any other key returns -1 so callers can tell an unknown
     * key apart.
     */
    public int getResourceId() {
        switch (this.key) {
            case 1 :
                return R.drawable.ic_pay_type_alipay;
            case 2 :
                return R.drawable.ic_pay_type_wxpay;
            default :
                return -1;
        }
    }
}
