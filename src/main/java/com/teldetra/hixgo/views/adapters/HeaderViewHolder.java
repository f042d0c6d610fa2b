/*
 * Cached views of one collect-list group header row: its title text and its type icon.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class HeaderViewHolder {
    ImageView typeIcon;
    TextView titleText;

    public HeaderViewHolder() {
    }
}
