/*
 * Caches the title TextView of a header row, stored under the R.id.coupon_group tag.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.TextView;

public class TextHolder {

    final SettleCouponAdapter adapter;

    TextView textView;

    public TextHolder(SettleCouponAdapter settleCouponAdapter) {

        adapter = settleCouponAdapter;
    }

}
