package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldetra.hixgo.R;

/**
 * Row holder whose child views are looked up once, when the holder is built.
 */
public class CartGroupHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView checkIconView;
    TextView priceView;
    ImageView thumbView;
    final AddressRecyclerAdapter outerAdapter;

    public CartGroupHolder(AddressRecyclerAdapter outerAdapter, View itemView) {
        super(itemView);
        this.outerAdapter = outerAdapter;
        this.titleView = (TextView) itemView.findViewById(R.id.groupName);
        // Field names do not match the ids here: subtitleView is bound to groupPromotion and
        // thumbView to groupPromotionButton.
        this.subtitleView = (TextView) itemView.findViewById(R.id.groupPromotion);
        this.priceView = (TextView) itemView.findViewById(R.id.groupPromotionPrice);
        this.thumbView = (ImageView) itemView.findViewById(R.id.groupPromotionButton);
        this.checkIconView = (ImageView) itemView.findViewById(R.id.groupCheckIcon);
    }
}
