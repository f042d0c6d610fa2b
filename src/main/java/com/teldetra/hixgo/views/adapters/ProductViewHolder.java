/*
 * Caches one product row's views; ProductAdapter fills it when inflating product_list_item and
 * reads it back from the view tag on recycling.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class ProductViewHolder {

    final ProductAdapter adapter;
    ImageView productImage;
    ImageView statusIcon;
    TextView nameText;
    TextView detailButton;
    TextView priceText;
    ImageView countryFlag;
    TextView countryText;
    ImageView bondedBadge;

    public ProductViewHolder(ProductAdapter productAdapter) {

        adapter = productAdapter;
    }

}
