/*
 * Caches one coupon row's views for SettleCouponAdapter, filled once when settle_coupon_list_item
 * is inflated and read back from the view's R.id.coupon tag when that row is reused.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CouponItemHolder {

    final SettleCouponAdapter adapter;
    LinearLayout container;
    TextView exclusiveView;
    TextView priceText;
    TextView thresholdText;
    TextView nameText;
    TextView dateText;
    TextView remainingText;
    ImageView checkIcon;
    LinearLayout thresholdLayout;
    LinearLayout noThresholdLayout;
    TextView statusText;
    TextView descText;

    public CouponItemHolder(SettleCouponAdapter settleCouponAdapter) {

        adapter = settleCouponAdapter;
    }

}
