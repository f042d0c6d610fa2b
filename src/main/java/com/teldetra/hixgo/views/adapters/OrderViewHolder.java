/*
 * Holds references to one order row's views: order number, receiver, time, product details,
 * countdown, total, status, and the pay, cancel, confirm, logistics, supplement and detail
 * buttons. It also holds the OrderListAdapter passed in at construction.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class OrderViewHolder {
    TextView orderNumberText;
    TextView receiverNameText;
    TextView orderTimeText;
    LinearLayout productsLayout;
    RelativeLayout itemContainer;
    ImageView productImage;
    TextView productNameText;
    TextView productPriceText;
    TextView productCountText;
    LinearLayout buttonsLayout;
    TextView countdownText;
    Button payButton;
    Button cancelButton;
    Button confirmButton;
    Button logisticsButton;
    Button supplementButton;
    Button detailButton;
    TextView totalPriceText;
    TextView orderStatusText;

    /**
     * Set once in the constructor and never reassigned.
     */
    final OrderListAdapter adapter;

    public OrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
