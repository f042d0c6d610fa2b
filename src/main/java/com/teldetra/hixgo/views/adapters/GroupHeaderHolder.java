/*
 * View cache for a cart group header row: an arrow, the group checkbox, an icon, title and info
 * texts, two tag icons, and a price with its label.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds row view references only; every field starts null.
 */
class GroupHeaderHolder
{
    public GroupHeaderHolder()
    {
    }

    ImageView arrowView;
    CheckBox checkBox;
    ImageView iconView;
    TextView infoView;
    TextView subInfoView;
    TextView titleView;
    ImageView preferentialView;
    ImageView discountView;
    TextView priceView;
    TextView priceLabelView;
}
