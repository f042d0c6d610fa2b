/*
 * Holds the views of one coupon_item row; CouponAdapter fills it on inflation, stores it as the
 * view's tag and reads it back on recycling.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

class CouponViewHolder {

    final CouponAdapter adapter;
    LinearLayout container;
    TextView exclusiveText;
    TextView thresholdText;
    TextView priceText;
    TextView dateText;
    TextView titleText;
    TextView scopeText;
    LinearLayout thresholdLayout;
    LinearLayout noThresholdLayout;
    TextView nameText;

    CouponViewHolder(CouponAdapter couponAdapter) {

        adapter = couponAdapter;
    }

}
