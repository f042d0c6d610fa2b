/*
 * Holds references to one cart row's views so they can be reused: product, price, count, status
 * and remark texts, plus the check box and the edit, add, remove and delete controls.
 */
package com.teldetra.hixgo.views.adapters;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CartViewHolder
{
    LinearLayout actionLayout;
    CheckBox checkBox;
    ImageView iconView;
    TextView countView;
    Button deleteButton;
    Button editButton;
    TextView nameView;
    TextView priceView;
    TextView remarkView;
    TextView specView;
    TextView statusView;
    TextView totalView;
    ImageView logoView;
    TextView propertiesView;
    LinearLayout editLayout;
    TextView editCountView;
    Button addButton;
    Button removeButton;
    TextView deleteView;
    TextView outOfStockView;

    CartViewHolder()
    {
    }
}
