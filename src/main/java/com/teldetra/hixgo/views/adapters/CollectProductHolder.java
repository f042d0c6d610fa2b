/*
 * A plain container whose package-private fields the adapter fills and reads; it has no behaviour
 * of its own.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldetra.hixgo.views.widgets.countdown.CountdownView;

/**
 * Product row views, stored on the row under the R.id.image tag.
 */
public class CollectProductHolder {
    RelativeLayout itemContainer;
    TextView tagText;
    TextView productNameText;
    TextView priceText;
    TextView startLabel;
    /**
     * The ticking happens inside CountdownView; the holder only keeps the reference.
     */
    CountdownView countdownView;
    ImageView productLogo;
    ImageView statusIcon;
    TextView buyButton;

    public CollectProductHolder() {
    }
}
