/*
 * Holds the views of one address row of AddressRecyclerAdapter. They are found by id once, so
 * binding a recycled row does not search its layout again.
 */
package com.teldetra.hixgo.views.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldetra.hixgo.R;

/**
 * Row holder whose child views are looked up once, when the holder is built.
 */
public class AddressSelectHolder extends RecyclerView.ViewHolder {
    TextView titleView;
    TextView defaultLabel;
    ImageView editIcon;
    TextView addressView;
    ImageView selectedMark;
    final AddressRecyclerAdapter outerAdapter;

    public AddressSelectHolder(AddressRecyclerAdapter outerAdapter, View itemView) {
        super(itemView);
        this.outerAdapter = outerAdapter;
        // findViewById returns null for an id missing from the row layout, so each of these fields
        // relies on the layout having that id.
        this.titleView = (TextView) itemView.findViewById(R.id.groupName);
        // Field names do not match the ids here: defaultLabel is bound to groupPromotion and
        // selectedMark to groupPromotionButton.
        this.defaultLabel = (TextView) itemView.findViewById(R.id.groupPromotion);
        this.addressView = (TextView) itemView.findViewById(R.id.groupPromotionPrice);
        this.selectedMark = (ImageView) itemView.findViewById(R.id.groupPromotionButton);
        // editIcon likewise comes from groupCheckIcon, and addressView from groupPromotionPrice.
        this.editIcon = (ImageView) itemView.findViewById(R.id.groupCheckIcon);
    }
}
